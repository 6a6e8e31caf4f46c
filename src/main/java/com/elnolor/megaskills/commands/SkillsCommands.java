/*
 * Handles three admin commands that add to, subtract from or zero a named player's level in one
 * skill. Each handler checks the argument count, validates the amount and the skill, then resolves
 * the name to a UUID. An online player is tried first; otherwise the name resolves only to a
 * player who has joined before. An online target is edited through its existing client. An offline
 * target is registered with the client manager for the edit and unregistered right after.
 */
package com.elnolor.megaskills.commands;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.commands.Command;
import com.elnolor.megaskills.utils.commands.CommandArgs;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SkillsCommands {
	
	/**
	 * Expects three arguments in this order: amount, player name, skill name. Any other count only
	 * prints the add help message.
	 */
	@Command(name="skills.skill.add", aliases={ "skill.skill.add", "skills.skill.add", "megaskills.skill.add", "megaskill.skill.add", "ms.skill.add" }, permission="megaskills.command.skill.add")
	public void skillSkillAdd(CommandArgs args) {
		CommandSender sender = args.getSender();

		if (args.length() == 3) {
			String amountStr = args.getArgs(0);
			String name = args.getArgs(1);
			String skillName = args.getArgs(2);

			// The amount is validated before it is parsed, so a bad number stops the command
			// before any lookup.
			if (!Utils.isNumeric(amountStr)) {
				Utils.message(sender, "Base.Language.Error.Commands.NotANumber");
				return;
			}

			int amount = Utils.getNumericValue(amountStr);
			// A null from the skill manager means there is no such skill, and nothing is changed.
			MegaSkill skill = MegaSkillsPlugin.getMegaSkillManager().getMegaSkill(skillName);
			if (skill == null) {
				Utils.message(sender, "Base.Language.Error.Commands.SkillNotFound");
				return;
			}

			UUID uuid = null;
			Player targetPlayer = Bukkit.getPlayer(name);
			// The offline lookup runs even when the player is online, but its result is used only
			// as the fallback below.
			OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);

			boolean online = targetPlayer != null;

			// An online player takes priority. An offline player counts only if they have played
			// before, so an unknown name leaves uuid null.
			if (online) {
				uuid = targetPlayer.getUniqueId();
			} else if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
				uuid = targetOfflinePlayer.getUniqueId();
			}

			if (uuid == null) {
				Utils.message(sender, "Base.Language.Error.Commands.PlayerNotFound");
				return;
			}

			Client client = null;
			if (online) {
				client = MegaSkillsPlugin.getClientManager().getClient(uuid);
			} else {
				// An offline target has no live client, so one is registered from the name and
				// UUID so it can be edited.
				client = MegaSkillsPlugin.getClientManager().registerClient(name, uuid);
			}
			
			// The skill's own name is the map key, not the text the sender typed.
			int skillLvl = client.getSkillLevel(skill.getName());
			
			// Adds to the current level: level 3 with amount 4 stores 7. No upper cap is applied
			// here.
			client.getSkills().put(skill.getName(), skillLvl + amount);

			// Unregistering comes after the put, so the offline client already holds the change
			// when it is released. The returned value is not used.
			if (!online)
				client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
		} else {
			Utils.message(sender, "Base.Language.Help.Commands.Skill.Skills.Add");
		}
	}

	/**
	 * Uses the same arguments and lookup steps as the add command, but subtracts instead.
	 */
	@Command(name = "skills.skill.remove", aliases={ "skill.skill.remove", "skills.skill.remove", "megaskills.skill.remove", "megaskill.skill.remove", "ms.skill.remove" }, permission = "megaskills.command.skill.remove")
	public void skillSkillRemove(CommandArgs args) {
		CommandSender sender = args.getSender();

		if (args.length() == 3) {
			String amountStr = args.getArgs(0);
			String name = args.getArgs(1);
			String skillName = args.getArgs(2);

			if (!Utils.isNumeric(amountStr)) {
				Utils.message(sender, "Base.Language.Error.Commands.NotANumber");
				return;
			}

			int amount = Utils.getNumericValue(amountStr);
			MegaSkill skill = MegaSkillsPlugin.getMegaSkillManager().getMegaSkill(skillName);
			if (skill == null) {
				Utils.message(sender, "Base.Language.Error.Commands.SkillNotFound");
				return;
			}

			UUID uuid = null;
			Player targetPlayer = Bukkit.getPlayer(name);
			OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);

			boolean online = targetPlayer != null;

			if (online) {
				uuid = targetPlayer.getUniqueId();
			} else if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
				uuid = targetOfflinePlayer.getUniqueId();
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

			int skillLvl = client.getSkillLevel(skill.getName());
			
			// Subtracts only when the result stays at zero or above. Level 5 minus 3 stores 2,
			// while level 5 minus 7 leaves 5 unchanged and sends no message.
			if (skillLvl >= amount)
				client.getSkills().put(skill.getName(), skillLvl - amount);

			if (!online)
				client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
		} else {
			Utils.message(sender, "Base.Language.Help.Commands.Skill.Skills.Remove");
		}
	}
	
	@Command(name = "skills.skill.reset", aliases={ "skill.skill.reset", "skills.skill.reset", "megaskills.skill.reset", "megaskill.skill.reset", "ms.skill.reset" }, permission = "megaskills.command.skill.reset")
	public void skillSkillReset(CommandArgs args) {
		CommandSender sender = args.getSender();

		// Takes two arguments, player name then skill name, and no amount.
		if (args.length() == 2) {
			String name = args.getArgs(0);
			String skillName = args.getArgs(1);

			MegaSkill skill = MegaSkillsPlugin.getMegaSkillManager().getMegaSkill(skillName);
			if (skill == null) {
				Utils.message(sender, "Base.Language.Error.Commands.SkillNotFound");
				return;
			}

			UUID uuid = null;
			Player targetPlayer = Bukkit.getPlayer(name);
			OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);

			boolean online = targetPlayer != null;

			if (online) {
				uuid = targetPlayer.getUniqueId();
			} else if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
				uuid = targetOfflinePlayer.getUniqueId();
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

			// Sets the level to 0 whatever its previous value was.
			client.getSkills().put(skill.getName(), 0);
			
			if (!online)
				client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
		} else {
			Utils.message(sender, "Base.Language.Help.Commands.Skill.Skills.Reset");
		}
	}
}
