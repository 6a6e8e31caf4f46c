/*
 * Admin commands that raise, lower or reset a named player's level. Each handler checks the
 * argument count, looks the name up first among online players and then among players who have
 * joined before, changes that player's Client and sends a success message looked up by key. An
 * online player's client comes straight from the client manager, while an offline player's client
 * is only registered for the length of the handler. Levels never drop below 1, and adding never
 * goes past the experience manager's max level.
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

/**
 * Admin commands that change a named player's level. Each resolves the name to a
 * UUID, loads a client for offline players and unloads it again once the change is made.
 */
public class LevelCommands {

    /**
     * Expects the amount first and the player name second; any other argument count sends this
     * command's help text instead.
     */
    @Command(name = "skills.level.add", aliases = {"skill.level.add", "skills.level.add", "megaskills.level.add", "megaskill.level.add", "ms.level.add"}, permission = "megaskills.command.level.add")
    public void skillLevelAdd(CommandArgs args) {
        CommandSender sender = args.getSender();

        if (args.length() == 2) {
            String amountStr = args.getArgs(0);
            String name = args.getArgs(1);

            // The amount is checked before the name is looked up, so a bad number is reported even
            // when the player also does not exist.
            if (!Utils.isNumeric(amountStr)) {
                Utils.message(sender, "Base.Language.Error.Commands.NotANumber");
                return;
            }

            int amount = Utils.getNumericValue(amountStr);
            UUID uuid = null;

            // Bukkit.getOfflinePlayer returns an object even for names that never joined, so the
            // hasPlayedBefore check below is what tells a known offline player from an unknown
            // name.
            Player targetPlayer = Bukkit.getPlayer(name);
            OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);

            // Stays true only when the online lookup matched; it later decides both how the client
            // is obtained and whether it is unregistered at the end.
            boolean online = true;

            if (targetPlayer != null)
                uuid = targetPlayer.getUniqueId();
            else if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
                uuid = targetOfflinePlayer.getUniqueId();
                online = false;
            }

            // Reached when the name matches no online player and no player with a join record.
            if (uuid == null) {
                Utils.message(sender, "Base.Language.Error.Commands.PlayerNotFound");
                return;
            }

            Client client = null;

            if (online)
                client = MegaSkillsPlugin.getClientManager().getClient(uuid);
            else
                client = MegaSkillsPlugin.getClientManager().registerClient(name, uuid);

            // Adding stops at the max level, as removal stops at level 1.
            client.setLevel(Math.min(MegaSkillsPlugin.getExperienceManager().getMaxLevel(), client.getLevel() + amount));
            // The level is already clamped here, but the placeholder gets the requested amount:
            // with a max level of 50, level 48 and an amount of 5, the level becomes min(50, 53) =
            // 50 while the message still says 5.
            String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Level.Add", client.getName());
            // When rawMessage returns null, no success message is sent, but the level change above
            // still stands.
            if (message != null) {
                message = message.replaceAll("%Level_Amount%", amount + "");
                sender.sendMessage(message);
            }

            // Unregistering comes after the message because the message reads client.getName(); an
            // online player's client stays registered.
            if (!online)
                client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
        } else Utils.message(sender, "Base.Language.Help.Commands.Skill.Level.Add");
    }

    /**
     * Same argument order, validation and player lookup as the add command; only the level
     * arithmetic differs.
     */
    @Command(name = "skills.level.remove", aliases = {"skill.level.remove", "skills.level.remove", "megaskills.level.remove", "megaskill.level.remove", "ms.level.remove"}, permission = "megaskills.command.level.remove")
    public void skillLevelRemove(CommandArgs args) {
        CommandSender sender = args.getSender();

        if (args.length() == 2) {
            String amountStr = args.getArgs(0);
            String name = args.getArgs(1);

            if (!Utils.isNumeric(amountStr)) {
                Utils.message(sender, "Base.Language.Error.Commands.NotANumber");
                return;
            }

            int amount = Utils.getNumericValue(amountStr);
            UUID uuid = null;

            Player targetPlayer = Bukkit.getPlayer(name);
            OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);

            boolean online = true;

            if (targetPlayer != null)
                uuid = targetPlayer.getUniqueId();
            else if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
                uuid = targetOfflinePlayer.getUniqueId();
                online = false;
            }

            if (uuid == null) {
                Utils.message(sender, "Base.Language.Error.Commands.PlayerNotFound");
                return;
            }

            Client client = null;

            if (online)
                client = MegaSkillsPlugin.getClientManager().getClient(uuid);
            else
                client = MegaSkillsPlugin.getClientManager().registerClient(name, uuid);

            // Removal stops at level 1, the lowest level.
            client.setLevel(Math.max(1, client.getLevel() - amount));
            // With level 3 and an amount of 5, max(1, -2) leaves level 1, and the message still
            // reports 5.
            String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Level.Remove", client.getName());
            if (message != null) {
                message = message.replaceAll("%Level_Amount%", amount + "");
                sender.sendMessage(message);
            }

            // Only the client that was registered above for an offline player is released.
            if (!online)
                client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
        } else Utils.message(sender, "Base.Language.Help.Commands.Skill.Level.Remove");
    }

    /**
     * Takes only the player name; the level goes straight to 1 without an amount, so the success
     * message has no placeholder to fill.
     */
    @Command(name = "skills.level.reset", aliases = {"skill.level.reset", "skills.level.reset", "megaskills.level.reset", "megaskill.level.reset", "ms.level.reset"}, permission = "megaskills.command.level.reset")
    public void skillLevelReset(CommandArgs args) {
        CommandSender sender = args.getSender();

        if (args.length() == 1) {
            String name = args.getArgs(0);
            UUID uuid = null;

            Player targetPlayer = Bukkit.getPlayer(name);
            OfflinePlayer targetOfflinePlayer = Bukkit.getOfflinePlayer(name);

            boolean online = true;

            if (targetPlayer != null)
                uuid = targetPlayer.getUniqueId();
            else if (targetOfflinePlayer != null && targetOfflinePlayer.hasPlayedBefore()) {
                uuid = targetOfflinePlayer.getUniqueId();
                online = false;
            }

            if (uuid == null) {
                Utils.message(sender, "Base.Language.Error.Commands.PlayerNotFound");
                return;
            }

            Client client = null;

            if (online)
                client = MegaSkillsPlugin.getClientManager().getClient(uuid);
            else
                client = MegaSkillsPlugin.getClientManager().registerClient(name, uuid);

            // Only the level changes; points, experience and per-skill values stay as they are,
            // unlike the full skills.reset command.
            client.setLevel(1);
            String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Level.Reset", client.getName());
            if (message != null)
                sender.sendMessage(message);

            if (!online)
                client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
        } else Utils.message(sender, "Base.Language.Help.Commands.Skill.Level.Reset");
    }
}
