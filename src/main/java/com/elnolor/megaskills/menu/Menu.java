/*
 * Builds a per-player chest inventory from the "Menu.Slots" section of the plugin config and keeps
 * a MenuItem for each filled slot. Each MenuItem records the slot's action, skill name and level
 * or permission requirement. The static MENUS map holds one menu per player UUID: the constructor
 * registers it and destroy removes it, and a newer menu for the same player replaces the older
 * entry. open calls update, which clears the inventory and re-parses the config so that
 * placeholders reflect the client's current state. After destroy, the inventory and player are
 * null, so the menu cannot be opened or updated again.
 */
package com.elnolor.megaskills.menu;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Menu {

	/**
	 * Keyed by player UUID, so a player has at most one registered menu.
	 */
	public static HashMap<UUID, Menu> MENUS = new HashMap<>();
	/**
	 * The inventory to represent this for a player
	 */
	private Inventory inventory;
	/**
	 * The menu item for each slot
	 */
	private HashMap<Integer, MenuItem> items;

	/**
	 * The player for the menu
	 */
	private Player player;

	/**
	 * Initiate the menu as a chest inventory of the given rows and register it for the player.
	 */
	public Menu(Player player, String title, int rows) {
		this.player = player;
		// Chest size is rows times 9, so 3 rows give 27 slots. Bukkit needs a multiple of 9, at
		// most 54.
		inventory = Bukkit.createInventory(player, rows * 9, title);
		items = new HashMap<>();

		// Menu.Slots.1.Slot - the slot to be placed at
		// Menu.Slots.1.Name
		// Menu.Slots.1.Action
		// Menu.Slots.1.Skill
		// Menu.Slots.1.Lore

		MENUS.put(player.getUniqueId(), this);
	}

	/**
	 * Expects Menu.Slots to exist, since Bukkit's getConfigurationSection returns null for a
	 * missing path. Name, Item and Lore strings get placeholders filled for this player and client
	 * before use.
	 */
	public void parseMenu(FileConfiguration config, Client client) {
		// iterate through all of the keys
		for (String slotStr : config.getConfigurationSection("Menu.Slots").getKeys(false)) {
			// Get the configuration section for the slot
			ConfigurationSection configSec = config.getConfigurationSection("Menu.Slots." + slotStr);

			// A numeric key gives the slot and an explicit Slot value overrides it. Key "4" with
			// Slot 10 uses 10, and key "back" with no Slot stays -1 and is skipped.
			int slot = -1;
			if (Utils.isNumeric(slotStr)) {
				slot = Utils.getNumericValue(slotStr);
			}
			if (configSec.contains("Slot")) {
				slot = Utils.getNumericValue(configSec.getString("Slot"));
			}

			if (slot == -1) {
				Utils.debug("No valued slot given for " + slotStr);
				continue;
			}

			ItemStackBuilder[] item = null;
			if (configSec.contains("Item")) {
				String itemStr = configSec.getString("Item");
				itemStr = Utils.setUpPlaceholders(player, client, itemStr);
				item = Utils.parseItemBuilder(itemStr);
			}

			String name = null;
			if (configSec.contains("Name")) {
				name = Utils.setUpPlaceholders(player, client, configSec.getString("Name"));
			}

			// Actions
			String actionStr = null;
			// Default to Nothing action - dont do anything
			Action action = Action.NOTHING;

			if (configSec.contains("Action")) {
				actionStr = configSec.getString("Action");

				// Matching ignores case. An unknown name leaves the action as NOTHING.
				for (Action act : Action.values()) {
					if (act.name().equalsIgnoreCase(actionStr)) {
						action = act;
					}
				}
			}

			String skill = null;
			if (configSec.contains("Skill")) {
				skill = configSec.getString("Skill");
			}

			List<String> lore = new ArrayList<>();
			if (configSec.contains("Lore")) {
				// Each lore entry is cast to String, so a list holding other types fails here.
				for (Object line : configSec.getList("Lore")) {
					lore.add(Utils.setUpPlaceholders(player, client, (String) line));
				}
			}

			// Requirements
			int level = -1;
			// A level of -1 marks the slot as having no level requirement.
			if (configSec.contains("Requirements.Level")) {
				level = configSec.getInt("Requirements.Level");
			}
			
			String permission = null;
			if (configSec.contains("Requirements.Permission")) {
				permission = configSec.getString("Requirements.Permission");
			}

			// Entries without a parsable item get no MenuItem, so getSlot returns null for that
			// slot. Only the first parsed builder is used.
			if (item != null && item.length != 0 && item[0] != null) {
				MenuItem itemMenu = new MenuItem(item[0]);

				if (name != null) {
					itemMenu.itemstack.displayName(name);
				}

				if (lore.size() > 0) {
					itemMenu.itemstack.lore(lore);
				}

				if (action != null) {
					itemMenu.action = action;
				}

				if (skill != null) {
					itemMenu.skillName = skill;
				}

				itemMenu.slot = slot;
				if (level == -1) {
					itemMenu.hasLevelRequirement = false;
				}
				else {
					itemMenu.hasLevelRequirement = true;
					itemMenu.requirementLevel = level;
				}
				if (permission == null) {
					itemMenu.hasPermissionRequirement = false;
				}
				else {
					itemMenu.hasPermissionRequirement = true;
					itemMenu.requirementPermission = permission;
				}

				// A later entry for the same slot replaces the earlier one in both the map and the
				// inventory.
				items.put(slot, itemMenu);

				inventory.setItem(slot, itemMenu.itemstack.build());
			}
		}
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Returns null for a slot that has no configured item.
	 */
	public MenuItem getSlot(int slot) {
		return items.get(slot);
	}

	public void destroy() {
		MENUS.remove(player.getUniqueId());

		items.clear();
		inventory.clear();

		// Nulling the fields leaves this menu unusable, and update or open would fail after this.
		inventory = null;
		player = null;
	}

	public void update() {
		Client client = MegaSkillsPlugin.getClientManager().getClient(player);
		// Clearing first leaves empty any slot the fresh parse no longer fills in the inventory.
		inventory.clear();

		parseMenu(MegaSkillsPlugin.getInstance().getConfig(), client);
	}

	public void open() {
		// Update the items
		update();

		player.openInventory(inventory);
	}

	/**
	 * A data holder filled field by field in parseMenu. The requirement values mean something only
	 * when the matching has flag is true.
	 */
	public class MenuItem {
		public ItemStackBuilder itemstack;
		public int slot;
		public Action action;
		public String skillName;

		// Requirements
		public boolean hasLevelRequirement;
		public int requirementLevel;

		public boolean hasPermissionRequirement;
		public String requirementPermission;

		public MenuItem(ItemStackBuilder itemstack) {
			this.itemstack = itemstack;
		}
	}
}
