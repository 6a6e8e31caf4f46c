/*
 * Drives LeaderboardManager with two in-memory clients: values go into a client's skills or miscs
 * map, updateLeaderboard adds the client under a key, and getLeaderboard returns the ranking with
 * the highest score at index 0.
 */
package com.elnolor.megaskills.leaderboard;

import static org.junit.Assert.assertEquals;

import com.elnolor.megaskills.client.Client;

import java.util.List;
import java.util.UUID;

import org.junit.Test;

public class LeaderboardTest {

	@Test
	public void clientsAreRankedHighestFirstAndMoveUpWhenTheirScoreGrows() {
		LeaderboardManager manager = new LeaderboardManager();
		Client steve = new Client("Steve", UUID.randomUUID());
		Client alex = new Client("Alex", UUID.randomUUID());
		steve.getMiscs().put("Level", 3);
		alex.getMiscs().put("Level", 5);
		manager.updateLeaderboard("Level", steve);
		manager.updateLeaderboard("Level", alex);
		assertEquals("Alex", manager.getLeaderboard("Level").get(0).getName());

		steve.getMiscs().put("Level", 7);
		manager.updateLeaderboard("Level", steve);
		List<LeaderboardEntry> level = manager.getLeaderboard("Level");
		// Two entries, not three: Steve's second update replaced his earlier one, moving him from
		// 3 to 7 and above Alex's 5.
		assertEquals(2, level.size());
		assertEquals("Steve", level.get(0).getName());
		assertEquals(7, level.get(0).getScore());
	}

	@Test
	public void aSkillNameRanksBySkillLevelAndAMissingValueCountsZero() {
		LeaderboardManager manager = new LeaderboardManager();
		Client steve = new Client("Steve", UUID.randomUUID());
		Client alex = new Client("Alex", UUID.randomUUID());
		steve.getSkills().put("Archery", 4);
		alex.getMiscs().put("Archery", 9);
		manager.updateLeaderboard("Archery", alex);
		manager.updateLeaderboard("Archery", steve);
		manager.updateLeaderboard("Points", steve);
		assertEquals("Alex", manager.getLeaderboard("Archery").get(0).getName());
		// Steve scores 4 from his skills map, while Alex ranks above him with only a miscs value.
		assertEquals(4, manager.getLeaderboard("Archery").get(1).getScore());
		assertEquals(0, manager.getLeaderboard("Points").get(0).getScore());
	}
}
