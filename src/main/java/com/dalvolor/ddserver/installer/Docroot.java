package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class Docroot extends CustomCodeAction {
/**
 * @param context Un InstallerProxy
 * @see InstallerProxy
 */
public void install(InstallerProxy context) {
        // Backslashes are doubled, so C:\SQL becomes C:\\SQL and $DB_DIR$ becomes C:\\SQL\\Data.
        String temps=context.substitute("$SQL_PATH$");
        temps=charReplace(temps,'\\',"\\\\");
        context.setVariable("$DB_DIR$",temps+"\\\\Data");
        System.out.println("$DB_DIR$ = " + context.substitute("$DB_DIR$"));
        temps= context.substitute("$WIN_COMMON_PROGRAMS_MENU$");
        // Keep the path up to and including "All Users", or on newer Windows the folder that holds
        // \Microsoft\Windows\Start Menu, with forward slashes
        int end=temps.indexOf("All Users");
        end=end>-1 ? end+"All Users".length() : temps.indexOf("\\Microsoft\\Windows\\Start Menu");
        temps=temps.substring(0,end);
        temps=charReplace(temps,'\\',"//");
        System.out.println("docroot = "+temps);
        temps+= "//Documents";
        System.out.println("$USER_MAGIC_FOLDER_3$ = " + temps);
        context.setVariable("$USER_MAGIC_FOLDER_3$",temps);
        // The document root is the Documents folder plus //PSPdoc, for example ...All
        // Users//Documents//PSPdoc.
        context.setVariable("$GET_DOCUMENT_ROOT_1$",temps+"//PSPdoc");
        System.out.println("$GET_DOCUMENT_ROOT_1 = " + context.substitute("$GET_DOCUMENT_ROOT_1$"));

    }
    /**
     * Returns the input with every target character replaced by replacer. Empty input gives an
     * empty string.
     */
    public String charReplace(String in,char target,String replacer)
    {
        String ret="";
        for(int i=0;i<in.length();i++)
            if (in.charAt(i)==target)
                ret+=replacer;
            else
                ret+=in.charAt(i);
        return ret;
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
    return "Please wait...";
}

/**
 * @return message à afficher à l'utilisateur durant la désinstallation
 */
public String getUninstallStatusMessage() {
    return "";
}
}
