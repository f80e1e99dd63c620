/*
 * Runs ConfigInputAction, ReadEnv and Docroot on proxies set up with just the inputs each action
 * reads, then reads back through substitute the variables it sets. Each helper call makes a new
 * proxy on a new file, so nothing one check sets is seen by the next.
 */
package com.dalvolor.ddserver.installer;

import static org.junit.Assert.assertEquals;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VariableActionsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the code left in $TOMCAT_PORT_OK_1$. As these tests expect, that is "" for a free
     * port, -1 outside 1..65535, -2 for a port in use and -3 for text that is not a number.
     * earlierCode shows whether a stale code is cleared.
     */
    private String checkPort(String port, String earlierCode) throws IOException {
        InstallerProxy ip = new InstallerProxy(tmp.newFile());
        ip.setVariable("$TOMCAT_PORT_1$", port);
        ip.setVariable("$TOMCAT_PORT_OK_1$", earlierCode);
        new ConfigInputAction().install(ip);
        return ip.substitute("$TOMCAT_PORT_OK_1$");
    }

    @Test
    public void freePortClearsAnEarlierCode() throws IOException {
        // Port 0 asks the system for any free port; closing the socket before the check frees it
        // again.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        assertEquals("", checkPort(String.valueOf(port), "-2"));
    }

    @Test
    public void portInUseGivesMinusTwo() throws IOException {
        // try-with-resources keeps the socket bound until the check is done, so the port is in use
        // while the action tests it.
        try (ServerSocket socket = new ServerSocket(0)) {
            assertEquals("-2", checkPort(String.valueOf(socket.getLocalPort()), ""));
        }
    }

    @Test
    public void portOutOfRangeOrNotANumberGetsItsCode() throws IOException {
        assertEquals("-1", checkPort("0", ""));
        assertEquals("-1", checkPort("65536", ""));
        assertEquals("-3", checkPort("80a", ""));
        assertEquals("-3", checkPort("", ""));
    }

    // The test JVM's environment comes from surefire's environmentVariables in pom.xml.
    private String readEnv(String tomcatFolder, String installDir, String driveRoot) throws IOException {
        InstallerProxy ip = new InstallerProxy(tmp.newFile());
        ip.setVariable("$USER_MAGIC_FOLDER_1$", tomcatFolder);
        ip.setVariable("$USER_INSTALL_DIR$", installDir);
        ip.setVariable("$INSTALL_DRIVE_ROOT$", driveRoot);
        new ReadEnv().install(ip);
        // Joins the four results with "|" so one assertion covers them all; an unset variable
        // shows as an empty field.
        return ip.substitute("$CATALINA_HOME_ADD$|$TOMCAT_HOME_ADD$|$JDK_HOME_ADD$|$MY_INSTALL_DRIVE_ROOT$");
    }

    @Test
    public void readEnvFlagsFoldersAlreadyInTheEnvironment() throws IOException {
        // The environment names these folders, so every flag reads NO, and the root "C:\" loses
        // its trailing backslash.
        assertEquals("NO|NO|NO|C:", readEnv("C:\\Program Files\\DD Server\\Tomcat", "C:\\Program Files\\DD Server", "C:\\"));
    }

    @Test
    public void readEnvLeavesOtherFoldersAndADriveWithoutBackslashUnset() throws IOException {
        // "|||" means all four stayed unset: folders not in the environment get no flag, and a
        // root without a trailing backslash gives no drive value.
        assertEquals("|||", readEnv("D:\\Tomcat", "D:\\DD Server", "C:"));
    }

    @Test
    public void docrootWorksOutTheDataAndDocumentFolders() throws IOException {
        InstallerProxy ip = new InstallerProxy(tmp.newFile());
        ip.setVariable("$SQL_PATH$", "C:\\SQL\\MSSQL$DD2");
        ip.setVariable("$WIN_COMMON_PROGRAMS_MENU$", "C:\\Documents and Settings\\All Users\\Start Menu\\Programs");
        new Docroot().install(ip);
        // $DB_DIR$ is the SQL path plus "\Data" with each backslash doubled. The "$DD2" inside the
        // value survives because substitute does not scan values again.
        assertEquals("C:\\\\SQL\\\\MSSQL$DD2\\\\Data", ip.substitute("$DB_DIR$"));
        // The document folders take the menu path up to "All Users", add Documents, and write "//"
        // for each backslash.
        assertEquals("C://Documents and Settings//All Users//Documents", ip.substitute("$USER_MAGIC_FOLDER_3$"));
        assertEquals("C://Documents and Settings//All Users//Documents//PSPdoc", ip.substitute("$GET_DOCUMENT_ROOT_1$"));
    }

    @Test
    public void docrootUsesTheSharedDataFolderWhenThereIsNoAllUsers() throws IOException {
        InstallerProxy ip = new InstallerProxy(tmp.newFile());
        ip.setVariable("$WIN_COMMON_PROGRAMS_MENU$", "C:\\ProgramData\\Microsoft\\Windows\\Start Menu\\Programs");
        new Docroot().install(ip);
        // With no "All Users" in the menu path, the document root falls under the drive's
        // ProgramData folder instead.
        assertEquals("C://ProgramData//Documents//PSPdoc", ip.substitute("$GET_DOCUMENT_ROOT_1$"));
    }
}
