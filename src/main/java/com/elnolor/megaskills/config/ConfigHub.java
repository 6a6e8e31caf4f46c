/*
 * Base for config sections. A subclass's init() fills an in-memory map of defaults keyed by config
 * path, update() then reconciles that map with the plugin's loaded config, and save() writes the
 * config file out.
 */
package com.elnolor.megaskills.config;

import com.elnolor.megaskills.MegaSkillsPlugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigHub {

	protected HashMap<String, Object> settings = new HashMap<String, Object>();

	public void init() {
		// Sub-classes register their default settings here.
	}

	public HashMap<String, Object> getSettings() {
		return settings;
	}

	public void addSetting(String path, Object object) {
		settings.put(path, object);
	}

	/**
	 * Checks the loaded config rather than the in-memory map, so a subclass can tell whether a key
	 * already exists in the file.
	 */
	public boolean isSettingInFile(String root) {
		FileConfiguration config = MegaSkillsPlugin.getInstance().getConfig();
		return config.contains(root);
	}

	public Object getSetting(String root) {
		return settings.get(root);
	}

	public String getStringSetting(String root) {
		// Throws ClassCastException if the stored value is not a String.
		return (String) settings.get(root);
	}

	public void save() {
		MegaSkillsPlugin.getInstance().saveConfig();
	}

	public void update() {
		FileConfiguration config = MegaSkillsPlugin.getInstance().getConfig();
		
		// A key missing from the file has its default written into the config. A key already
		// present replaces the default with the file value: a default of 10 and a file value of 15
		// leaves 15 in the map. Replacing an existing key during iteration is not a structural
		// change, so the loop continues safely.
		for(Map.Entry<String, Object> entry : getSettings().entrySet()) {
			String root = entry.getKey();
			if (!config.contains(root)) {
				config.set(root, entry.getValue());
			} else {
				addSetting(root, config.get(root));
			}
		}
	}

}
