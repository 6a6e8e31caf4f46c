package com.elnolor.megaskills.utils.misc;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * An ItemStack whose name and lore can be set in a chain.
 */
public class ItemStackBuilder extends ItemStack {

	public ItemStackBuilder(Material material) {
		super(material);
	}

	@SuppressWarnings("deprecation")
	public ItemStackBuilder(int id, int amount, short data) {
		super(id, amount, data);
	}

	/**
	 * The name's & colour codes are translated.
	 */
	public ItemStackBuilder displayName(String name) {
		ItemMeta meta = getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		setItemMeta(meta);
		return this;
	}

	public ItemStackBuilder lore(List<String> lore) {
		ItemMeta meta = getItemMeta();
		meta.setLore(lore);
		setItemMeta(meta);
		return this;
	}

	public ItemStack build() {
		return this;
	}
}
