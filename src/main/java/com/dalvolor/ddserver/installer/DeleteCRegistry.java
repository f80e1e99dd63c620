/*
 * On uninstall, removes the per-user settings keys of the product under HKEY_CURRENT_USER, from
 * the deepest subkeys up to the vendor key. install only fetches the registry service. Each entry
 * point fetches SimpleRegistryManager from its proxy before any registry call.
 */
package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

public class DeleteCRegistry extends CustomCodeAction {
    /**
     * Set on entry to install or uninstall before any use, so nothing from an earlier call is
     * relied on.
     */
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
    // Deletions run bottom-up: Application goes before App Level Setting, and each Search
    // Properties child goes before Search Properties. A parent is therefore reached only after the
    // subkeys listed under it.
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting\\Application");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\App Level Setting");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\CustomPaperMirage");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\CustomPaperPicasso");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Image Editor");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Editor");
    // The six Search Properties subkeys are removed here. Search Properties and then Master
    // Manager follow.
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Manager\\Search Properties\\Author");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Manager\\Search Properties\\Category");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Manager\\Search Properties\\Client");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Manager\\Search Properties\\Comments");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Manager\\Search Properties\\Location");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Manager\\Search Properties\\Master");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Manager\\Search Properties");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher\\Master Manager");
    // The product key and then the vendor key close the sequence, after every listed subkey has
    // been deleted.
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA\\PageScope Publisher");
    srm.deleteRegistryKey("HKEY_CURRENT_USER\\SOFTWARE\\KONICA MINOLTA");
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
