/*
 * Types console and player commands into the test server and checks the replies printed for each
 * receiver and the YAML data saved per player. Tests that read saved data pass their own folder.
 * An offline target is set up by a join and a quit first, so that it has a saved file.
 */
package com.elnolor.megaskills;

import static com.elnolor.megaskills.StandInServer.assertShows;
import static com.elnolor.megaskills.StandInServer.data;
import static com.elnolor.megaskills.StandInServer.folder;
import static com.elnolor.megaskills.StandInServer.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The /skills commands, typed by the console or a player on the stand-in server.
 */
public class CommandsIT {

	@Test
	public void skillsOpensTheProfileMenu() throws Exception {
		// The player's /skills opens the default menu, while the console's bare skills command is
		// refused with its own message.
		String out = run((String) null, "join Steve", "chat Steve /skills", "skills");
		assertShows(out, "[Steve] inventory \"My Profile\"", "slot 0: BOOK x1 name=0 Points lore=Use points to upgrade skills",
				"slot 8: SKULL_ITEM:3 x1 name=         Steve", "Exp untill Level 2",
				"slot 11: FEATHER x1 name=FeatherFeet 0 level lore=Take less fall damage",
				"slot 12: BOW x1", "slot 13: APPLE x1", "slot 14: IRON_CHESTPLATE x1", "slot 15: IRON_SWORD x1",
				"slot 20: FIREBALL x1 name=Stomp [Locked] lore=Damage those you land on", "slot 24: FIREBALL x1 name=Decimate [Locked]",
				"[Console] You're a console silly, you can't do this command");
	}

	@Test
	public void infoNamesTheMakerAndBuyer() throws Exception {
		// ms reaches the same commands as skills; only the start of the buyer line is checked, not
		// its value.
		String out = run((String) null, "join Alex", "chat Alex /ms info");
		assertShows(out, "[Alex] This plugin was fully developed by Arvo Lindqvist", "[Alex] Buyer: ");
	}

	@Test
	public void helpSendsEveryHelpLineInKeyOrder() throws Exception {
		String out = run((String) null, "skills help");
		// Splitting on the console prefix with limit -1 gives one more piece than there are
		// prefixes, so 24 pieces mean 23 console lines; the index checks then fix their order.
		assertEquals(23, out.split("\\[Console\\] ", -1).length - 1);
		int header = out.indexOf("==[ MegaSkills ]=="), bottle = out.indexOf("bottle give <PlayerName> <amount>"),
				details = out.indexOf("/MegaSkill Details"), exp = out.indexOf("/MegaSkill exp add"), booster = out.indexOf("booster start");
		assertTrue(out, header >= 0 && header < bottle && bottle < details && details < exp && exp < booster);
	}

	@Test
	public void detailsListsTheSkillSettings() throws Exception {
		// Skill names match regardless of case, as archery shows, and an unknown name gets Invalid
		// Skill.
		String out = run((String) null, "skills details archery", "skills details Swimming");
		assertShows(out, "[Console] Archery's setting", "[Console] Skill.Archery.Booter.RequiredLevel 25",
				"[Console] Skill.Archery.DamageIncreasePercent.toMobs 0.2", "[Console] Invalid Skill.");
	}

	@Test
	public void resetClearsAnOnlineAndAnOfflinePlayer() throws Exception {
		File folder = folder(null);
		// The online player is reset and then saved by quitting; the offline one first gets
		// experience and a skill level in its file, and the reset clears those there too.
		String out = run(folder, "join Steve", "skills points add 3 Steve", "skills skill add 4 Steve Hearts", "skills reset Steve",
				"quit Steve", "join Bob", "quit Bob", "skills exp add 1000 Bob", "skills skill add 2 Bob Archery", "skills reset Bob");
		assertShows(out, "[Console] Reset Bob.");
		assertShows(data(folder, "Steve"), "Points: 0\n", "Hearts: 0\n");
		assertShows(data(folder, "Bob"), "Points: 0\n", "Level: 1\n", "Exp: 0\n", "Archery: 0\n");
	}

	@Test
	public void bottleGiveGivesANamedBottle() throws Exception {
		// bottle give takes the name before the amount; an offline target, a non-number and a
		// missing amount each fail, so only one bottle reaches slot 0.
		String out = run((String) null, "join Steve", "skills bottle give Steve 50", "skills bottle give Bob 50",
				"skills bottle give Steve lots", "skills bottle give Steve", "show Steve");
		assertShows(out, "slot 0: EXP_BOTTLE x1 name=Enhanced Exp - 50 EXP", "[Console] Player Not Online",
				"[Console] Please enter in a number", "[Console] /MegaSkill bottle give <PlayerName> <amount>");
	}

	@Test
	public void boosterStartAnnouncesAndMultipliesExperience() throws Exception {
		File folder = folder(null);
		// A zombie kill gives 10 experience, and amplifier 2 adds another 10, so the saved total
		// is 10 × 2 = 20.
		String out = run(folder, "join Steve", "skills booster start Bob 2 30", "kill Steve ZOMBIE");
		assertShows(out, "[Console] Sucessfully create a new booster",
				"[Steve] Bob has given a booster to the server that will times your Experience by 2.0!",
				"[Steve] [actionbar] +10 Exp (+10.0 Booster Exp)");
		assertShows(data(folder, "Steve"), "Exp: 20\n");
	}

	@Test
	public void boosterStopGoesBackToNone() throws Exception {
		// Stopping puts info back to the no-booster values: no creator and amplifier 1.0.
		String out = run((String) null, "skills booster start Bob 2 30", "skills booster stop", "skills booster info");
		assertShows(out, "[Console] Sucessfully stopped the current booster", "[Console] Creator: None", "[Console] Amplifier: 1.0");
	}

	@Test
	public void boosterInfoShowsGiverAmplifierAndTimeLeft() throws Exception {
		String out = run((String) null, "skills booster start Bob 1.5 30", "skills booster info");
		assertShows(out, "[Console] Creator: Bob", "[Console] Amplifier: 1.5");
		// The (?s) flag lets . cross line breaks; the time left reads 30.0 or 29.x because a
		// moment passes between start and info.
		assertTrue(out, out.matches("(?s).*Remaing Time: (29\\.\\d+|30\\.0).*"));
	}

	@Test
	public void experienceAddLevelsUpOnlineAndKeepsOffline() throws Exception {
		File folder = folder(null);
		// 350 experience lifts the online player to level 2 for 300, leaving 50 and one point;
		// experience is an alias for exp, and a name with no saved data is not found.
		String out = run(folder, "join Steve", "skills exp add 350 Steve", "join Bob", "quit Bob", "ms experience add 50 Bob",
				"skills exp add 50 Nobody");
		assertShows(out, "[Console] 350 Exp added to Steve", "[Steve] :: You have Leveled up to 2 ::", "[Console] Player Not Found");
		assertShows(data(folder, "Steve"), "Level: 2\n", "Exp: 50\n", "Points: 1\n");
		assertShows(data(folder, "Bob"), "Exp: 50\n");
	}

	@Test
	public void levelCommandsChangeTheLevel() throws Exception {
		File folder = folder(null);
		// Level add 4 then remove 1 takes level 1 to 5 and then to 4; an opped player's reply goes
		// to that player, not to the console.
		String out = run(folder, "join Bob", "join Eve", "quit Bob", "quit Eve", "skills level add 4 Bob", "skills level remove 1 Bob",
				"join Steve", "op Steve", "chat Steve /skills level add 2 Eve", "skills level reset Eve");
		assertShows(out, "[Steve] 2 levels added to Eve", "[Console] Reset Eve's Levels");
		assertShows(data(folder, "Bob"), "Level: 4\n");
		assertShows(data(folder, "Eve"), "Level: 1\n");
	}

	@Test
	public void pointsCommandsChangeThePoints() throws Exception {
		File folder = folder(null);
		// 5 points minus 2 leaves 3, and a reset sets 0.
		String out = run(folder, "join Bob", "join Eve", "quit Bob", "quit Eve", "skills points add 5 Bob", "skills points remove 2 Bob",
				"skills points add 5 Eve", "skills points reset Eve");
		assertShows(out, "[Console] 5 points added to Bob", "[Console] 2 points removed from Bob",
				"[Console] Reset Eve's Points");
		assertShows(data(folder, "Bob"), "Points: 3\n");
		assertShows(data(folder, "Eve"), "Points: 0\n");
	}

	@Test
	public void skillCommandsChangeASkillLevel() throws Exception {
		File folder = folder(null);
		// Archery 5 minus 2 leaves 3 even with the skill named in lower case, and a reset sets
		// Hearts back to 0.
		run(folder, "join Bob", "quit Bob", "skills skill add 5 Bob Archery", "skills skill remove 2 Bob archery",
				"skills skill add 3 Bob Hearts", "skills skill reset Bob Hearts");
		assertShows(data(folder, "Bob"), "Archery: 3\n", "Hearts: 0\n");
	}

	@Test
	public void commandPathsPickTheLongestMatchAndCheckArguments() throws Exception {
		File folder = folder(null);
		// The unopped player's points add is denied and leaves no Points key in its file;
		// megaskillbooster starts a booster that ms booster info reports, and each malformed
		// argument gets its own message.
		String out = run(folder, "join Alex", "chat Alex /skills points add 5 Alex", "megaskillbooster start Bob 3 10",
				"ms booster info", "skills exp add 5", "skills level add five Bob", "skills skill add 1 Bob Swimming",
				"skills skill reset Bob", "quit Alex");
		assertShows(out, "[Alex] You don't have permission", "[Console] Creator: Bob",
				"[Console] /MegaSkill exp add <amount> <PlayerName>", "[Console] Please enter in a number",
				"[Console] Invalid Skill", "[Console] /MegaSkill skill reset <PlayerName> <SkillName>");
		assertFalse(data(folder, "Alex").contains("Points"));
	}

	@Test
	public void removalsStopAtTheLowestValueAndResetsClear() throws Exception {
		File folder = folder(null);
		// Removing 150 from 100 experience stops at 0, and level 3 minus 5 stops at 1; a booster
		// started for -1 has already ended, so info shows the no-booster values.
		String out = run(folder, "join Bob", "join Eve", "join Ann", "quit Bob", "quit Eve", "quit Ann", "skills exp add 100 Bob",
				"skills exp remove 150 Bob", "skills exp add 100 Eve", "skills exp reset Eve", "skills level add 2 Ann",
				"skills level remove 5 Ann", "skills booster start Bob 2 -1", "skills booster info");
		assertShows(data(folder, "Bob"), "Exp: 0\n");
		assertShows(data(folder, "Eve"), "Exp: 0\n");
		assertShows(data(folder, "Ann"), "Level: 1\n");
		assertShows(out, "[Console] Creator: None", "[Console] Amplifier: 1.0", "[Console] Remaing Time: 0.0");
	}
}
