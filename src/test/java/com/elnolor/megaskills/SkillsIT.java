/*
 * Drives chat, menu clicks, hits, falls, respawns and item use on the test server with small
 * config overrides. It checks the chat prefix and each skill's effect through the damage and
 * health lines printed.
 */
package com.elnolor.megaskills;

import static com.elnolor.megaskills.StandInServer.assertShows;
import static com.elnolor.megaskills.StandInServer.run;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * Chat, the menu and the five skills, driven by game actions on the stand-in server.
 */
public class SkillsIT {

	@Test
	public void chatLinesGetTheLevelPrefixWhileEnabled() throws Exception {
		// Chat puts the sender's level in brackets before the name unless the prefix is turned
		// off.
		assertShows(run((String) null, "join Steve", "join Alex", "chat Steve hello"), "[Alex] [1]<Steve> hello");
		String out = run("{Base: {Language: {Chat: {Prefix: {Enabled: false}}}}}", "join Steve", "join Alex", "chat Steve hello");
		assertShows(out, "[Alex] <Steve> hello");
	}

	@Test
	public void clickingASkillSlotUpgradesItForAPoint() throws Exception {
		// With one point, the first click on slot 11 upgrades and the second, with none left, does
		// not; a skill already past its max reports Maxed out instead.
		String out = run((String) null, "join Steve", "skills points add 1 Steve", "chat Steve /skills", "click Steve 11",
				"click Steve 11", "show Steve", "skills skill add 100 Steve Archery", "skills points add 1 Steve", "click Steve 12");
		assertShows(out, "[Steve] :: Upgraded Featherfeet to 1 ::", "slot 11: FEATHER x1 name=FeatherFeet 1 level",
				"slot 0: BOOK x1 name=0 Points", "[Steve] :: Maxed out Archery ::");
		assertFalse(out, out.contains("Upgraded Featherfeet to 2"));
		// Six rows, and a click in the player's own hotbar below the menu, whose slot 0 upgrades.
		out = run("{Menu: {Inventory: {Rows: 6}, Slots: {0: {Item: 'BOOK 0 1', Action: UPGRADE, Skill: Archery},"
				+ " 45: {Item: 'FEATHER 0 1', Action: UPGRADE, Skill: Featherfeet}}}}", "join Steve", "skills points add 2 Steve",
				"give Steve BOOK", "chat Steve /skills", "click Steve 81", "click Steve 45");
		// Six rows make 54 menu slots and 27 inventory slots follow, so raw slot 81 is the first
		// hotbar slot, which holds the given book.
		assertShows(out, "[Steve] :: Upgraded Featherfeet to 1 ::");
		assertFalse(out, out.contains("Upgraded Archery"));
	}

	@Test
	public void skillNameDescriptionAndMaxLevelComeFromTheConfig() throws Exception {
		// The name and description come from the config, with $1 shown as written; MaxLevel 2 lets
		// only two of the three clicks upgrade.
		String out = run("{Skill: {Featherfeet: {Name: Floaty, Description: Land softly for $1, MaxLevel: 2}}}", "join Steve",
				"skills points add 3 Steve", "chat Steve /skills", "click Steve 11", "click Steve 11", "click Steve 11");
		assertShows(out, "slot 11: FEATHER x1 name=Floaty 0 level lore=Land softly for $1", "You are at 0 of 2",
				"[Steve] :: Maxed out Featherfeet ::");
		assertFalse(out, out.contains("Upgraded Featherfeet to 3"));
	}

	@Test
	public void archeryAddsArrowDamageAndExplodesFromItsLevel() throws Exception {
		// Chance 1.0 forces the explosion roll; at Archery 20 an arrow hit of 5 does 9 while a
		// melee hit stays 5, and at 25 an arrow on a player does 6.25.
		String out = run("{Skill: {Archery: {Booter: {Explosion: {Chance: 1.0}}}}}", "join Steve", "join Alex",
				"skills skill add 20 Steve Archery", "hit Steve ZOMBIE 5 arrow", "hit Steve ZOMBIE 5",
				"skills skill add 5 Steve Archery", "hit Steve Alex 5 arrow");
		assertShows(out, "ZOMBIE took 9.0 damage (11.0/20.0)", "ZOMBIE took 5.0 damage (6.0/20.0)", "explosion at ",
				"[Steve] You have hit your victim with an explosive arrow.", "[Alex] You have been hit by an explosive arrow.",
				"Alex took 6.25 damage");
	}

	@Test
	public void defenceLowersDamageByLevel() throws Exception {
		// Block chance and the booster are off, so only the level counts: at Defence 20 a hit of 5
		// lands as 3 and a hit of 1 as 0, not below, while the defender's own hit is unchanged.
		String out = run("{Skill: {Defence: {DefenceByChance: {Enabled: false}, Booter: {Enabled: false}}}}", "join Steve",
				"skills skill add 20 Steve Defence", "hit Steve ZOMBIE 1", "join Alex", "hit Alex Steve 5", "hit Alex Steve 1");
		assertShows(out, "Steve took 3.0 damage (17.0/20.0)", "ZOMBIE took 1.0 damage", "Steve took 0.0 damage (17.0/20.0)");
	}

	@Test
	public void defenceByChanceBlocksHitsFromItsLevel() throws Exception {
		// Block chance 1.0 at level 15 cancels the hit and tells both players.
		String out = run("{Skill: {Defence: {Booter: {Block: {Chance: 1.0}}}}}", "join Steve", "join Alex",
				"skills skill add 15 Steve Defence", "hit Alex Steve 5");
		assertShows(out, "damage to Steve cancelled", "[Alex] Blockage has stopped an incoming attack!",
				"[Steve] Blockage has stopped an incoming attack!");
	}

	@Test
	public void featherfeetLowersFallDamageAndStomps() throws Exception {
		// At Featherfeet 50 a fall of 10 does 5 to the faller, while the nearby sneaking player
		// takes 6 and the zombie 10.
		String out = run((String) null, "join Steve", "join Alex", "skills skill add 50 Steve Featherfeet", "near Steve Alex",
				"near Steve ZOMBIE", "sneak Alex true", "fall Steve 10");
		assertShows(out, "Steve took 5.0 damage", "Alex took 6.0 damage", "ZOMBIE took 10.0 damage");
	}

	@Test
	public void heartsRaiseMaxHealthAndStealHealth() throws Exception {
		// Hearts set while offline show after rejoining: 24 levels raise max health from 20 to 44,
		// one clicked upgrade raises it to 45, and respawning fills it.
		String out = run("{Skill: {Hearts: {Booter: {HealthSteal: {Chance: 1.0}}}}}", "join Steve", "quit Steve",
				"skills skill add 24 Steve Hearts", "join Steve", "show Steve", "skills points add 1 Steve", "chat Steve /skills",
				"click Steve 13", "hit Steve ZOMBIE 5", "respawn Steve", "show Steve");
		assertShows(out, "[Steve] health 20.0/44.0", "[Steve] Stole 2.5 Hearts", "[Steve] health 45.0/45.0");
	}

	@Test
	public void strengthAddsMeleeDamageAndDecimates() throws Exception {
		// Right-clicking a sword turns Decimate on, so a hit of 5 does 20; after the wait it is
		// off, Strength 25 makes 5 do 10, and an empty hand leaves 5.
		String out = run((String) null, "join Steve", "skills skill add 25 Steve Strength", "give Steve IRON_SWORD", "rightclick Steve",
				"hit Steve ZOMBIE 5", "wait 10", "hit Steve ZOMBIE 5", "give Steve AIR", "hit Steve ZOMBIE 5");
		assertShows(out, "[Steve] Decimate mode enabled!", "ZOMBIE took 20.0 damage (0.0/20.0)", "[Steve] Decimate mode disabled.",
				"ZOMBIE took 10.0 damage (10.0/20.0)", "ZOMBIE took 5.0 damage (5.0/20.0)");
	}
}
