/*
 * Checks start-up: default config writing, later config edits taking effect, menu item strings
 * with placeholders, and player data surviving a quit and a full restart. Each run ends by
 * stopping the server, so a second run on the same folder is a restart.
 */
package com.elnolor.megaskills;

import static com.elnolor.megaskills.StandInServer.assertShows;
import static com.elnolor.megaskills.StandInServer.data;
import static com.elnolor.megaskills.StandInServer.folder;
import static com.elnolor.megaskills.StandInServer.run;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Enabling, config.yml, the menu layout it holds, and the players' saved data.
 */
public class StartIT {

	@Test
	public void enableWritesEveryDefaultAndStopSavesOnlinePlayers() throws Exception {
		File folder = folder(null);
		// The jar's file name need not be the plugin's name.
		new File(folder, "plugins/MegaSkills.jar").renameTo(new File(folder, "plugins/MegaSkills-1.0.jar"));
		// No quit is typed, so the saved points show that stopping the server saves online
		// players.
		String out = run(folder, "join Steve", "skills points add 2 Steve", "skills help", "kill Steve ZOMBIE");
		String config = new String(Files.readAllBytes(new File(folder, "plugins/MegaSkills/config.yml").toPath()), UTF_8);
		assertShows(config, "Slots:", "Rows: 3", "COW: 5", "DEFAULT: 10", "LevelUp:", "Featherfeet:", "Archery:", "Hearts:",
				"Defence:", "Strength:", "Linar:", "Curved:", "Max: 100");
		assertShows(out, "[Server] Enabling MegaSkills", "[Console] ---------------==[ MegaSkills ]==", "[Steve] [actionbar] +10 Exp");
		assertShows(data(folder, "Steve"), "Points: 2\n");
	}

	@Test
	public void configValuesWinOverDefaultsOnTheNextStart() throws Exception {
		File folder = folder(null);
		// A run with no lines only starts and stops the server, which writes the default config to
		// edit.
		run(folder);
		Path config = new File(folder, "plugins/MegaSkills/config.yml").toPath();
		String text = new String(Files.readAllBytes(config), UTF_8);
		Files.write(config, text.replace("DEFAULT: 10", "DEFAULT: 7").replace("My Profile", "Stats")
				.replace("Explosive Shot", "Big Bang").getBytes(UTF_8));
		String out = run(folder, "join Steve", "op Steve", "kill Steve ZOMBIE", "chat Steve /skills", "skills details Archery");
		assertShows(out, "[Steve] [actionbar] +7 Exp", "[Steve] inventory \"Stats\"", "[Console] Skill.Archery.Booter.Name Big Bang");
	}

	@Test
	public void menuItemsAreParsedWithPlaceholdersFilled() throws Exception {
		// An item string is a material or numeric id, data and amount, then optional Name= and
		// Lore=: 267 becomes IRON_SWORD, 130 is capped at 64, underscores in a name become spaces,
		// an unknown material is reported, and placeholders fill the amount and lore.
		String out = run("{Menu: {Slots: {1: {Item: '267 0 1', Name: '%Player_Name% L%Client_Level% P%Client_Points%'},"
				+ " 2: {Item: 'BOOK 0 130 Name=&cMy_Book Lore=first'}, 3: {Item: 'FOO 0 1'},"
				+ " 5: {Item: 'APPLE 0 %Client_Skill_Hearts_Itemstack_Amount%', Lore: ['%Client_Skill_Hearts_Max_Percent%', '%Skill_Hearts_Booster_Is_Unlocked%']}}}}",
				"join Steve", "skills points add 3 Steve", "skills skill add 10 Steve Hearts", "chat Steve /skills");
		assertShows(out, "slot 1: IRON_SWORD x1 name=Steve L1 P3", "slot 2: BOOK x64 name=My Book lore=first", "Unknown item FOO!",
				"slot 5: APPLE x10 lore=20% | Locked");
	}

	@Test
	public void playerDataIsBackAfterQuitAndRestart() throws Exception {
		File folder = folder(null);
		// Two points minus the one spent on Archery leaves 1, and a 10-experience zombie leaves
		// 290 until level 2; the same values must come back after a quit and rejoin and after a
		// restart.
		String out = run(folder, "join Steve", "op Steve", "skills points add 2 Steve", "chat Steve /skills", "click Steve 12",
				"kill Steve ZOMBIE", "quit Steve", "join Steve", "chat Steve /skills");
		assertShows(out, "name=1 Points", "name=Archery 1 level", "290 Exp untill Level 2");
		out = run(folder, "join Steve", "op Steve", "chat Steve /skills");
		assertShows(out, "name=1 Points", "name=Archery 1 level", "290 Exp untill Level 2");
	}
}
