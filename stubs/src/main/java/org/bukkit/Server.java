// Stand-in Minecraft server: holds the world, players, plugins, commands and scheduler.
package org.bukkit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ItemFactory itemFactory = new ItemFactory();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(world.getPlayers());
    }

    public Player getPlayer(UUID id) {
        for (Player p : world.getPlayers()) {
            if (p.getUniqueId().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Matches whole names only, ignoring case, while Bukkit's getPlayer(String) also falls back to
     * an online player whose name starts with the given text.
     */
    public Player getPlayer(String name) {
        for (Player p : world.getPlayers()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public OfflinePlayer getOfflinePlayer(final String name) {
        Player online = getPlayer(name);
        if (online != null) {
            return online;
        }
        // Always the offline-mode UUID, whereas an online-mode Bukkit server resolves the name
        // through its player profile lookup.
        final UUID id = offlineId(name);
        return new OfflinePlayer() {
            public String getName() {
                return name;
            }

            public UUID getUniqueId() {
                return id;
            }

            public boolean isOnline() {
                return getPlayer(id) != null;
            }

            public boolean hasPlayedBefore() {
                return playerData(id).exists();
            }
        };
    }

    // The file that marks that a player has joined this server.
    public static File playerData(UUID id) {
        return new File("world" + File.separator + "playerdata", id + ".dat");
    }

    // The UUID an offline-mode server gives a name.
    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public int broadcastMessage(String message) {
        List<Player> players = world.getPlayers();
        for (Player p : players) {
            p.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is ignored and the size unchecked, whereas Bukkit keeps the holder and rejects
        // a size that is not a multiple of 9.
        return new Inventory(size, title);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        for (Plugin p : pluginManager.getPlugins()) {
            PluginCommand c = p instanceof JavaPlugin ? ((JavaPlugin) p).getCommand(name) : null;
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable t) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            t.printStackTrace();
            return false;
        }
    }
}
