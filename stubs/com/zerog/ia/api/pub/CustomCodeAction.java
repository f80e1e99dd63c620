// Stand-in for the installer's API: only the members that the actions use.
package com.zerog.ia.api.pub;

/**
 * An action that the installer creates by class name and runs with its proxy.
 */
public abstract class CustomCodeAction {

    /**
     * Runs during install.
     * @param ip the installer's proxy
     */
    public abstract void install(InstallerProxy ip);

    /**
     * Runs during uninstall.
     * @param up the uninstaller's proxy
     */
    public abstract void uninstall(UninstallerProxy up);

    /**
     * @return the progress text shown while install runs
     */
    public abstract String getInstallStatusMessage();

    /**
     * @return the progress text shown while uninstall runs
     */
    public abstract String getUninstallStatusMessage();
}
