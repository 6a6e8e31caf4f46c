package com.elnolor.megaskills.utils.misc;

import com.elnolor.megaskills.MegaSkillsPlugin;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * One config.yml value with its default.
 */
public class Setting {

	private String path;
	private Object value;

	public Setting(String path, Object value) {
		this.path = path;
		this.value = value;
	}

	/**
	 * Takes the config's value when the path is there, else puts the default into the config.
	 */
	public void init() {
		FileConfiguration config = MegaSkillsPlugin.getInstance().getConfig();
		if (config.contains(path)) {
			value = config.get(path);
		} else {
			config.set(path, value);
		}
	}

	public Object getValue() {
		return value;
	}
}
