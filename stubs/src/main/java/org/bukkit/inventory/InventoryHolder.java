// Stand-in of the Bukkit API: something that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
