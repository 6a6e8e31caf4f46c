/*
 * Admin commands that add to, take from or reset a named player's skill points. Each handler
 * validates its arguments and finds the player online or among those who have joined before. It
 * then gets that player's Client from the client manager, registering one for an offline player
 * and unregistering it after the change. Finally it updates the points and sends a keyed success
 * message. Removal clamps at zero, while adding applies no bound in this handler.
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
 * Holds no state; each annotated method is a self-contained handler, so the add, remove and reset
 * paths repeat the same lookup steps.
 */
public class PointCommands {
    /**
     * Arguments are the amount and then the player name; with any other count the add help message
     * is sent.
     */
    @Command(name = "skills.points.add", aliases = {"skill.points.add", "skills.points.add", "megaskills.points.add", "megaskill.points.add", "ms.points.add"}, permission = "megaskills.command.points.add")
    public void skillPointsAdd(CommandArgs args) {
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

            // The online lookup wins; the getOfflinePlayer result is used only when no online
            // player has that name, and then only if it has a join record.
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

            // For an online player the manager's existing client is used; for an offline one
            // registerClient builds one from the typed name and the UUID.
            Client client = null;

            if (online)
                client = MegaSkillsPlugin.getClientManager().getClient(uuid);
            else
                client = MegaSkillsPlugin.getClientManager().registerClient(name, uuid);

            // addPoint receives the amount exactly as parsed; no cap is applied in this handler.
            client.addPoint(amount);

            String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Points.Add", client.getName());
            if (message != null) {
                message = message.replaceAll("%Points_Amount%", amount + "");
                sender.sendMessage(message);
            }

            // Released only for offline players, and only after the message has used
            // client.getName().
            if (!online)
                client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
        } else Utils.message(sender, "Base.Language.Help.Commands.Skill.Points.Add");
    }

    /**
     * Same arguments, validation and player lookup as the add command; only the point update
     * differs.
     */
    @Command(name = "skills.points.remove", aliases = {"skill.points.remove", "skills.points.remove", "megaskills.points.remove", "megaskill.points.remove", "ms.points.remove"}, permission = "megaskills.command.points.remove")
    public void skillPointsRemove(CommandArgs args) {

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

            // Subtracts when enough points are held, otherwise clamps to zero: with 5 points,
            // removing 3 leaves 2 and removing 8 leaves 0.
            if (client.getPoints() >= amount)
                client.addPoint(-amount);
            else
                client.setPoints(0);

            String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Points.Remove", client.getName());
            if (message != null) {
                // The message reports the requested amount, so removing 8 from 5 points still says
                // 8 even though only 5 were taken.
                message = message.replaceAll("%Points_Amount%", amount + "");
                sender.sendMessage(message);
            }

            if (!online)
                client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
        } else Utils.message(sender, "Base.Language.Help.Commands.Skill.Points.Remove");
    }

    /**
     * Takes just the player name and sets points to 0 without any amount argument.
     */
    @Command(name = "skills.points.reset", aliases = {"skill.points.reset", "skills.points.reset", "megaskills.points.reset", "megaskill.points.reset", "ms.points.reset"}, permission = "megaskills.command.points.reset")
    public void skillPointsReset(CommandArgs args) {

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

            // Only points change here; level, experience and per-skill values are left as they
            // were.
            client.setPoints(0);
            String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Points.Reset", client.getName());
            if (message != null)
                sender.sendMessage(message);

            // An offline client registered above is unregistered once the reset and its message
            // are done.
            if (!online)
                client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
        } else Utils.message(sender, "Base.Language.Help.Commands.Skill.Points.Reset");
    }
}
