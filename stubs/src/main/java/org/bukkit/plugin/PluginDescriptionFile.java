// Stand-in of the Bukkit API: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Object data = new Yaml(new SafeConstructor()).load(new InputStreamReader(stream, StandardCharsets.UTF_8));
        Map<?, ?> map = data instanceof Map ? (Map<?, ?>) data : new LinkedHashMap<>();
        if (map.get("name") == null || map.get("main") == null) {
            // Bukkit throws InvalidDescriptionException here instead, and also checks which
            // characters the name uses.
            throw new IllegalArgumentException("plugin.yml needs a name and a main class");
        }
        name = map.get("name").toString();
        main = map.get("main").toString();
        // A missing version becomes the text null here, while Bukkit rejects a plugin.yml without
        // one.
        version = String.valueOf(map.get("version"));
        if (map.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("commands")).entrySet()) {
                Object props = e.getValue();
                commands.put(String.valueOf(e.getKey()), props instanceof Map ? (Map<String, Object>) props : new LinkedHashMap<>());
            }
        }
        if (map.get("permissions") instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) map.get("permissions")).entrySet()) {
                Object props = e.getValue();
                Object value = props instanceof Map ? ((Map<?, ?>) props).get("default") : null;
                permissionDefaults.put(String.valueOf(e.getKey()), value == null ? "op" : value.toString());
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    // Each permission node of plugin.yml with its default: true, false, op or not op.
    public Map<String, String> getPermissionDefaults() {
        return permissionDefaults;
    }
}
