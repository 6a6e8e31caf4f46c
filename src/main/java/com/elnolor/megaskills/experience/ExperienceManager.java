/*
 * Builds a table of experience per level from config settings and holds the server-wide booster:
 * multiplier, giver name and end time. The constructor loads each Setting with init() before
 * createExperienceTable reads their values. getExperience then maps a 1-based level onto that
 * table. ExperienceListener reads the booster through getEndTimeStamp and getBooster and calls
 * resetBoost once the end time has passed.
 */
package com.elnolor.megaskills.experience;

import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.misc.Setting;

public class ExperienceManager {
    private int[] levelExperience;

    private double booster = 1.0;
    private String boosterGiver = "None";
    /**
     * -1 means no booster is running; getMinutesRemaining and resetBoost both use it.
     */
    private long endTimeStamp = -1;

    private Setting levelMax;
    private Setting baseExp;
    private Setting linearEnabled;
    private Setting linearGradient;
    private Setting curvedGradient;

    public ExperienceManager() {
        levelMax = new Setting("Base.Level.Max", 100);

        baseExp = new Setting("Base.Experience.Base", 200);
        linearEnabled = new Setting("Base.Experience.Linar.Enabled", false);
        linearGradient = new Setting("Base.Experience.Linar.Gradient", 200);
        curvedGradient = new Setting("Base.Experience.Curved.Gradient", 100);

        levelMax.init();
        baseExp.init();
        linearEnabled.init();
        linearGradient.init();
        curvedGradient.init();

        createExperienceTable();
    }

    public void resetBoost() {
        setBooster(1);
        setBoosterGiver("None");
        setEndTimeStamp(-1);
    }

    /**
     * Leftover milliseconds are dropped before converting, e.g. 90,500 ms left gives 90 s and then
     * 1.5 minutes. Once the end time has passed, the result is negative.
     */
    public double getMinutesRemaining() {
        if (endTimeStamp == -1)
            return 0;
        long relative = endTimeStamp - System.currentTimeMillis();
        long seconds = relative / 1000;
        return seconds / 60.0;
    }

    public void createExperienceTable() {
        int maxLevel = Utils.getNumericValue(levelMax.getValue()) + 1; //One extra entry so the max level itself has a slot
        int baseExp = Utils.getNumericValue(this.baseExp.getValue());

        boolean linear = Utils.getBooleanValue(linearEnabled.getValue());
        int gradient = Utils.getNumericValue(linearGradient.getValue());
        if (!linear) {
            gradient = Utils.getNumericValue(curvedGradient.getValue());
        }

        levelExperience = new int[maxLevel];

        // Linear mode gives every entry the same value, base + gradient, which is 400 with the
        // defaults. Curved mode grows by gradient per entry, base + i * gradient, so with the
        // defaults index 0 is 200 and index 99 is 10,100.
        for (int i = 0; i < maxLevel; i++) {
            if (linear) {
                levelExperience[i] = baseExp + gradient;
            } else {
                levelExperience[i] = baseExp + i * gradient;
            }
        }
    }

    /**
     * Takes a 1-based level: for 1..max it returns the entry at level - 1, for max + 1 it returns
     * -1, and for anything else 0. With the defaults, getExperience(1) is 200, getExperience(101)
     * is -1 and getExperience(0) is 0.
     */
    public int getExperience(int level) {
        int maxLevel = Utils.getNumericValue(levelMax.getValue());
        level--;
        if (level >= 0 && level < maxLevel)
            return levelExperience[level];
        if (level == maxLevel)
            return -1;
        return 0;
    }

    public double getBooster() {
        return booster;
    }

    public void setBooster(double booster) {
        this.booster = booster;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getBoosterGiver() {
        return boosterGiver;
    }

    public void setBoosterGiver(String boosterGiver) {
        this.boosterGiver = boosterGiver;
    }

    public int getMaxLevel() {
        return (int) levelMax.getValue();
    }


}
