/*
 * On uninstall, removes the machine-wide App Level Setting keys of the product under
 * HKEY_LOCAL_MACHINE, then the product key and the vendor key. install only fetches the registry
 * service.
 */
package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DeleteRegistry extends CustomCodeAction {
    private SimpleRegistryManager srm;


/**
 * @param context Un InstallerProxy
 * @see InstallerProxy
 */
public void install(InstallerProxy context) {
    srm = (SimpleRegistryManager)context.getService(com.zerog.ia.api.pub.SimpleRegistryManager.class);
}

/**
 * @param context Un UninstallerProxy
 * @see UninstallerProxy
 */
public void uninstall(UninstallerProxy context) {
    srm = (SimpleRegistryManager)context.getService(com.zerog.ia.api.pub.SimpleRegistryManager.class);
    // The three App Level Setting children go first, so that key is reached only after them.
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting\\Common");
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting\\IE");
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting\\LeadToolsMemMgmt");
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting");
        // The product key and then the vendor key come last, after every subkey listed above.
        srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher");
        srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA");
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
