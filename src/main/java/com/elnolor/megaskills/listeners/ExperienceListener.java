/*
 * Grants plugin experience from two sources: killing an entity, with the amount looked up per
 * entity type, and using a named experience bottle whose display name carries the amount. Both
 * paths first clear an expired booster, multiply the base amount by the booster and add the
 * truncated total to the client. They then send a message built from a config template with
 * %Exp_Amount%, %Exp_Amount_Plus_Bonus% and %Exp_Bonus% replaced. Kill messages go to the action
 * bar, to chat or to both, under two experience-config switches.
 */
package com.elnolor.megaskills.listeners;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.config.misc.ExperienceConfig;
import com.elnolor.megaskills.experience.ExperienceManager;
import com.elnolor.megaskills.utils.ActionBarUtils;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.misc.EasyListener;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ExperienceListener extends EasyListener {

    @EventHandler
    public void onExperience(EntityDeathEvent e) {
        // Only kills by a player count; deaths with no player killer give nothing.
        Player killer = e.getEntity().getKiller();
        if (killer == null) {
            return;
        }

        // A player who kills themselves earns nothing.
        if (killer == e.getEntity()) {
            return;
        }

        Object actionbarValue = MegaSkillsPlugin.getExperienceConfig().getSetting("Base.Experience.Actionbar.Enabled");
        Boolean isActionbarEnabled = Utils.getBooleanValue(actionbarValue);

        Object chatValue = MegaSkillsPlugin.getExperienceConfig().getSetting("Base.Experience.Chat.Enabled");
        Boolean isChatEnabled = Utils.getBooleanValue(chatValue);

        EntityType entityType = e.getEntity().getType();
        Client client = MegaSkillsPlugin.getClientManager().getClient(killer);


        int expAmount = ExperienceConfig.getEntityExpValue(entityType);
        ExperienceManager em = MegaSkillsPlugin.getExperienceManager();
        // With no booster the end time is -1, so this always resets it to the defaults. Otherwise
        // the booster is cleared the first time experience is granted after it runs out.
        if (em.getEndTimeStamp() < System.currentTimeMillis()) {
            em.resetBoost();
        }
        double booster = em.getBooster();
        // The bonus is the part above the base amount. A base of 10 with booster 1.5 gives 5.0,
        // and the client gets (int) 15.0 = 15.
        double bonusExp = (expAmount * booster) - expAmount;
        client.addExperience((int) (expAmount + bonusExp));

        if (isActionbarEnabled) {


            String message = Utils.rawMessageExp(killer, "Base.Experience.Actionbar.Message.Content");

            String bonusSuffix = "";

            if (booster > 1) {
                bonusSuffix = Utils.rawMessageExp(killer, "Base.Experience.Actionbar.Message.BoosterSuffix");

            }

            message += bonusSuffix;

            // The suffix is appended before replacement so its tokens are filled too. bonusExp is
            // a double, so it shows as e.g. "5.0".
            message = message.replaceAll("%Exp_Amount%", expAmount + "");
            message = message.replaceAll("%Exp_Amount_Plus_Bonus%", (expAmount + bonusExp) + "");
            message = message.replaceAll("%Exp_Bonus%", bonusExp + "");

            ActionBarUtils.sendActionBar(killer, ChatColor.translateAlternateColorCodes('&', message));
        }


        if (isChatEnabled) {

            String message = Utils.rawMessageExp(killer, "Base.Experience.Chat.Message.Content");

            String bonusSuffix = "";

            if (booster > 1) {
                bonusSuffix = Utils.rawMessageExp(killer, "Base.Experience.Chat.Message.BoosterSuffix");

            }

            message += bonusSuffix;

            message = message.replaceAll("%Exp_Amount%", expAmount + "");
            message = message.replaceAll("%Exp_Amount_Plus_Bonus%", (expAmount + bonusExp) + "");
            message = message.replaceAll("%Exp_Bonus%", bonusExp + "");

            killer.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        }
    }

    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        ItemStack item = e.getItem();

        // Accepts left and right clicks on air or on blocks, and skips physical interactions such
        // as stepping on a pressure plate.
        if (!e.getAction().name().contains("CLICK")) return;

        if (item == null) return;

        if (!item.getType().equals(Material.EXP_BOTTLE)) return;

        if (!item.hasItemMeta()) return;

        if (!item.getItemMeta().hasDisplayName()) return;

        // Only bottles whose name begins with this colored prefix are handled. Plain experience
        // bottles return here with the event untouched.
        if (!item.getItemMeta().getDisplayName().startsWith(ChatColor.translateAlternateColorCodes('&', "&6Enhanced Exp - &a&l")))
            return;

        int amount = item.getAmount();
        // Keeps only the digits of the uncolored name, e.g. "Enhanced Exp - 500" gives "500".
        String extracted = ChatColor.stripColor(item.getItemMeta().getDisplayName()).replaceAll("[^0-9]", "");
        Client client = MegaSkillsPlugin.getClientManager().getClient(player);

        if (client == null) return;
        // Uses up one bottle: a stack shrinks by one. A last single bottle is removed, except in
        // creative mode, where it stays in hand.
        if (amount > 1) {
            amount -= 1;
            item.setAmount(amount);
        } else {
            if (player.getGameMode() != GameMode.CREATIVE)
                item = null;
        }
        player.setItemInHand(item);

        int expAmount = Integer.parseInt(extracted);
        ExperienceManager em = MegaSkillsPlugin.getExperienceManager();
        if (em.getEndTimeStamp() < System.currentTimeMillis()) {
            em.resetBoost();
        }
        double booster = em.getBooster();
        double bonusExp = (expAmount * booster) - expAmount;

        client.addExperience((int) (expAmount + bonusExp));

        String message = Utils.rawMessage(player, "Base.Language.Bottle.Exp.Message");

        String bonusSuffix = "";

        if (booster > 1) {
            bonusSuffix = Utils.rawMessage(player, "Base.Language.Bottle.Exp.BonusSuffix");

        }

        message += bonusSuffix;

        message = message.replaceAll("%Exp_Amount%", expAmount + "");
        message = message.replaceAll("%Exp_Amount_Plus_Bonus%", (expAmount + bonusExp) + "");
        message = message.replaceAll("%Exp_Bonus%", bonusExp + "");

        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));

        // Cancelling stops the normal use of the held bottle, so it isn't also thrown.
        e.setCancelled(true);
    }
}
