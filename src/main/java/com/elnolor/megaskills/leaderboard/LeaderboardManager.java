/*
 * Keeps named leaderboards, each a list of entries sorted highest score first and named after a
 * skill or a misc value of the client.
 */
package com.elnolor.megaskills.leaderboard;

import com.elnolor.megaskills.client.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderboardManager {
    private HashMap<String, List<LeaderboardEntry>> leaderboards = new HashMap<String, List<LeaderboardEntry>>();

    public void setLeaderboard(String name, List<LeaderboardEntry> entries) {
        leaderboards.put(name, entries);
    }

    public List<LeaderboardEntry> getLeaderboard(String name) {
        return leaderboards.get(name);
    }

    /**
     * Works on the stored list in place, creating and storing a new list on first use. The
     * client's old entry is removed by UUID first, so repeated updates don't add a second entry
     * for the same player. A missing score counts as 0.
     */
    public void updateLeaderboard(String name, Client client) {
        List<LeaderboardEntry> scores = getLeaderboard(name);
        if (scores == null) {
            scores = new ArrayList<LeaderboardEntry>();
        }
        // A skill's level when the name is one of the client's skills, else its misc of that name.
        Integer score = client.getSkills().containsKey(name) ? client.getSkills().get(name) : client.getMiscs().get(name);
        scores.removeIf(entry -> entry.getUuid().equals(client.getUuid()));
        scores.add(new LeaderboardEntry(client.getName(), client.getUuid(), score == null ? 0 : score));
        // Comparing b against a sorts descending, e.g. scores 5, 12, 8 become 12, 8, 5.
        scores.sort((a, b) -> Integer.compare(b.getScore(), a.getScore()));
        setLeaderboard(name, scores);
    }

}
