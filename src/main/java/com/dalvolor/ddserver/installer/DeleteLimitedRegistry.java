package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * At install, removes the Limited key and then the product and vendor keys above it under
 * HKEY_LOCAL_MACHINE. It does the same as DeleteUninstallLtdRegistry does at uninstall.
 */
public class DeleteLimitedRegistry extends CustomCodeAction {
    private SimpleRegistryManager srm;


/**
 * @param context Un InstallerProxy
 * @see InstallerProxy
 */
public void install(InstallerProxy context) {
    srm = (SimpleRegistryManager)context.getService(com.zerog.ia.api.pub.SimpleRegistryManager.class);
    // Leaf first, so each parent has already lost this subkey when its turn comes.
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Limited");
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher");
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA");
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
