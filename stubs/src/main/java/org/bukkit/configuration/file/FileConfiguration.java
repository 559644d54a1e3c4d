// Stand-in of the Bukkit server: a YAML file's top-level keys.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(File file) {
        try (Reader r = new FileReader(file)) {
            values.putAll(new Yaml().<Map<String, Object>>load(r));
        } catch (IOException e) {
            // Nothing saved yet.
        }
    }

    public FileConfiguration options() { return this; }

    // No defaults but the file saveDefaultConfig wrote.
    public FileConfiguration copyDefaults(boolean copy) { return this; }

    /**
     * A non-integer value throws here; Bukkit converts numbers and otherwise gives 0.
     */
    public int getInt(String path) { return (Integer) values.getOrDefault(path, 0); }

    /**
     * Likewise a non-boolean throws; Bukkit gives false.
     */
    public boolean getBoolean(String path) { return (Boolean) values.getOrDefault(path, false); }

    @SuppressWarnings("unchecked")
    public List<String> getStringList(String path) { return (List<String>) values.getOrDefault(path, new ArrayList<>()); }

    public void set(String path, Object value) { values.put(path, value); }

    public void save(File file) {
        file.getParentFile().mkdirs();
        try (Writer w = new FileWriter(file)) {
            new Yaml().dump(values, w);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
