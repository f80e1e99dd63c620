// Stand-in for the installer itself: creates actions by class name and runs them on one proxy.
package com.zerog.ia.api.pub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Usage: ActionRunner REGISTRY_FILE install|uninstall ACTION... [NAME=value]...
 */
public class ActionRunner {

    /**
     * Sets every NAME=value, runs each action of com.dalvolor.ddserver.installer in the order
     * given, printing its status message first, then prints every variable as NAME=value.
     * @param args the registry file, the mode, then the actions and variables
     * @throws Exception when an action can't be created
     */
    public static void main(String[] args) throws Exception {
        boolean install = args[1].equals("install");
        AbstractProxy proxy = install ? new InstallerProxy(new File(args[0]))
                : new UninstallerProxy(new File(args[0]));
        List<String> actions = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > -1) {
                proxy.setVariable(args[i].substring(0, eq), args[i].substring(eq + 1));
            } else {
                actions.add(args[i]);
            }
        }
        for (String name : actions) {
            CustomCodeAction action = (CustomCodeAction) Class.forName("com.dalvolor.ddserver.installer." + name)
                    .getDeclaredConstructor().newInstance();
            if (install) {
                System.out.println(action.getInstallStatusMessage());
                action.install((InstallerProxy) proxy);
            } else {
                System.out.println(action.getUninstallStatusMessage());
                action.uninstall((UninstallerProxy) proxy);
            }
        }
        for (Map.Entry<String, String> variable : proxy.variables.entrySet()) {
            System.out.println(variable.getKey() + "=" + variable.getValue());
        }
    }
}
