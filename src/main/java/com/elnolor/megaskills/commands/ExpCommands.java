/*
 * Adds, removes or resets a named player's experience whether that player is online or offline.
 * Each command resolves a UUID, matching an online player first and otherwise taking an offline
 * player who has played before. An online player's existing client is used; an offline player gets
 * a client registered just for the command and unregistered afterwards. Add can trigger level-ups,
 * remove stops at zero, and reset sets experience to zero without touching level or points.
 */
package com.elnolor.megaskills.commands;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.commands.Command;
import com.elnolor.megaskills.utils.commands.CommandArgs;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ExpCommands {
	
	@Command(name = "skills.experience.add", aliases = {"skill.exp.add", "skills.exp.add", "megaskills.exp.add", "megaskill.exp.add", "ms.exp.add", "skill.experience.add", "megaskills.experience.add", "megaskill.experience.add", "ms.experience.add"}, permission = "megaskills.command.experience.add")
	public void skillExpAdd(CommandArgs args) {
		CommandSender sender = args.getSender();
		
		// The arguments are the amount first and then the player name; any other count sends the
		// help text.
		if (args.length() == 2) {
			String amountStr = args.getArgs(0);
			String name = args.getArgs(1);

			if (!Utils.isNumeric(amountStr)) {
				Utils.message(sender, "Base.Language.Error.Commands.NotANumber");
				return;
			}
			int amount = Utils.getNumericValue(amountStr);

			// An online player is matched first. Otherwise the UUID comes from the offline-player
			// lookup by name, for a player who has played before.
			UUID uuid = null;
			Player targetPlayer = Bukkit.getPlayer(name);
			OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);
			boolean online = targetPlayer != null;
			if (online) {
				uuid = targetPlayer.getUniqueId();
			} else {
				if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
					uuid = targetOfflinePlayer.getUniqueId();
				}
			}
			if (uuid == null) {
				Utils.message(sender, "Base.Language.Error.Commands.PlayerNotFound");
				return;
			}
			Client client = null;
			// An online player's client comes from the manager; an offline player is registered
			// here so the change has a client to act on.
			if (online) {
				client = MegaSkillsPlugin.getClientManager().getClient(uuid);
			} else {
				client = MegaSkillsPlugin.getClientManager().registerClient(name, uuid);
			}
			// addExperience can level the client up, grant points and send the level-up text if
			// the player is online.
			client.addExperience(amount);
			// The sender gets the success text, built with the target client's name and with
			// %Exp_Amount% replaced by the amount.
			String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Exp.Add", client.getName());
			if (message != null) {
				message = message.replaceAll("%Exp_Amount%", amount + "");
				sender.sendMessage(message);
			}
			// The temporary client for an offline player is unregistered after the change, so the
			// manager does not keep it loaded.
			if (!online) {
				client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
			}
			
			
		} else {
			Utils.message(sender, "Base.Language.Help.Commands.Skill.Exp.Add");
		}
	}
	
	@Command(name = "skills.experience.remove", aliases = {"skill.exp.remove", "skills.exp.remove", "megaskills.exp.remove", "megaskill.exp.remove", "ms.exp.remove", "skill.experience.remove", "megaskills.experience.remove", "megaskill.experience.remove", "ms.experience.remove"}, permission = "megaskills.command.experience.remove")
	public void skillExpRemove(CommandArgs args) {
		CommandSender sender = args.getSender();
		
		if (args.length() == 2) {
			String amountStr = args.getArgs(0);
			String name = args.getArgs(1);

			if (!Utils.isNumeric(amountStr)) {
				Utils.message(sender, "Base.Language.Error.Commands.NotANumber");
				return;
			}
			int amount = Utils.getNumericValue(amountStr);

			// The target is resolved the same way as in add.
			UUID uuid = null;
			Player targetPlayer = Bukkit.getPlayer(name);
			OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);
			boolean online = targetPlayer != null;
			if (online) {
				uuid = targetPlayer.getUniqueId();
			} else {
				if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
					uuid = targetOfflinePlayer.getUniqueId();
				}
			}
			if (uuid == null) {
				Utils.message(sender, "Base.Language.Error.Commands.PlayerNotFound");
				return;
			}
			Client client = null;
			if (online) {
				client = MegaSkillsPlugin.getClientManager().getClient(uuid);
			} else {
				client = MegaSkillsPlugin.getClientManager().registerClient(name, uuid);
			}
			// Removal stops at zero and never lowers the level.
			if (client.getExperience() >= amount) {
				// With 50 stored, removing 30 goes through addExperience and leaves 20; removing
				// 80 takes the else branch and stores 0.
				client.addExperience(-amount);
			} else {
				client.setExperience(0);
			}
			String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Exp.Remove", client.getName());
			if (message != null) {
				message = message.replaceAll("%Exp_Amount%", amount + "");
				sender.sendMessage(message);
			}
			if (!online) {
				client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
			}
			
			
		} else {
			Utils.message(sender, "Base.Language.Help.Commands.Skill.Exp.Remove");
		}
	}
	
	@Command(name = "skills.experience.reset", aliases = {"skill.exp.reset", "skills.exp.reset", "megaskills.exp.reset", "megaskill.exp.reset", "ms.exp.reset", "skill.experience.reset", "megaskills.experience.reset", "megaskill.experience.reset", "ms.experience.reset"}, permission = "megaskills.command.experience.reset")
	public void skillExpReset(CommandArgs args) {
		CommandSender sender = args.getSender();
		
		// Reset takes only the player name.
		if (args.length() == 1) {
			String name = args.getArgs(0);

			UUID uuid = null;
			Player targetPlayer = Bukkit.getPlayer(name);
			OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);
			boolean online = targetPlayer != null;
			if (online) {
				uuid = targetPlayer.getUniqueId();
			} else {
				if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
					uuid = targetOfflinePlayer.getUniqueId();
				}
			}
			if (uuid == null) {
				Utils.message(sender, "Base.Language.Error.Commands.PlayerNotFound");
				return;
			}
			Client client = null;
			if (online) {
				client = MegaSkillsPlugin.getClientManager().getClient(uuid);
			} else {
				client = MegaSkillsPlugin.getClientManager().registerClient(name, uuid);
			}
			// Only the experience is cleared; the level and points stay as they were.
			client.setExperience(0);
			String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Exp.Reset", client.getName());
			if (message != null) {
				sender.sendMessage(message);
			}
			if (!online) {
				client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
			}
			
			
		} else {
			Utils.message(sender, "Base.Language.Help.Commands.Skill.Exp.Reset");
		}
	}
	

}
