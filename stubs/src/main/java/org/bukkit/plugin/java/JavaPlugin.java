// Stand-in of the Bukkit API: the base class of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private File file;
    private File dataFolder;
    private YamlConfiguration config;
    private final List<PluginCommand> commands = new ArrayList<>();

    // Called by the loader: the description, jar, data folder and plugin.yml's commands.
    void init(PluginDescriptionFile desc, File jar, File folder) {
        description = desc;
        file = jar;
        dataFolder = folder;
        for (Map.Entry<String, Map<String, Object>> e : desc.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(e.getKey());
            Object aliases = e.getValue().get("aliases");
            List<String> names = new ArrayList<>();
            if (aliases instanceof List) {
                for (Object a : (List<?>) aliases) {
                    names.add(String.valueOf(a));
                }
            } else if (aliases != null) {
                names.add(aliases.toString());
            }
            command.setAliases(names);
            commands.add(command);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    protected File getFile() {
        return file;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Only the data folder's file is read, while Bukkit's getConfig also takes defaults
            // from the config.yml inside the plugin jar.
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        File file = new File(dataFolder, "config.yml");
        try {
            getConfig();
            config.save(file);
        } catch (IOException e) {
            System.out.println("[Server] Could not save config to " + file);
            e.printStackTrace();
        }
    }

    // By name or alias, ignoring case.
    public PluginCommand getCommand(String name) {
        // A name given with the plugin's name and a colon in front matches nothing here, unlike
        // Bukkit.
        for (PluginCommand c : commands) {
            if (c.getName().equalsIgnoreCase(name)) {
                return c;
            }
            for (String alias : c.getAliases()) {
                if (alias.equalsIgnoreCase(name)) {
                    return c;
                }
            }
        }
        return null;
    }
}
