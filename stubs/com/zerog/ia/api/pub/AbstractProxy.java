// Stand-in for the installer's API: what InstallerProxy and UninstallerProxy share.
package com.zerog.ia.api.pub;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The installer's variables and its registry, as an action sees them.
 */
public abstract class AbstractProxy {
    private static final Pattern VARIABLE = Pattern.compile("\\$(\\w+)\\$");

    final Map<String, String> variables = new TreeMap<>();
    private final SimpleRegistryManager srm;

    /**
     * @param registry the text file that holds the registry, made if missing
     */
    protected AbstractProxy(File registry) {
        srm = new SimpleRegistryManager(registry);
    }

    /**
     * Replaces every $NAME$ with that variable's value, or "" for a variable never set. Values are
     * not scanned again.
     * @param text the text to resolve
     * @return the resolved text
     */
    public String substitute(String text) {
        return VARIABLE.matcher(text).replaceAll(
                m -> Matcher.quoteReplacement(variables.getOrDefault(m.group(1), "")));
    }

    /**
     * @param name the variable, as $NAME$
     * @param value its new value
     */
    public void setVariable(String name, String value) {
        variables.put(name.replace("$", ""), value);
    }

    /**
     * @param service the service's class; SimpleRegistryManager is the one served
     * @return the registry of this run
     */
    public Object getService(Class<?> service) {
        return service.cast(srm);
    }
}
