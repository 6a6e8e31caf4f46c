/*
 * Checks how experience comes from mob and player kills, bottles, boosters and commands, and how
 * it turns into levels and points under the curved and linear tables and the max level, by reading
 * the output and the saved player files.
 */
package com.elnolor.megaskills;

import static com.elnolor.megaskills.StandInServer.assertShows;
import static com.elnolor.megaskills.StandInServer.data;
import static com.elnolor.megaskills.StandInServer.folder;
import static com.elnolor.megaskills.StandInServer.run;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Experience from kills and bottles, levels, points and the level table.
 */
public class ExperienceIT {

	@Test
	public void killsGiveTheExperienceOfTheirTypeAndLevelUp() throws Exception {
		File folder = folder(null);
		// Cow 5, zombie 10 and a player kill 25 make 40; adding 250 gives 290, and one more zombie
		// reaches exactly 300 for level 2, with 0 left and one point.
		String out = run(folder, "join Steve", "join Alex", "kill Steve COW", "kill Steve ZOMBIE", "kill Steve Alex",
				"skills exp add 250 Steve", "kill Steve ZOMBIE");
		assertShows(out, "[Steve] [actionbar] +5 Exp", "[Steve] [actionbar] +10 Exp", "[Steve] [actionbar] +25 Exp",
				"[Steve] :: You have Leveled up to 2 ::");
		assertShows(data(folder, "Steve"), "Level: 2\n", "Points: 1\n", "Exp: 0\n");
	}

	@Test
	public void rightClickingAnEnhancedBottleGivesItsExperience() throws Exception {
		File folder = folder(null);
		// Two bottles are given but the right-click uses one, leaving a single bottle and 50
		// experience.
		String out = run(folder, "join Steve", "skills bottle give Steve 50", "skills bottle give Steve 50", "rightclick Steve",
				"show Steve");
		assertShows(out, "[Steve] You've successfully given yourself 50Exp", "slot 0: EXP_BOTTLE x1 name=Enhanced Exp - 50 EXP");
		assertShows(data(folder, "Steve"), "Exp: 50\n");
	}

	@Test
	public void boosterMultipliesBottlesAndNamesTheBonus() throws Exception {
		// Chat experience messages are switched on; amplifier 2 turns the 50 bottle into 100 and
		// the 10 kill into 20, which saves 120.
		File folder = folder("{Base: {Experience: {Chat: {Enabled: true}}}}");
		String out = run(folder, "join Steve", "skills booster start Bob 2 30", "skills bottle give Steve 50", "rightclick Steve",
				"kill Steve ZOMBIE");
		assertShows(out, "[Steve] You've successfully given yourself 50Exp (+50.0 Booster Exp)", "[Steve] +20.0 Exp (10.0 Booster Exp)");
		assertFalse(out, out.contains("null"));
		assertShows(data(folder, "Steve"), "Exp: 120\n");
	}

	@Test
	public void oneGainGivesEveryLevelUpWithAPointEach() throws Exception {
		File folder = folder(null);
		// The online and the offline player reach the same result, so both paths carry several
		// level-ups from one gain.
		run(folder, "join Steve", "join Bob", "quit Bob", "skills exp add 1000 Steve", "skills exp add 1000 Bob");
		// Level 2 takes 300 and level 3 takes 400 on the curved table; 300 is left over.
		assertShows(data(folder, "Steve"), "Level: 3\n", "Exp: 300\n", "Points: 2\n");
		assertShows(data(folder, "Bob"), "Level: 3\n", "Exp: 300\n", "Points: 2\n");
	}

	@Test
	public void levelsStopAtTheMaxLevel() throws Exception {
		File folder = folder("{Base: {Level: {Max: 3}}}");
		// With Max 3, 5000 experience buys levels 2 and 3 for 700 and keeps the other 4300; more
		// levels or experience never pass level 3, though the reply still says 5 levels.
		String out = run(folder, "join Bob", "join Eve", "quit Bob", "quit Eve", "skills exp add 5000 Bob", "skills level add 5 Bob",
				"skills exp add 10 Bob", "skills level add 5 Eve");
		assertShows(out, "[Console] 5 levels added to Eve");
		assertShows(data(folder, "Bob"), "Level: 3\n", "Exp: 4310\n", "Points: 2\n");
		assertShows(data(folder, "Eve"), "Level: 3\n");
		// A level above a lowered max counts as the max: experience is kept, with no level-up.
		Files.write(new File(folder, "plugins/MegaSkills/config.yml").toPath(), "{Base: {Level: {Max: 2}}}".getBytes(UTF_8));
		run(folder, "join Bob", "kill Bob ZOMBIE", "skills exp add 10 Bob");
		assertShows(data(folder, "Bob"), "Level: 3\n", "Exp: 4330\n", "Points: 2\n");
	}

	@Test
	public void linearTableAsksTheSameForEveryLevel() throws Exception {
		File folder = folder("{Base: {Experience: {Linar: {Enabled: true}}}}");
		// Every level asks 400 here: 1000 − 400 − 400 leaves 200 at level 3.
		run(folder, "join Bob", "quit Bob", "skills exp add 1000 Bob");
		assertShows(data(folder, "Bob"), "Level: 3\n", "Exp: 200\n", "Points: 2\n");
	}
}
