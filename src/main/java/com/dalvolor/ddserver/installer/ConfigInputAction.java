/*
 * Checks the port number held in the installer variable $TOMCAT_PORT_1$ and reports the outcome
 * through $TOMCAT_PORT_OK_1$. install clears that result, parses the text, tests the range and
 * then tries to bind the port with isTCPPortAvailable. Any failure leaves one of the three
 * negative codes, so later installer steps can branch on it.
 */
package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.net.ServerSocket;

public class ConfigInputAction extends CustomCodeAction {
    /**
     * These codes are the only values install writes to the result besides clearing it.
     */
    static final String PORT_INVALID = "-1";
    static final String PORT_IN_USE = "-2";
    static final String PORT_INTEGER_ONLY = "-3";
/**
 * @param context Un InstallerProxy
 * @see InstallerProxy
 */
public void install(InstallerProxy context) {
    String tomcatValue = context.substitute("$TOMCAT_PORT_1$");
    // Clearing first means a code left from an earlier attempt is gone when a new port passes
    // every check.
    context.setVariable("$TOMCAT_PORT_OK_1$","");
    try {
        int port = Integer.parseInt(tomcatValue);
        // The range test runs before the bind, so 0 or 70000 report PORT_INVALID rather than
        // reaching ServerSocket and being counted as in use.
        if ((port<=0) || (port >= 65536))
        {
                context. setVariable("$TOMCAT_PORT_OK_1$", PORT_INVALID);
        }
        else if (!isTCPPortAvailable(port))
        {
            context. setVariable("$TOMCAT_PORT_OK_1$",PORT_IN_USE);
        }
    }
    catch (NumberFormatException ex)
    {
        // Text such as "80a", " 8080" or an empty value lands here.
        context. setVariable("$TOMCAT_PORT_OK_1$",PORT_INTEGER_ONLY);
    }
}
    boolean isTCPPortAvailable(int port)
    {
        try {
            // Binding succeeds only if nothing else holds the port, and closing releases it at
            // once. Any exception, including a refused permission, makes the port count as in use.
            new ServerSocket(port).close();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
        public boolean isNumber(String string)
    {
        boolean isNumber = true;
        for (int i = 0; i < string.length(); i++)
        {
            // An empty string skips the loop and yields true. For "12a" the loop stops at 'a' and
            // returns false.
            isNumber = isNumber && Character.isDigit(string.charAt(i));
            if (!isNumber)
                break;
        }
        return isNumber;
     }


/**
 * @param context Un UninstallerProxy
 * @see UninstallerProxy
 */
public void uninstall(UninstallerProxy context) {
}

/**
 * @return message à afficher à l'utilisateur durant l'installation
 */
public String getInstallStatusMessage() {
    return "Checking Port Number...";
}

/**
 * @return message à afficher à l'utilisateur durant la désinstallation
 */
public String getUninstallStatusMessage() {
    return "";
}
}
