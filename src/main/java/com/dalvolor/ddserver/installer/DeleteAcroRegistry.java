package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * At install, removes the PageScopeAcro subkey and then the product and vendor keys above it, all
 * under HKEY_LOCAL_MACHINE.
 */
public class DeleteAcroRegistry extends CustomCodeAction {
    private SimpleRegistryManager srm;


/**
 * @param context Un InstallerProxy
 * @see InstallerProxy
 */
public void install(InstallerProxy context) {
    srm = (SimpleRegistryManager)context.getService(com.zerog.ia.api.pub.SimpleRegistryManager.class);
    // The child goes before the parent, so the parent no longer holds this subkey when its own
    // deletion runs.
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\PageScopeAcro");
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher");
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA");
}

/**
 * @param context Un UninstallerProxy
 * @see UninstallerProxy
 */
public void uninstall(UninstallerProxy context) {
    srm = (SimpleRegistryManager)context.getService(com.zerog.ia.api.pub.SimpleRegistryManager.class);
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
