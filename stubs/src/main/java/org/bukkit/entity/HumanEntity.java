// Stand-in of the Bukkit API: a human entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class HumanEntity extends LivingEntity {
    protected HumanEntity(EntityType type, Location location, UUID id) {
        super(type, location, id);
    }
}
