// Stand-in of the Bukkit API: loads a plugin jar and creates its main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPluginLoader {
    public Plugin loadPlugin(File file) throws Exception {
        PluginDescriptionFile description;
        try (JarFile jar = new JarFile(file)) {
            JarEntry entry = jar.getJarEntry("plugin.yml");
            if (entry == null) {
                throw new FileNotFoundException("no plugin.yml in " + file);
            }
            description = new PluginDescriptionFile(jar.getInputStream(entry));
        }
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        // The data folder sits under plugins in the working directory, not beside the jar as in
        // Bukkit.
        plugin.init(description, file, new File("plugins", description.getName()));
        return plugin;
    }
}
