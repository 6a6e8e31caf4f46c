// Stand-in of the Bukkit API: an arrow and who shot it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Entity {
    private final ProjectileSource shooter;

    public Arrow(Location location, ProjectileSource shooter) {
        super(EntityType.ARROW, location, UUID.randomUUID());
        this.shooter = shooter;
    }

    public ProjectileSource getShooter() {
        return shooter;
    }
}
