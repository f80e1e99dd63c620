// Stand-in for the installer's API: the proxy handed to uninstall().
package com.zerog.ia.api.pub;

import java.io.File;

/**
 * The proxy of an uninstall run.
 */
public class UninstallerProxy extends AbstractProxy {

    /**
     * @param registry the text file that holds the registry, made if missing
     */
    public UninstallerProxy(File registry) {
        super(registry);
    }
}
