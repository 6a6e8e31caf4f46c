/*
 * Defines the experience messages shown in the actionbar and chat, plus experience per killed
 * entity type. It then turns the kill values into a per-EntityType table that getEntityExpValue
 * reads. A living type with no key of its own falls back to the DEFAULT value.
 */
package com.elnolor.megaskills.config.misc;

import com.elnolor.megaskills.config.ConfigHub;
import com.elnolor.megaskills.utils.Utils;

import java.util.HashMap;

import org.bukkit.entity.EntityType;

public class ExperienceConfig extends ConfigHub {
	
	public static final String EXP_ROOT = "Base.Experience.Gain.Kill.";
	
	/**
	 * A static table shared by every instance. Only update() fills it.
	 */
	public static HashMap<EntityType, Integer> expPerType = new HashMap<EntityType, Integer>();

	@Override
	public void init() {
		addSetting("Base.Experience.Actionbar.Enabled", true);
		addSetting("Base.Experience.Actionbar.Message.Content", "&2+%Exp_Amount% Exp");
		addSetting("Base.Experience.Actionbar.Message.BoosterSuffix", " &b(+%Exp_Bonus% Booster Exp)");
		
		addSetting("Base.Experience.Chat.Enabled", false);
		addSetting("Base.Experience.Chat.Message.Content", "&2+%Exp_Amount_Plus_Bonus% Exp");
		addSetting("Base.Experience.Chat.Message.BoosterSuffix", " &b(%Exp_Bonus% Booster Exp)");
		
		addSetting(EXP_ROOT + "PLAYER", 25);
		
		addSetting(EXP_ROOT + "DEFAULT", 10);
		
		// Registers a key for each living type already in the file, using DEFAULT as a
		// placeholder. update() then replaces it with the file's own value, because the key is
		// present.
		for (EntityType type : EntityType.values()) {
			if (type.isAlive()) {
				if (isSettingInFile(EXP_ROOT + type.name())) {
					addSetting(EXP_ROOT + type.name(), getSettings().get(EXP_ROOT + "DEFAULT"));
				}
			}
		}
		
		// Sample per-mob values are added only when the file has no DEFAULT key yet. update() then
		// writes them into the config.
		if (!isSettingInFile(EXP_ROOT + "DEFAULT")) {
			addSetting(EXP_ROOT + "COW", 5);
			addSetting(EXP_ROOT + "CHICKEN", 2);
			addSetting(EXP_ROOT + "SHEEP", 4);
			addSetting(EXP_ROOT + "PIG", 4);
			addSetting(EXP_ROOT + "HORSE", 5);
			addSetting(EXP_ROOT + "WOLF", 8);
			addSetting(EXP_ROOT + "BAT", 30);
			addSetting(EXP_ROOT + "BLAZE", 10);
			
			addSetting(EXP_ROOT + "WITHER", 2000);
			addSetting(EXP_ROOT + "ENDER_DRAGON", 3000);
		}
	}
	
	@Override
	public void update() {
		super.update();
		for (EntityType type : EntityType.values()) {
			if (type.isAlive()) {
				Utils.debug(EXP_ROOT + type.name() + " : " + settings.containsKey(EXP_ROOT + type.name()));
				// The cast needs an integer setting. A non-integer value in the file would fail
				// here.
				if (settings.containsKey(EXP_ROOT + type.name()))
					expPerType.put(type, (int) getSettings().get(EXP_ROOT + type.name()));
				else
					expPerType.put(type, (int) getSettings().get(EXP_ROOT + "DEFAULT"));
			}
		}
	}
	
	/**
	 * Returns 0 for types with no entry, such as non-living types, or for any lookup made before
	 * update() has run.
	 */
	public static int getEntityExpValue(EntityType type) {
		if (expPerType.containsKey(type)) {
			return expPerType.get(type);
		}

		return 0;
	}
	
}
