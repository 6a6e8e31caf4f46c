/*
 * Holds a name, UUID and integer score that are set only in the constructor and then read through
 * getters.
 */
package com.elnolor.megaskills.leaderboard;

import java.util.UUID;

/**
 * One client's place on a leaderboard.
 */
public class LeaderboardEntry {
    private String name;
    private UUID uuid;
    private int score;

    public LeaderboardEntry(String name, UUID uuid, int score) {
        this.name = name;
        this.uuid = uuid;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getScore() {
        return score;
    }
}
