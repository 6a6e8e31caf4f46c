/*
 * Holds one player's state in two maps of string to integer: miscs stores "Exp", "Points" and
 * "Level", and skills maps a skill name to its level. Entries that are absent read as 0, except
 * the level, which reads as 1. addExperience adds to the stored amount and then runs the level-up
 * loop, which spends experience on levels using the ExperienceManager thresholds and grants one
 * point per level. updateSkills re-applies every known skill by calling reset and then apply.
 */
package com.elnolor.megaskills.client;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.experience.ExperienceManager;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Client {
	
	private String name;
	private UUID uuid;
	/**
	 * getMiscs and getSkills return these live maps, so changes a caller makes to them show up
	 * here directly.
	 */
	private HashMap<String, Integer> miscs, skills;
	
	public Client(String name, UUID uuid) {
		this.name = name;
		this.uuid = uuid;
		this.miscs = new HashMap<>();
		this.skills = new HashMap<>();
	}
	
	public String getName() {
		return name;
	}
	
	public UUID getUuid() {
		return uuid;
	}
	
	public HashMap<String, Integer> getMiscs() {
		return miscs;
	}
	
	public int getSkillLevel(String name) {
		if (getSkills().containsKey(name)) {
			return getSkills().get(name);
		}
		return 0;
	}
	
	public HashMap<String, Integer> getSkills() {
		return skills;
	}
	
	public void updateSkills() {
		// The player is null when the UUID is not online. Skill names that the MegaSkillManager
		// does not know are skipped.
		Player player = Bukkit.getPlayer(getUuid());
		for (Map.Entry<String, Integer> entry : getSkills().entrySet()) {
			MegaSkill skill = MegaSkillsPlugin.getMegaSkillManager().getMegaSkill(entry.getKey());
			if (skill != null) {
				skill.onReset(player, this);
				skill.onApply(player, this);
			}
		}
	}

	public void setExperience(int experiences) {
		getMiscs().put("Exp", experiences);
	}
	
	public void setPoints(int points) {
		getMiscs().put("Points", points);
	}

	public void setLevel(int level) {
		// A level above the maximum is ignored, and the stored level stays as it was.
		if (level <= MegaSkillsPlugin.getExperienceManager().getMaxLevel()) {
			getMiscs().put("Level", level);
		}
	}

	/**
	 * A level at or above the manager's max level counts as the max.
	 */
	public boolean isAtMaxLevel() {
		if (getLevel() >= MegaSkillsPlugin.getExperienceManager().getMaxLevel()) {
			return true;
		}
		return false;
	}

	public int getExperience() {
		if (getMiscs().containsKey("Exp")) {
			return getMiscs().get("Exp");
		}
		return 0;
	}
	
	public int getPoints() {
		if (getMiscs().containsKey("Points")) {
			return getMiscs().get("Points");
		}
		return 0;
	}

	public int getLevel() {
		if (getMiscs().containsKey("Level")) {
				return getMiscs().get("Level");	
		}
		return 1;
	}

	public void addExperience(int experiences) {
		setExperience(getExperience() + experiences);
		calculateExperience();
	}
	
	public void addPoint(int points) {
		setPoints(getPoints() + points);
	}
	
	public void subtractPoint(int point) {
		setPoints(getPoints() - point);
	}
	
	public Player getPlayer() {
		return Bukkit.getPlayer(getUuid());
	}

	private void calculateExperience() {
		ExperienceManager expManager = MegaSkillsPlugin.getExperienceManager();
		// At max level, experience keeps building up without any level-up.
		if (isAtMaxLevel()) {
			return;
		}
		int currentLvl = getLevel();
		int exp = getExperience();
		int requiredExp = expManager.getExperience(currentLvl + 1);
		// Worked case, if level 2 costs 100 and level 3 costs 200: starting at level 1 with 250
		// experience gives level 2, 150 experience left and one point; 150 is below 200, so the
		// loop stops. The loop also ends once max level is reached.
		while (exp >= requiredExp && !isAtMaxLevel()) {
			setLevel(currentLvl + 1);
			setExperience(getExperience() - requiredExp);
			addPoint(1);
			currentLvl = getLevel();
			exp = getExperience();
			requiredExp = expManager.getExperience(currentLvl + 1);
			// Every level-up is done; only the message is skipped for an offline client.
			if (getPlayer() == null) {
				continue;
			}
			String txt = MegaSkillsPlugin.getTextConfig().getStringSetting("Base.Language.Level.LevelUp");
			txt = Utils.setUpPlaceholders(getPlayer(), this, txt);
			getPlayer().sendMessage(txt);
		}
	}

}
