// Stand-in of the Bukkit API: a click on a slot of the view a player has open. Raw slots run through
// the open inventory, then the player's own: its 27 storage slots, then the 9 of the hotbar.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity who;
    private final Inventory inventory;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, int rawSlot) {
        this.who = who;
        this.inventory = inventory;
        this.rawSlot = rawSlot;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getCurrentItem() {
        if (rawSlot < 0 || rawSlot >= inventory.getSize() + 36) {
            return null;
        }
        return (rawSlot < inventory.getSize() ? inventory : ((Player) who).getInventory()).getItem(getSlot());
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    // The slot in the inventory that was clicked.
    public int getSlot() {
        return rawSlot < inventory.getSize() ? rawSlot : (rawSlot - inventory.getSize() + 9) % 36;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
