// Stand-in of the Bukkit API: a player head's owner.
package org.bukkit.inventory.meta;

import java.util.Objects;

public class SkullMeta extends ItemMeta {
    private String owner;

    // Player names are at most 16 characters.
    public boolean setOwner(String name) {
        if (name != null && name.length() > 16) {
            return false;
        }
        owner = name;
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(owner, ((SkullMeta) o).owner);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
