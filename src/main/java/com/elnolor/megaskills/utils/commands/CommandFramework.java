package com.elnolor.megaskills.utils.commands;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps every @Command method under its lowercase path and aliases, and runs the one whose path
 * matches the most of what was typed.
 */
public class CommandFramework implements CommandExecutor {

	private JavaPlugin plugin;
	private Map<String, Map.Entry<Method, Object>> commands = new HashMap<>();

	public CommandFramework(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void registerCommands(Object object) {
		for (Method method : object.getClass().getMethods()) {
			Command command = method.getAnnotation(Command.class);
			if (command == null) {
				continue;
			}
			registerCommand(command.name(), method, object);
			for (String alias : command.aliases()) {
				registerCommand(alias, method, object);
			}
		}
	}

	private void registerCommand(String path, Method method, Object object) {
		commands.put(path.toLowerCase(), new AbstractMap.SimpleEntry<>(method, object));
		// The first part of the path is the root command of plugin.yml.
		PluginCommand root = plugin.getCommand(path.split("\\.")[0]);
		if (root != null) {
			root.setExecutor(this);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		// The longest path wins, e.g. "skills exp add 50 Steve" runs skills.exp.add with "50 Steve".
		for (int i = args.length; i >= 0; i--) {
			StringBuilder path = new StringBuilder(label.toLowerCase());
			for (int j = 0; j < i; j++) {
				path.append('.').append(args[j].toLowerCase());
			}
			Map.Entry<Method, Object> entry = commands.get(path.toString());
			if (entry == null) {
				continue;
			}
			String permission = entry.getKey().getAnnotation(Command.class).permission();
			if (!permission.isEmpty() && !sender.hasPermission(permission)) {
				sender.sendMessage(ChatColor.RED + "You don't have permission to do this.");
				return true;
			}
			try {
				entry.getKey().invoke(entry.getValue(), new CommandArgs(sender, Arrays.copyOfRange(args, i, args.length)));
			} catch (IllegalAccessException | InvocationTargetException e) {
				throw new IllegalStateException("Command " + path + " failed", e);
			}
			return true;
		}
		sender.sendMessage(ChatColor.RED + "Unknown command.");
		return true;
	}
}
