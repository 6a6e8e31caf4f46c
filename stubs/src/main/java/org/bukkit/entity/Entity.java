// Stand-in of the Bukkit API: an entity in the world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {
    private final EntityType type;
    private final UUID id;
    private Location location;

    public Entity(EntityType type, Location location, UUID id) {
        this.type = type;
        this.location = location;
        this.id = id;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public UUID getUniqueId() {
        return id;
    }

    // A mob is named after its type, e.g. "ZOMBIE".
    public String getName() {
        // Bukkit gives a custom name or a readable type name such as Zombie.
        return type.name();
    }

    public boolean teleport(Location to) {
        location = to;
        return true;
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity e : getWorld().getEntities()) {
            Location l = e.getLocation();
            if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) {
                near.add(e);
            }
        }
        return near;
    }

    public void sendMessage(String message) {
        // mobs read nothing
    }

    public boolean hasPermission(String permission) {
        // Always false here, while Bukkit still grants a permission whose default is true.
        return false;
    }
}
