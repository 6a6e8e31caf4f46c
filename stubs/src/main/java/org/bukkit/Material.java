// Stand-in of the Bukkit API: the materials the plugin names, with their 1.12 item ids.
package org.bukkit;

/**
 * Holds only twelve materials, so other Bukkit material names give null from getMaterial.
 */
public enum Material {
    AIR(0), APPLE(260), BOW(261), IRON_SWORD(267), DIAMOND_SWORD(276), FEATHER(288), LEATHER_CHESTPLATE(299),
    IRON_CHESTPLATE(307), BOOK(340), EXP_BOTTLE(384), FIREBALL(385), SKULL_ITEM(397);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }
}
