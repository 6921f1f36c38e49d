// Bukkit stand-in: values by whole path. It holds no defaults, so copyDefaults has nothing to copy.
package org.bukkit.configuration;

import java.util.Map;

public class Configuration {
    private final Map<String, Object> values;

    public Configuration(Map<String, Object> values) { this.values = values; }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

    public void set(String path, Object value) { values.put(path, value); }

    public Configuration options() { return this; }

    public Configuration copyDefaults(boolean copy) { return this; }

    public Map<String, Object> getValues() { return values; }
}
