/*
 * Writes the installer's $DB_DIR$ value as DataPath under the SNMP application-settings key in
 * HKEY_LOCAL_MACHINE; uninstall writes nothing.
 */
package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 *
 * This custom code sets the data path registry value for the DD Server.
 *
 */
public class SetDataRegistry extends CustomCodeAction{

   /**
    * Fetched from the proxy at the start of each install or uninstall call rather than kept
    * between them.
    */
   private SimpleRegistryManager srm;

    public void install(InstallerProxy ip){ 
  		srm=(SimpleRegistryManager) ip.getService(SimpleRegistryManager.class);
  		
  		String dbdir = ip.substitute("$DB_DIR$");
  		
  		srm.setRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting\\SNMP","DataPath",dbdir);
  		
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
