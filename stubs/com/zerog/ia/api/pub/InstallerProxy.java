// Stand-in for the installer's API: the proxy handed to install().
package com.zerog.ia.api.pub;

import java.io.File;

/**
 * The proxy of an install run.
 */
public class InstallerProxy extends AbstractProxy {

    /**
     * @param registry the text file that holds the registry, made if missing
     */
    public InstallerProxy(File registry) {
        super(registry);
    }
}
