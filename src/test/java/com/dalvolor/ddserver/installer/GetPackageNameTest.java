/*
 * Runs GetPackageName's install and uninstall against files in a temporary folder, with each
 * proxy's path variables pointing at that folder. Before every test the two database files are
 * created, so each test can check that the action removed them. The uninstall helper sets the
 * three variables the uninstall run reads and returns the proxy, so a test can read $PACKAGENAME$
 * back through substitute.
 */
package com.dalvolor.ddserver.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GetPackageNameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String dir;
    private File mdf;
    private File ldf;

    // On this machine the "\Data\..." tail the code appends is part of a file name.
    @Before
    public void createDatabaseFiles() throws IOException {
        dir = tmp.getRoot().getPath();
        mdf = new File(dir + "\\Data\\DD2dat.mdf");
        ldf = new File(dir + "\\Data\\DD2log.ldf");
        mdf.createNewFile();
        ldf.createNewFile();
    }

    @Test
    public void installDeletesTheDatabaseFiles() throws IOException {
        InstallerProxy ip = new InstallerProxy(tmp.newFile());
        ip.setVariable("$SQL_PATH$", dir);
        new GetPackageName().install(ip);
        assertFalse(mdf.exists());
        assertFalse(ldf.exists());
    }

    private UninstallerProxy uninstall(String productCode) throws IOException {
        UninstallerProxy up = new UninstallerProxy(tmp.newFile());
        up.setVariable("$SQL_PATH$", dir);
        up.setVariable("$USER_INSTALL_DIR$", dir);
        up.setVariable("$SQL_Product_Code$", productCode);
        new GetPackageName().uninstall(up);
        return up;
    }

    @Test
    public void uninstallDeletesFilesAndNamesThePackage() throws IOException {
        File log = new File(dir + "\\DDServer_InstallLog.log");
        log.createNewFile();
        // For this product code, uninstall is expected to set $PACKAGENAME$ to the msi name. The
        // same call must also delete the install log in $USER_INSTALL_DIR$ and both database
        // files.
        UninstallerProxy up = uninstall("{A519AE9C-7C79-4C5B-9127-8F46D648D5A4}");
        assertEquals("SqlRun10.msi", up.substitute("$PACKAGENAME$"));
        assertFalse(mdf.exists());
        assertFalse(ldf.exists());
        assertFalse(log.exists());
    }

    @Test
    public void uninstallWithAnUnknownCodeNamesNoPackage() throws IOException {
        // substitute gives "" for a variable never set, so this passes whether the action leaves
        // $PACKAGENAME$ unset or sets it to empty.
        assertEquals("", uninstall("{00000000-0000-0000-0000-000000000000}").substitute("$PACKAGENAME$"));
    }
}
