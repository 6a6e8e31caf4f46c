/*
 * Player-facing and admin commands around the main skills command. A player can open the menu kept
 * for their UUID, view an info notice or list every help text found in the text config. Admins can
 * wipe a player's progress, hand out a named experience bottle or print a skill's settings. The
 * reset handler uses the same online-then-offline lookup and temporary client registration as the
 * level and point commands, and also calls each skill's onReset hook when the target is online.
 */
package com.elnolor.megaskills.commands;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.menu.Menu;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.commands.Command;
import com.elnolor.megaskills.utils.commands.CommandArgs;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SkillBaseCommands {

    /**
     * uid is shown after the Buyer label by the info command.
     */
    public final String uid = "%%__USER__%%";
    public final String rid = "%%__RESOURCE__%%";
    public final String nonce = "%%__NONCE__%%";

    /**
     * A player gets the menu stored in Menu.MENUS under their UUID; the console gets a fixed
     * refusal instead.
     */
    @Command(name = "skills", aliases = {"skill", "megaskills", "megaskill", "ms"}, permission = "megaskills.command.base")
    public void skillBase(CommandArgs args) {
        CommandSender sender = args.getSender();
        if (sender instanceof Player) {
            Player player = (Player) sender;
            System.out.println(Menu.MENUS.get(player.getUniqueId()));
            Menu.MENUS.get(player.getUniqueId()).open();
        } else {
            sender.sendMessage("You're a console silly, you can't do this command");
        }
    }

    @Command(name = "skills.info", aliases = {"skill.info", "megaskills.info", "megaskill.info", "ms.info"})
    public void skillInfo(CommandArgs args) {
        // Only players get the info lines; the console gets the same refusal as the base command.
        CommandSender sender = args.getSender();
        if (sender instanceof Player) {
            sender.sendMessage(ChatColor.GRAY + "This plugin was fully developed by Arvo Lindqvist");
            sender.sendMessage(ChatColor.GRAY + "Buyer: " + uid);
        } else {
            sender.sendMessage("You're a console silly, you can't do this command");
        }
    }

    @Command(name = "skills.help", aliases = {"skill.help", "megaskills.help", "megaskill.help", "ms.help", "miniskills.help", "miniskill.help"}, permission = "megaskills.command.help")
    public void skillHelp(CommandArgs args) {
        CommandSender sender = args.getSender();

        // Copying the settings into a TreeMap sorts the keys, so help lines are sent in key order
        // whatever order the config map has.
        Map<String, Object> map = new TreeMap<>(MegaSkillsPlugin.getTextConfig().getSettings());

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String root = entry.getKey();
            // Any key containing Help.Commands is sent, for example
            // Base.Language.Help.Commands.Skill.Level.Add, while Error and Success keys are
            // skipped.
            if (root.contains("Help.Commands")) {
                Utils.message(sender, root);
            }
        }
    }

    @Command(name = "skills.reset", aliases = {"skill.reset", "megaskills.reset", "megaskill.reset", "ms.reset"}, permission = "megaskills.command.reset")
    public void skillReset(CommandArgs args) {
        CommandSender sender = args.getSender();

        // Takes only the player name; any other argument count sends the reset help message.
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

            // Points, level and experience go back to their starting values of 0, 1 and 0 before
            // the per-skill values are cleared.
            client.setPoints(0);
            client.setLevel(1);
            client.setExperience(0);

            for (Map.Entry<String, Integer> skill : client.getSkills().entrySet()) {
                MegaSkill skillObj = MegaSkillsPlugin.getMegaSkillManager().getMegaSkill(skill.getKey());
                // onReset needs the live Player, so it runs only for online targets and only for
                // skill keys the skill manager still recognises.
                if (skillObj != null)
                    if (online)
                        skillObj.onReset(targetPlayer, client);

                // Every key in the client's skill map is set to 0, including keys with no
                // registered skill.
                client.getSkills().put(skill.getKey(), 0);
            }
            String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.Reset", client.getName());
            if (message != null)
                sender.sendMessage(message);

            // The offline client is unregistered only after the reset and after the message that
            // reads its name.
            if (!online)
                client = MegaSkillsPlugin.getClientManager().unregisterClient(uuid);
        } else {
            Utils.message(sender, "Base.Language.Help.Commands.Skill.Reset");
        }
    }

    @Command(name = "skills.bottle.give", aliases = {"skill.bottle.give"}, permission = "megaskills.bottle.give")
    public void bottlegive(CommandArgs args) {

        // Unlike the level and point commands, the player name comes first and the amount second.
        if(args.length()!=2){
            Utils.message(args.getSender(), "Base.Language.Help.Commands.Skill.Bottle.Give");
            return;
        }

        OfflinePlayer player = Bukkit.getOfflinePlayer(args.getArgs(0));
        // Only online players can receive the item, since it goes straight into their inventory.
        if(player.isOnline()){
            // NumberUtils.isNumber also accepts forms such as 1.5 or 1e3. The text is used exactly
            // as typed and only inside the display name, so 5 gives "&6Enhanced Exp - &a&l5 EXP".
            if(NumberUtils.isNumber(args.getArgs(1))){
                Player onlinePlayer = Bukkit.getPlayer(args.getArgs(0));
                onlinePlayer.getInventory().addItem(new ItemStackBuilder(Material.EXP_BOTTLE)
                        .displayName("&6Enhanced Exp - &a&l"+args.getArgs(1) + " EXP").build());
            }else{
                Utils.message(args.getSender(), "Base.Language.Error.Commands.NotANumber");
            }
        }else{
            Utils.message(args.getSender(), "Base.Language.Error.Commands.PlayerNotOnline");
        }
    }

    @Command(name = "skills.details", aliases = {"skill.details", "megaskills.details", "megaskill.details"}, permission = "megaskills.command.details")
    public void skillsDetails(CommandArgs args) {
        CommandSender sender = args.getSender();

        // With any argument count other than one, the command sends nothing.
        if(args.length() == 1) {
            MegaSkill skill = MegaSkillsPlugin.getMegaSkillManager().getMegaSkill(args.getArgs(0));

            if(skill == null) {
                sender.sendMessage(ChatColor.RED + "Invalid Skill.");
                return;
            }

            sender.sendMessage(ChatColor.YELLOW + skill.getDisplayName() + "'s setting");
            // Each setting is printed as its key followed by its value's string form.
            for (Map.Entry<String, Object> entry : skill.getSettings().entrySet())
                sender.sendMessage(ChatColor.GRAY + entry.getKey() + " " + ChatColor.YELLOW + entry.getValue());
        }
    }
}
