// Stand-in of the Bukkit API: a player's own 36 slots; the held item is slot 0.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(InventoryType.PLAYER.getDefaultSize(), "Inventory");
    }
}
