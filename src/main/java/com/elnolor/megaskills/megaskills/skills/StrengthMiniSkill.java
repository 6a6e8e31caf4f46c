/*
 * Boosts sword damage by a flat amount, the skill level times a per-victim-type setting, and gives
 * a right-click "Decimate" booter that doubles that damage for a set time. The berserk map is the
 * state shared between handlers. onClick adds the player's UUID and schedules its removal after
 * Length seconds, and onHit doubles damage while the UUID is present. Mob and player victims each
 * have their own bonus factor and on/off switch.
 */
package com.elnolor.megaskills.megaskills.skills;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class StrengthMiniSkill extends MegaSkill {

	// Booter-related
	private HashMap<UUID, Long> berserk = new HashMap<>();

	public StrengthMiniSkill() {
		super("Strength", "Strength", "Increase the amount of damage done by a sword.", 50);
		setIcon(new ItemStackBuilder(Material.IRON_SWORD));
	}

	@Override
	public void init() {
		super.init();
		addSetting("Skill." + getName() + ".DamageIncreasePercent.toPlayers", 0.10);
		addSetting("Skill." + getName() + ".DamageIncreasePercent.toMobs", 0.2);
		addSetting("Skill." + getName() + ".DamageIncrease.OnMobs", true);
		addSetting("Skill." + getName() + ".DamageIncrease.OnPlayers", true);

		addSetting("Skill." + getName() + ".Booter.Enabled", true);
		addSetting("Skill." + getName() + ".Booter.Name", "Decimate");
		addSetting("Skill." + getName() + ".Booter.Description", "10 seconds of double damage");
		addSetting("Skill." + getName() + ".Booter.RequiredLevel", 25);
		addSetting("Skill." + getName() + ".Booter.Decimate.Length", 10);

		addSetting("Skill." + getName() + ".Booter.Decimate.Message.Start", "&cDecimate mode enabled!");
		addSetting("Skill." + getName() + ".Booter.Decimate.Message.End", "&cDecimate mode disabled.");
	}

	// Booter - Decimate
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		Client client = MegaSkillsPlugin.getClientManager().getClient(player);

		if (!isEnabled()) {
			return;
		}
		if (!getSettingBoolean("Skill." + getName() + ".Booter.Enabled")) {
			return;
		}

		int strengthLvl = client.getSkillLevel(getName());

		// Check for level requirements
		if (strengthLvl < getSettingInt("Skill." + getName() + ".Booter.RequiredLevel")) {
			return;
		}

		// Matches Bukkit's RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK actions only.
		if (!e.getAction().name().contains("RIGHT_CLICK")) {
			return;
		}

		if (player.getItemInHand() == null) {
			return;
		}

		// Any material whose name contains SWORD counts, such as IRON_SWORD or DIAMOND_SWORD.
		if (!player.getItemInHand().getType().name().contains("SWORD")) {
			return;
		}

		// A player already in Decimate cannot restart it, so timers never overlap.
		if (berserk.containsKey(player.getUniqueId())) {
			return;
		}

		// With Length 10, the stored value is now plus 10000 ms.
		berserk.put(player.getUniqueId(), getSettingInt("Skill." + getName() + ".Booter.Decimate.Length") * 1000 + System.currentTimeMillis());

		message(player, "Skill." + getName() + ".Booter.Decimate.Message.Start");

		// The delay is in server ticks, 20 per second, so Length 10 gives 200 ticks. The sync task
		// runs on the main server thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(MegaSkillsPlugin.getInstance(), () -> {
			berserk.remove(player.getUniqueId());

			message(player, "Skill." + getName() + ".Booter.Decimate.Message.End");

		}, getSettingInt("Skill." + getName() + ".Booter.Decimate.Length") * 20);
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		if (e.getDamager() instanceof Player) {
			Player player = (Player) e.getDamager();
			if (player.getItemInHand() == null || !player.getItemInHand().getType().name().contains("SWORD")) {
				return;
			}

			boolean vicIsPlayer = false;
			if (e.getEntity() instanceof Player) {
				vicIsPlayer = true;

				// A disabled victim type gets no bonus and no Decimate doubling either, because
				// the method returns before any damage is changed.
				if (!getSettingBoolean("Skill." + getName() + ".DamageIncrease.OnPlayers")) {
					return;
				}
			}
			if (!(e.getEntity() instanceof Player)) {
				if (!getSettingBoolean("Skill." + getName() + ".DamageIncrease.OnMobs")) {
					return;
				}
			}

			Client client = MegaSkillsPlugin.getClientManager().getClient(player);
			if (!isEnabled()) {
				return;
			}

			int strengthLvl = client.getSkillLevel(getName());
			float damageIncreasePercent = getSettingFloat("Skill." + getName() + ".DamageIncreasePercent.toMobs");
			if (vicIsPlayer) {
				damageIncreasePercent = getSettingFloat("Skill." + getName() + ".DamageIncreasePercent.toPlayers");
			}

			double damage = e.getDamage();
			// The factor is added as a flat amount, not as a fraction of the base. At level 20, a
			// mob takes 20 × 0.2 = 4 extra damage and a player takes 2.
			damage += (strengthLvl * damageIncreasePercent);

			// Doubling comes after the flat bonus, so 7 base plus 4 becomes 22. The booter switch
			// and the level are checked again, so turning the booter off or dropping below the
			// level stops doubling at once.
			if (berserk.containsKey(player.getUniqueId())) {
				if (getSettingBoolean("Skill." + getName() + ".Booter.Enabled")) {
					if (getSettingInt("Skill." + getName() + ".Booter.RequiredLevel") <= strengthLvl) {
						damage *= 2;
					}
				}
			}

			// update damage
			e.setDamage(damage);
		}
	}

	/**
	 * Strength is applied per hit in onHit, so applying it changes nothing on the player.
	 */
	@Override
	public void onApply(Player player, Client client) {
		if (!isEnabled()) {
			return;
		}
	}

	/**
	 * No player attribute is changed, so resetting has nothing to undo.
	 */
	@Override
	public void onReset(Player player, Client client) {

	}
}
