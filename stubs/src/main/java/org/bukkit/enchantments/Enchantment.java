// Stand-in of the Bukkit API: a few enchantments, found by their 1.12 names.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

/**
 * Knows only five names; Bukkit's other enchantment names give null here.
 */
public final class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();

    static {
        for (String name : new String[] {"DAMAGE_ALL", "ARROW_DAMAGE", "DURABILITY", "PROTECTION_ENVIRONMENTAL", "DIG_SPEED"}) {
            BY_NAME.put(name, new Enchantment(name));
        }
    }

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }
}
