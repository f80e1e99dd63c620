package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Creates the Limited key under HKEY_LOCAL_MACHINE at install. DeleteUninstallLtdRegistry removes
 * it again at uninstall, and this class's uninstall only fetches the service.
 */
public class CreateRegistry extends CustomCodeAction {
    private SimpleRegistryManager srm;


/**
 * @param context Un InstallerProxy
 * @see InstallerProxy
 */
public void install(InstallerProxy context) {
    // Writing under HKEY_LOCAL_MACHINE needs administrator rights on Windows.
    srm = (SimpleRegistryManager)context.getService(com.zerog.ia.api.pub.SimpleRegistryManager.class);
    srm.createRegistryKey("HKEY_LOCAL_MACHINE\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Limited");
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
