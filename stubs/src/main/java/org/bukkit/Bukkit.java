// Stand-in of the Bukkit API: static access to the one running server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        // Bukkit returns the server set at startup, or null before then, but this stub creates one
        // on the first call instead.
        if (server == null) {
            server = new Server();
        }
        return server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return getServer().getOnlinePlayers();
    }

    public static Player getPlayer(UUID id) {
        return getServer().getPlayer(id);
    }

    public static Player getPlayer(String name) {
        return getServer().getPlayer(name);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return getServer().getOfflinePlayer(name);
    }

    public static int broadcastMessage(String message) {
        return getServer().broadcastMessage(message);
    }

    public static BukkitScheduler getScheduler() {
        return getServer().getScheduler();
    }

    public static ItemFactory getItemFactory() {
        return getServer().getItemFactory();
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return getServer().createInventory(owner, size, title);
    }

    public static PluginManager getPluginManager() {
        return getServer().getPluginManager();
    }
}
