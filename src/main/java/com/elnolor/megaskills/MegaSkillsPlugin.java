/*
 * Starts the plugin and keeps its shared services in static fields that other classes reach
 * through the static getters. onEnable first stores the instance, then loads the menu, experience
 * and text configs, then builds the client, skill, command and experience managers, and only then
 * registers listeners and commands. Players who are already online when the plugin enables are
 * registered as clients, have their skills re-applied and get a menu built. onDisable unregisters
 * the client of every online player.
 */
package com.elnolor.megaskills;

import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.client.ClientManager;
import com.elnolor.megaskills.commands.BoosterCommand;
import com.elnolor.megaskills.commands.ExpCommands;
import com.elnolor.megaskills.commands.LevelCommands;
import com.elnolor.megaskills.commands.PointCommands;
import com.elnolor.megaskills.commands.SkillBaseCommands;
import com.elnolor.megaskills.commands.SkillsCommands;
import com.elnolor.megaskills.config.misc.ExperienceConfig;
import com.elnolor.megaskills.config.misc.MenuConfig;
import com.elnolor.megaskills.config.text.TextConfig;
import com.elnolor.megaskills.experience.ExperienceManager;
import com.elnolor.megaskills.megaskills.MegaSkillManager;
import com.elnolor.megaskills.menu.Menu;
import com.elnolor.megaskills.utils.PackageUtil;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.commands.CommandFramework;
import com.elnolor.megaskills.utils.misc.EasyListener;

import java.io.File;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MegaSkillsPlugin extends JavaPlugin {
	
	/**
	 * Every static field stays null until onEnable assigns it, so the getters below return null
	 * before the plugin is enabled.
	 */
	private static MegaSkillsPlugin instance;
	private static ClientManager clientManager;
	private static MegaSkillManager megaSkillManager;
	private static CommandFramework framework;
	private static ExperienceManager experienceManager;
	private static TextConfig textConfig;
	private static ExperienceConfig expConfig;
	
	public void onEnable() {
		// This is assigned before anything else, so any code run below that calls getInstance gets
		// this plugin rather than null.
		instance = this;
		
		// The menu config is kept only as a local; each config runs init, update and save in that
		// order.
		MenuConfig menuConfig = new MenuConfig();
		menuConfig.init();
		menuConfig.update();
		menuConfig.save();
		
		expConfig = new ExperienceConfig();
		expConfig.init();
		expConfig.update();
		expConfig.save();
		
		textConfig = new TextConfig();
		textConfig.init();
		textConfig.update();
		textConfig.save();

		clientManager = new ClientManager();
		megaSkillManager = new MegaSkillManager();
		framework = new CommandFramework(this);
		experienceManager = new ExperienceManager();
		
		// Both registrations run after the managers exist, and registerCommands needs the
		// framework built above because it reads the static field through getCommandFramework.
		registerListeners();
		registerCommands();
		saveConfig();
		
		// updateSkills runs after registerClient, so getClient returns the client that was just
		// created. The menu title comes from "Menu.Inventory.Name" with its placeholders filled
		// for this player, and the row count comes from "Menu.Inventory.Rows".
		Bukkit.getOnlinePlayers().forEach(player -> {
			clientManager.registerClient(player);
			clientManager.getClient(player).updateSkills();
			Client client = clientManager.getClient(player);
			new Menu(player, Utils.setUpPlaceholders(player, client, getConfig().getString("Menu.Inventory.Name")), getConfig().getInt("Menu.Inventory.Rows"));
		});
	}
	
	public void onDisable() {
		// Each online player's client is unregistered when the plugin shuts down.
		Bukkit.getOnlinePlayers().forEach(player -> {
			clientManager.unregisterClient(player);
		});
	}
	
	public void registerCommands() {
		/* Command Classes Here to Load */
		getCommandFramework().registerCommands(new BoosterCommand());
		getCommandFramework().registerCommands(new SkillBaseCommands());
		getCommandFramework().registerCommands(new ExpCommands());
		getCommandFramework().registerCommands(new LevelCommands());
		getCommandFramework().registerCommands(new SkillsCommands());
		getCommandFramework().registerCommands(new PointCommands());
	}
	
	public void registerListeners() {
		// Scans the plugin's own jar for classes in the listeners package. Each class is created
		// through its no-argument constructor, cast to EasyListener and registered; an
		// instantiation or access failure is printed and the loop moves on to the next class.
		Set<Class<?>> classes = PackageUtil.getClasses(getJarFile(), "com.elnolor.megaskills.listeners");
		for (Class<?> listener : classes) {
			try {
				EasyListener easyListener = (EasyListener) listener.newInstance();
				easyListener.register();
			} catch (InstantiationException | IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The jar the server loaded this plugin from, whatever its file name.
	 */
	public File getJarFile() {
		return getFile();
	}
	
	public static MegaSkillsPlugin getInstance() {
		return instance;
	}
	
	public static ClientManager getClientManager() {
		return clientManager;
	}
	
	public static MegaSkillManager getMegaSkillManager() {
		return megaSkillManager;
	}
	
	public static CommandFramework getCommandFramework() {
		return framework;
	}
	
	public static ExperienceManager getExperienceManager() {
		return experienceManager;
	}
	
	public static TextConfig getTextConfig() {
		return textConfig;
	}
	
	public static ExperienceConfig getExperienceConfig() {
		return expConfig;
	}
	
}
