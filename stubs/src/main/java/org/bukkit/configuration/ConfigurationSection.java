// Stand-in of the Bukkit API: configuration values under dotted paths; nested sections keep their order.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean contains(String path) {
        return get(path) != null;
    }

    public Object get(String path) {
        // An empty path looks up the key "" and so usually gives null, while Bukkit returns the
        // section itself.
        int dot = path.indexOf('.');
        if (dot < 0) {
            return values.get(path);
        }
        ConfigurationSection sub = getConfigurationSection(path.substring(0, dot));
        return sub == null ? null : sub.get(path.substring(dot + 1));
    }

    // Null removes; a map becomes a section.
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                values.remove(path);
            } else {
                values.put(path, value instanceof Map ? section((Map<?, ?>) value) : value);
            }
            return;
        }
        String key = path.substring(0, dot);
        ConfigurationSection sub = getConfigurationSection(key);
        if (sub == null) {
            if (value == null) {
                return;
            }
            sub = new ConfigurationSection();
            values.put(key, sub);
        }
        sub.set(path.substring(dot + 1), value);
    }

    public String getString(String path) {
        Object v = get(path);
        return v == null ? null : v.toString();
    }

    public int getInt(String path) {
        Object v = get(path);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        // Text such as "5" parses to 5 here, while Bukkit's getInt returns 0 for any value that is
        // not a Number.
        try {
            return v == null ? 0 : Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<?> getList(String path) {
        Object v = get(path);
        return v instanceof List ? (List<?>) v : null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path);
        return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
    }

    // The keys right under this section, in insertion order (deep listing is not needed here).
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    // Keys are kept as text, even those YAML reads as numbers.
    private static ConfigurationSection section(Map<?, ?> map) {
        ConfigurationSection s = new ConfigurationSection();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            if (e.getValue() != null) {
                s.values.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? section((Map<?, ?>) e.getValue()) : e.getValue());
            }
        }
        return s;
    }

    // Sections as plain nested maps, for writing out.
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            map.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
        }
        return map;
    }
}
