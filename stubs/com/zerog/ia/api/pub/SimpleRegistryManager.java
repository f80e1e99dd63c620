// Stand-in for the installer's API: the Windows registry, kept in a plain text file.
package com.zerog.ia.api.pub;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.TreeSet;

/**
 * The registry as sorted lines of a text file: a line per key, its full path, and a line per
 * value, the key's path, a tab and name=data. Every change is written to the file at once.
 */
public class SimpleRegistryManager {
    private final File file;
    private final TreeSet<String> lines = new TreeSet<>();

    SimpleRegistryManager(File file) {
        this.file = file;
        try {
            if (file.exists()) {
                lines.addAll(Files.readAllLines(file.toPath()));
            }
            save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Makes the key and any parents it lacks below the hive.
     * @param key the key's full path, such as HKEY_LOCAL_MACHINE\SOFTWARE\...
     */
    public void createRegistryKey(String key) {
        for (int i = key.indexOf('\\', key.indexOf('\\') + 1); i > -1; i = key.indexOf('\\', i + 1)) {
            lines.add(key.substring(0, i));
        }
        lines.add(key);
        save();
    }

    /**
     * Deletes a key with its values.
     * @param key the key's full path
     * @return true only when the key existed and held no subkey; otherwise nothing changes
     */
    public boolean deleteRegistryKey(String key) {
        if (!lines.contains(key) || lines.stream().anyMatch(line -> line.startsWith(key + "\\"))) {
            return false;
        }
        lines.remove(key);
        lines.removeIf(line -> line.startsWith(key + "\t"));
        save();
        return true;
    }

    /**
     * Sets a value, making the key first if it is missing.
     * @param key the key's full path
     * @param name the value's name, "" for the key's default value
     * @param data the value's data
     */
    public void setRegistryKeyValue(String key, String name, String data) {
        lines.removeIf(line -> line.startsWith(key + "\t" + name + "="));
        lines.add(key + "\t" + name + "=" + data);
        createRegistryKey(key);
    }

    private void save() {
        try {
            Files.write(file.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
