// Stand-in of the Bukkit API: a living entity with health, and the server's damage and death rules.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
    private double health = 20;
    private double maxHealth = 20;
    private Player killer;

    public LivingEntity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    protected LivingEntity(EntityType type, Location location, UUID id) {
        super(type, location, id);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Clamps to 0 through max, while Bukkit throws IllegalArgumentException for a value
        // outside that range.
        this.health = Math.max(0, Math.min(health, maxHealth));
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double max) {
        if (max <= 0) {
            throw new IllegalArgumentException("max health must be above 0: " + max);
        }
        maxHealth = max;
        health = Math.min(health, max);
    }

    public void resetMaxHealth() {
        // Always 20 here, while Bukkit restores the entity's own default maximum.
        setMaxHealth(20);
    }

    public Player getKiller() {
        return killer;
    }

    public void damage(double amount, Entity source) {
        hurt(new EntityDamageByEntityEvent(source, this, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount));
    }

    // Server side: fires the event, then applies its final damage (printed like 9.0, 6.25).
    public void hurt(EntityDamageEvent event) {
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            System.out.println("[Server] damage to " + getName() + " cancelled");
            return;
        }
        setHealth(health - event.getDamage());
        System.out.println("[Server] " + getName() + " took " + event.getDamage() + " damage (" + health + "/" + maxHealth + ")");
        if (health <= 0) {
            Object source = event instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) event).getDamager() : null;
            if (source instanceof Arrow) {
                source = ((Arrow) source).getShooter();
            }
            die(source instanceof Player ? (Player) source : null);
        }
    }

    // Server side: death, with or without a killer; a mob leaves the world.
    public void die(Player killer) {
        health = 0;
        this.killer = killer;
        if (!(this instanceof Player)) {
            getWorld().getEntities().remove(this);
        }
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
        System.out.println("[Server] " + getName() + (killer == null ? " died" : " was killed by " + killer.getName()));
    }
}
