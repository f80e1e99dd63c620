/*
 * At install, copies the user-entered $USER_INPUT_RESULT_9$ and $USER_INPUT_RESULT_11$ into the
 * Start and End values of the SNMP application-settings key in HKEY_LOCAL_MACHINE, and registers
 * SetServerConfig.exe under the RunOnce key so Windows runs it once at the next logon. Uninstall
 * only fetches the registry service and writes nothing.
 */
package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 *
 * This custom code sets registry values for the DD Server.
 *
 */
public class SetRegistry extends CustomCodeAction{

   private SimpleRegistryManager srm;

    public void install(InstallerProxy ip){ 
  		srm=(SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);
  		
  		String start = ip.substitute("$USER_INPUT_RESULT_9$");
  		String end = ip.substitute("$USER_INPUT_RESULT_11$");
  		// substitute expands the variable inside the longer string, giving the full path of the
  		// executable in the install directory.
  		String Setserverconfig = ip.substitute("$USER_INSTALL_DIR$\\SetServerConfig.exe");
  		srm.setRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting\\SNMP","Start",start);
  		srm.setRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting\\SNMP","End",end);
  		srm.setRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\RunOnce","",Setserverconfig);
    }
 
 public String getInstallStatusMessage() {
        return "Please wait...";
    }
 
 public void uninstall(UninstallerProxy up) {
        srm = (SimpleRegistryManager) up.getService(SimpleRegistryManager.class);
  		
    }
    public String getUninstallStatusMessage() {
        return "";
    }
    


}
