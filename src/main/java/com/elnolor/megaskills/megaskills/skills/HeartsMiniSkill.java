/*
 * Raises a player's maximum health by their level in this skill times HeartsPerLevel, and from a
 * required level gives a chance to heal by the damage they deal. The settings are registered in
 * init with defaults under "Skill.<name>.", and every handler reads them through those keys.
 * onApply and onRespawn add the bonus. onReset puts maximum health back to a fixed 20.
 */
package com.elnolor.megaskills.megaskills.skills;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.utils.MathUtil;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class HeartsMiniSkill extends MegaSkill {

	public HeartsMiniSkill() {
		super("Hearts", "Hearts", "Increase the number of hearts.", 50);
		setIcon(new ItemStackBuilder(Material.APPLE));
	}

	@Override
	public void init() {
		super.init();
		addSetting("Skill." + getName() + ".HeartsPerLevel", 1);
		addSetting("Skill." + getName() + ".Booter.Enabled", true);
		addSetting("Skill." + getName() + ".Booter.Name", "Life Steal");
		addSetting("Skill." + getName() + ".Booter.Description", "10% chance of stealing health");
		addSetting("Skill." + getName() + ".Booter.RequiredLevel", 25);

		addSetting("Skill." + getName() + ".Booter.HealthSteal.Chance", 0.1);
		addSetting("Skill." + getName() + ".Booter.HealthSteal.Message.Player", "Stole %Health% Hearts from %Victim%");
		addSetting("Skill." + getName() + ".Booter.HealthSteal.Message.Mob", "Stole %Health% Hearts");
	}

	// Booter - HealthSteal Booter
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		// Cancelled hits give no heal, so another plugin that cancels the damage also stops the
		// steal.
		if (!isEnabled() || e.isCancelled()) {
			return;
		}
		if (!getSettingBoolean("Skill." + getName() + ".Booter.Enabled")) {
			return;
		}

		if (!(e.getDamager() instanceof Player)) {
			return;
		}

		Player player = (Player) e.getDamager();
		Client client = MegaSkillsPlugin.getClientManager().getClient(player);

		int heartLvl = client.getSkillLevel(getName());

		// Check for level requirements
		if (heartLvl < getSettingInt("Skill." + getName() + ".Booter.RequiredLevel")) {
			return;
		}

		// The heal goes ahead only when MathUtil.random() is at most the chance. With the default
		// of 0.1, a roll of 0.05 heals and a roll of 0.3 returns here.
		if (MathUtil.random() > getSettingFloat("Skill." + getName() + ".Booter.HealthSteal.Chance")) {
			return;
		}

		// The heal is skipped entirely rather than clamped. At 18 of 20 health, a 4-damage hit
		// would reach 22, so nothing is healed. Bukkit's setHealth rejects values above the
		// maximum.
		if (player.getHealth() + e.getDamage() > player.getMaxHealth()) {
			return;
		}

		player.setHealth(player.getHealth() + e.getDamage());

		
		String text = null;
		if (e.getEntity() instanceof Player) {
			text = rawMessage(player, "Skill." + getName() + ".Booter.HealthSteal.Message.Player");
		}
		else {
			text = rawMessage(player, "Skill." + getName() + ".Booter.HealthSteal.Message.Mob");			
		}
		
		// rawMessage may give null, and then the heal stays but no message is sent.
		if (text == null) {
			return;
		}
		
		if (e.getEntity() instanceof Player) {
			text = text.replaceAll("%Victim%", ((Player) e.getEntity()).getName() + "");
		}
		else {
			// Mobs have no player name, so their entity type stands in for %Victim%.
			text = text.replaceAll("%Victim%", e.getEntity().getType() + "");
		}
		// Health points are halved to hearts, so 6.0 damage gives 3.0 before Utils.round.
		text = text.replaceAll("%Health%", Utils.round(e.getDamage() / 2.0) + "");
		
		player.sendMessage(text);
	}

	@Override
	public void onReset(Player player, Client client) {
		player.setMaxHealth(20);
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player player = e.getPlayer();
		Client client = MegaSkillsPlugin.getClientManager().getClient(player);

		// Resetting first keeps the bonus from stacking across deaths. This runs before the
		// enabled check, so a disabled skill leaves the base maximum after respawn.
		player.resetMaxHealth();

		if (!isEnabled()) {
			return;
		}

		int heartLvl = client.getSkillLevel(getName());
		// For example, level 10 with HeartsPerLevel 1 adds 10 health points, taking a base of 20
		// to 30.
		double additionHearts = (double) heartLvl * getSettingInt("Skill." + getName() + ".HeartsPerLevel");

		player.setMaxHealth(player.getMaxHealth() + additionHearts);
	}

	@Override
	public void onApply(Player player, Client client) {
		if (!isEnabled()) {
			return;
		}

		int heartLvl = client.getSkillLevel(getName());
		double additionHearts = (double) heartLvl * getSettingInt("Skill." + getName() + ".HeartsPerLevel");

		// Adds to the current maximum without resetting it first, so each call adds another bonus.
		player.setMaxHealth(player.getMaxHealth() + additionHearts);
	}

}
