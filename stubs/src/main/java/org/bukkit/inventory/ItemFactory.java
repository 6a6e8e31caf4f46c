// Stand-in of the Bukkit API: makes the right kind of item meta for a material.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemFactory {
    public ItemMeta getItemMeta(Material material) {
        if (material == Material.AIR) {
            return null;
        }
        if (material == Material.SKULL_ITEM) {
            return new SkullMeta();
        }
        return material.name().contains("LEATHER") ? new LeatherArmorMeta() : new ItemMeta();
    }
}
