// Stand-in of the Bukkit API: player game modes.
package org.bukkit;

public enum GameMode {
    CREATIVE, SURVIVAL
}
