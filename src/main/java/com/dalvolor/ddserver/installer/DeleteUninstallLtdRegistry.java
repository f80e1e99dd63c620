package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * The uninstall counterpart of CreateRegistry. It removes the Limited key and then walks up
 * through the product and vendor keys.
 */
public class DeleteUninstallLtdRegistry extends CustomCodeAction {
    private SimpleRegistryManager srm;


/**
 * @param context Un InstallerProxy
 * @see InstallerProxy
 */
public void install(InstallerProxy context) {
}

/**
 * @param context Un UninstallerProxy
 * @see UninstallerProxy
 */
public void uninstall(UninstallerProxy context) {
    srm = (SimpleRegistryManager)context.getService(com.zerog.ia.api.pub.SimpleRegistryManager.class);
    // Deleted leaf first so each parent has lost this child before its own deletion runs.
    srm.deleteRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Limited");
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
