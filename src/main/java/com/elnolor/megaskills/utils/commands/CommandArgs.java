package com.elnolor.megaskills.utils.commands;

import org.bukkit.command.CommandSender;

/**
 * The sender of a command and the arguments left after its command path.
 */
public class CommandArgs {

	private CommandSender sender;
	private String[] args;

	public CommandArgs(CommandSender sender, String[] args) {
		this.sender = sender;
		this.args = args;
	}

	public CommandSender getSender() {
		return sender;
	}

	public int length() {
		return args.length;
	}

	public String getArgs(int index) {
		return args[index];
	}
}
