/*
 * On join, loads the player's saved client, refreshes its skills and builds a menu titled from
 * config with placeholders filled; on quit, saves the client and destroys that player's menu.
 */
package com.elnolor.megaskills.listeners;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.menu.Menu;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.misc.EasyListener;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Loads a player's client when they join and saves it when they quit.
 */
public class ClientListener extends EasyListener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // The same as onEnable does for each player already online.
        Player player = e.getPlayer();
        // Registering comes first because updateSkills and the title placeholders both use the
        // client loaded here.
        Client client = MegaSkillsPlugin.getClientManager().registerClient(player);
        client.updateSkills();
        FileConfiguration config = MegaSkillsPlugin.getInstance().getConfig();
        // The Menu is not kept here; onQuit looks it up again in Menu.MENUS by UUID, and
        // Menu.Inventory.Rows sets its row count.
        new Menu(player, Utils.setUpPlaceholders(player, client, config.getString("Menu.Inventory.Name")), config.getInt("Menu.Inventory.Rows"));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        // Saving does not depend on the menu, so it happens even when no menu is on record.
        MegaSkillsPlugin.getClientManager().unregisterClient(player);
        Menu menu = Menu.MENUS.get(player.getUniqueId());
        if (menu != null) {
            menu.destroy();
        }
    }
}
