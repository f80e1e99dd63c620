/*
 * Checks the registry actions against SimpleRegistryManager, whose file holds every key and value
 * as sorted lines, so each test compares the file's lines. The @Before method runs CreateRegistry
 * on a scratch file only to learn the product and vendor key paths. It then swaps in a fresh empty
 * file and proxy, so each test builds just the keys it needs with create() and inspects what the
 * action leaves. Expected results rely on deleteRegistryKey refusing any key that still has
 * subkeys, so a chain of deletes stops at the first key with children.
 */
package com.dalvolor.ddserver.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistryActionsTest {
    /**
     * createRegistryKey writes every prefix from hive\SOFTWARE down but never the bare hive, so
     * this line is what remains once a delete chain has cleared everything below it.
     */
    private static final String HKLM = "HKEY_LOCAL_MACHINE\\SOFTWARE";
    private static final String UNINSTALL = HKLM + "\\Microsoft\\Windows\\CurrentVersion\\Uninstall";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File registry;
    private InstallerProxy ip;
    private String product;
    private String vendor;

    // The product key is the parent of the Limited key that CreateRegistry makes, the vendor key its
    // parent.
    @Before
    public void findProductKey() throws IOException {
        registry = tmp.newFile();
        new CreateRegistry().install(new InstallerProxy(registry));
        List<String> created = lines();
        // CreateRegistry writes just the four-key chain, and in sorted order each prefix comes
        // before its longer child, so the last line is the Limited key. For example
        // "...\SOFTWARE\<vendor>\<product>\Limited" gives product "...\<vendor>\<product>" and
        // vendor "...\<vendor>".
        String limited = created.get(created.size() - 1);
        product = limited.substring(0, limited.lastIndexOf('\\'));
        vendor = product.substring(0, product.lastIndexOf('\\'));
        // A new file replaces the one CreateRegistry wrote, so ip starts with an empty registry;
        // tests that need its keys run CreateRegistry again on ip.
        registry = tmp.newFile();
        ip = new InstallerProxy(registry);
    }

    private List<String> lines() throws IOException {
        return Files.readAllLines(registry.toPath());
    }

    private void create(String... keys) {
        // The manager is bound to ip's file and writes each change at once, so a proxy made later
        // on the same file loads these keys.
        SimpleRegistryManager srm = (SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);
        for (String key : keys) {
            srm.createRegistryKey(key);
        }
    }

    @Test
    public void createRegistryThenDeleteUninstallLtdRegistry() throws IOException {
        new CreateRegistry().install(ip);
        assertEquals(Arrays.asList(HKLM, vendor, product,
                product + "\\Limited"), lines());
        // The new UninstallerProxy loads the four keys just written; only the hive line may
        // remain, so the action must delete Limited, product and vendor.
        new DeleteUninstallLtdRegistry().uninstall(new UninstallerProxy(registry));
        assertEquals(Arrays.asList(HKLM), lines());
    }

    @Test
    public void deleteLimitedRegistryRemovesTheLimitedChain() throws IOException {
        new CreateRegistry().install(ip);
        new DeleteLimitedRegistry().install(new InstallerProxy(registry));
        assertEquals(Arrays.asList(HKLM), lines());
    }

    @Test
    public void deleteAcroRegistryRemovesTheAcroChain() throws IOException {
        String name = product.substring(product.lastIndexOf('\\') + 1);
        // The Acro key is the product segment cut at its first space plus "Acro", so "Name X"
        // gives "NameAcro"; the product segment must contain a space or substring(0, -1) throws.
        create(product + "\\" + name.substring(0, name.indexOf(' ')) + "Acro");
        new DeleteAcroRegistry().install(ip);
        assertEquals(Arrays.asList(HKLM), lines());
    }

    @Test
    public void deleteUnRegistryKeepsOtherPrograms() throws IOException {
        // substring from lastIndexOf keeps the backslash, so entry is the Uninstall key, a
        // backslash and the product's name.
        String entry = UNINSTALL + product.substring(product.lastIndexOf('\\'));
        create(entry, UNINSTALL + "\\Other");
        new DeleteUnRegistry().install(ip);
        List<String> left = lines();
        assertFalse(left.contains(entry));
        // The Other entry keeps the Uninstall key and its parents alive, since a key with a subkey
        // can't be deleted, and shows that the action leaves other programs' entries alone.
        assertTrue(left.containsAll(Arrays.asList(UNINSTALL, UNINSTALL + "\\Other")));
    }

    @Test
    public void deleteRegistryRemovesMachineSettings() throws IOException {
        String app = product + "\\App Level Setting";
        create(app + "\\Common", app + "\\IE", app + "\\LeadToolsMemMgmt");
        new DeleteRegistry().uninstall(new UninstallerProxy(registry));
        assertEquals(Arrays.asList(HKLM), lines());
    }

    @Test
    public void deleteRegistryKeepsKeysAboveAnUnnamedSubkey() throws IOException {
        String app = product + "\\App Level Setting";
        // The action does not delete SNMP, so App Level Setting keeps a child and every delete
        // above it fails; only Common goes.
        create(app + "\\Common", app + "\\SNMP");
        new DeleteRegistry().uninstall(new UninstallerProxy(registry));
        assertEquals(Arrays.asList(HKLM, vendor, product, app,
                app + "\\SNMP"), lines());
    }

    @Test
    public void deleteCRegistryRemovesUserSettings() throws IOException {
        // Only HKEY_CURRENT_USER keys are made on this fresh file, so its hive\SOFTWARE line is
        // all that should remain.
        String user = product.replace("HKEY_LOCAL_MACHINE", "HKEY_CURRENT_USER");
        String search = user + "\\Master Manager\\Search Properties";
        create(user + "\\App Level Setting\\Application", user + "\\CustomPaperMirage",
                user + "\\CustomPaperPicasso", user + "\\Image Editor", user + "\\Master Editor",
                search + "\\Author", search + "\\Category", search + "\\Client", search + "\\Comments",
                search + "\\Location", search + "\\Master");
        new DeleteCRegistry().uninstall(new UninstallerProxy(registry));
        assertEquals(Arrays.asList("HKEY_CURRENT_USER\\SOFTWARE"), lines());
    }

    @Test
    public void setRegistryWritesTheSnmpRangeAndRunOnce() throws IOException {
        // Variables 9 and 11 become the SNMP Start and End values, and the install dir plus
        // SetServerConfig.exe becomes RunOnce's default value, written as an empty name before
        // "=".
        ip.setVariable("$USER_INPUT_RESULT_9$", "1");
        ip.setVariable("$USER_INPUT_RESULT_11$", "10");
        ip.setVariable("$USER_INSTALL_DIR$", "C:\\DD Server");
        new SetRegistry().install(ip);
        List<String> lines = lines();
        assertTrue(lines.contains(product + "\\App Level Setting\\SNMP\tStart=1"));
        assertTrue(lines.contains(product + "\\App Level Setting\\SNMP\tEnd=10"));
        assertTrue(lines.contains(HKLM + "\\Microsoft\\Windows\\CurrentVersion\\RunOnce\t=C:\\DD Server\\SetServerConfig.exe"));
    }

    @Test
    public void setDataRegistryWritesTheDataPath() throws IOException {
        // The doubled backslashes, the form Docroot gives $DB_DIR$, must reach DataPath unchanged.
        ip.setVariable("$DB_DIR$", "C:\\\\SQL\\\\Data");
        new SetDataRegistry().install(ip);
        assertTrue(lines().contains(product + "\\App Level Setting\\SNMP\tDataPath=C:\\\\SQL\\\\Data"));
    }
}
