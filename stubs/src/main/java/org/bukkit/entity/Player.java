// Stand-in of the Bukkit API: an online player; what it is shown goes to standard output.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import standin.Main;

public class Player extends HumanEntity implements OfflinePlayer, InventoryHolder {
    private static final int HELD_SLOT = 0;

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Spigot spigot = new Spigot();
    private Inventory openInventory;
    /**
     * Fixed at survival with no setter, while Bukkit players can be in any mode.
     */
    private final GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    private boolean sneaking;

    public Player(String name, UUID id, Location location) {
        super(EntityType.PLAYER, location, id);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isOnline() {
        return getWorld().getEntities().contains(this);
    }

    public boolean hasPlayedBefore() {
        return Server.playerData(getUniqueId()).exists();
    }

    public InetSocketAddress getAddress() {
        // A fixed loopback address with port 0, while Bukkit gives the address the player
        // connected from.
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    // As the node's default says: true, false, op, or not op (notop, !op).
    @Override
    public boolean hasPermission(String permission) {
        // Only the node's default is consulted, while Bukkit also applies permissions set on the
        // player through attachments.
        switch (Bukkit.getPluginManager().getPermissionDefault(permission).toLowerCase().replace(" ", "")) {
            case "true":
                return true;
            case "false":
                return false;
            case "notop":
            case "!op":
                return !op;
            default:
                return op;
        }
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inv) {
        openInventory = inv;
        Main.show(this, inv);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public ItemStack getItemInHand() {
        // Always slot 0, while Bukkit uses the hotbar slot the player has selected.
        return inventory.getItem(HELD_SLOT);
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItem(HELD_SLOT, item);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        sneaking = sneak;
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = BaseComponent.toLegacyText(components);
            if (position == ChatMessageType.ACTION_BAR) {
                System.out.println("[" + name + "] [actionbar] " + text);
            } else {
                Player.this.sendMessage(text);
            }
        }
    }
}
