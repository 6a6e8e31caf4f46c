/*
 * Supplies default settings for the profile menu: the inventory title, the row count and, on first
 * setup only, a slot layout. Slot names, lore and item strings carry %...% placeholders. Keys
 * follow the pattern Menu.Slots.<index>.<field>. Two helpers each build one slot per skill, one
 * for upgrading the skill and one for its booster.
 */
package com.elnolor.megaskills.config.misc;

import com.elnolor.megaskills.config.ConfigHub;

import java.util.Arrays;

public class MenuConfig extends ConfigHub {
	
	@Override
	public void init() {
		
		addSetting("Menu.Inventory.Name", "&7My Profile");
		addSetting("Menu.Inventory.Rows", 3);
		
		// The whole slot layout is added only when Menu.Slots is absent, so slots already set in
		// the file are never mixed with these defaults.
		if (!isSettingInFile("Menu.Slots")) {
			String root = "Menu.Slots";
			addSetting(root+".0.Name", "&2%Client_Points% Points");
			addSetting(root+".0.Lore", Arrays.asList("&7Use points to upgrade skills"));
			addSetting(root+".0.Item", "BOOK 0 %Client_Points_Itemstack_Amount%");
			
			addSetting(root+".8.Name", "&2         %Player_Name%");
			addSetting(root+".8.Lore", Arrays.asList("&7----------------------", "&7             %Client_ExperiencePercent%", "&7    %Client_ExperiencePercentBar_Large%", "", "", "&7   %Client_ExperienceLeft% Exp untill Level %Client_Level_Next%", "&7----------------------"));
			addSetting(root+".8.Item", "SKULL_ITEM 3 1 Head=%Player_Name%");
			
			
			// With offset 2, skill slots fall at 11 to 15 and booster slots directly below them at
			// 20 to 24, inside the 27 slots of three 9-slot rows.
			int offset = 2;
			createSkillSlot(9+offset, "Featherfeet");
			createSkillSlot(10+offset, "Archery");
			createSkillSlot(11+offset, "Hearts");
			createSkillSlot(12+offset, "Defence");
			createSkillSlot(13+offset, "Strength");
			
			createSkillBoosterSlot(18+offset, "Featherfeet");
			createSkillBoosterSlot(19+offset, "Archery");
			createSkillBoosterSlot(20+offset, "Hearts");
			createSkillBoosterSlot(21+offset, "Defence");
			createSkillBoosterSlot(22+offset, "Strength");
		}
	}
	
	/**
	 * Builds the slot for one skill. For example, createSkillSlot(12, "Archery") writes
	 * Menu.Slots.12.Name, .Lore, .Item, .Action and .Skill, with placeholders such as
	 * %Client_Skill_Archery_Amount%. Action UPGRADE together with Skill ties the slot to upgrading
	 * that skill.
	 */
	public void createSkillSlot(int slot, String skill) {
		String root = "Menu.Slots."+slot;
		addSetting(root + ".Name", "&2%Skill_" + skill + "_DisplayName%" + " %Client_Skill_" + skill + "_Amount% level");
		addSetting(root + ".Lore", Arrays.asList(
				"&7%Skill_" + skill + "_Description%",
				"",
				"&eYou are at %Client_Skill_" + skill + "_Amount% of %Client_Skill_" + skill + "_Max% (%Client_Skill_" + skill + "_Max_Percent%)",
				"",
				"&7(Click to upgrade)"
				));
		addSetting(root + ".Item", "%Skill_" + skill + "_Material% 0 %Client_Skill_" + skill + "_Itemstack_Amount%");
		addSetting(root + ".Action", "UPGRADE");
		addSetting(root + ".Skill", skill);
	}
	
	/**
	 * A booster slot gets only a name, lore and a fixed item, with no Action or Skill keys. Its
	 * name shows the unlocked state through the booster placeholders.
	 */
	public void createSkillBoosterSlot(int slot, String skill) {
		String root = "Menu.Slots."+slot;
		addSetting(root + ".Name", "&2%Skill_" + skill + "_Booster_Name% " + "%Skill_" + skill + "_Booster_Is_Unlocked_ChatColor%" + "[%Skill_" + skill + "_Booster_Is_Unlocked%]");
		addSetting(root + ".Lore", Arrays.asList("&7%Skill_" + skill + "_Booster_Description%"));
		addSetting(root + ".Item", "FIREBALL 0 1");
	}
}
