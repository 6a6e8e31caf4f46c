// Stand-in of the Bukkit API: entity types.
package org.bukkit.entity;

/**
 * Has only seventeen of Bukkit's entity types.
 */
public enum EntityType {
    PLAYER(true), ARROW(false), ZOMBIE(true), SKELETON(true), CREEPER(true), SPIDER(true), ENDERMAN(true),
    COW(true), CHICKEN(true), SHEEP(true), PIG(true), HORSE(true), WOLF(true), BAT(true), BLAZE(true),
    WITHER(true), ENDER_DRAGON(true);

    private final boolean alive;

    EntityType(boolean alive) {
        this.alive = alive;
    }

    public boolean isAlive() {
        return alive;
    }
}
