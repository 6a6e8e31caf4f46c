package com.elnolor.megaskills.utils.misc;

import com.elnolor.megaskills.MegaSkillsPlugin;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

/**
 * A listener that registers its own @EventHandler methods with the plugin.
 */
public class EasyListener implements Listener {

	public void register() {
		Bukkit.getPluginManager().registerEvents(this, MegaSkillsPlugin.getInstance());
	}
}
