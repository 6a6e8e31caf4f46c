/*
 * Cuts fall damage for players in proportion to their Featherfeet level, and from a set level lets
 * the fall also hurt nearby living entities. Damage shrinks linearly with level and reaches zero
 * at the max level. The stomp uses the fall damage as it was before the cut.
 */
package com.elnolor.megaskills.megaskills.skills;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageEvent;

public class FeatherFeetMiniSkill extends MegaSkill {

    public FeatherFeetMiniSkill() {
        // Setting paths use the name Featherfeet; FeatherFeet is only the display-name default.
        super("Featherfeet", "FeatherFeet", "Take less fall damage", 100);
        setIcon(new ItemStackBuilder(Material.FEATHER));
    }

    @Override
    public void init() {
        super.init();
        addSetting("Skill." + getName() + ".Booter.Enabled", true);
        addSetting("Skill." + getName() + ".Booter.Name", "Stomp");
        addSetting("Skill." + getName() + ".Booter.Description", "Damage those you land on");
        addSetting("Skill." + getName() + ".Booter.RequiredLevel", 50);
        addSetting("Skill." + getName() + ".Booter.Stomp.DamageArea", 3.0);
        addSetting("Skill." + getName() + ".Booter.Stomp.MaxDamage.OnShift", 6.0);
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        // A fall already cancelled by another handler gets neither the reduction nor the stomp.
        if (e.isCancelled()) {
            return;
        }

        if (!isEnabled()) return;

        if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
            if (e.getEntity() instanceof Player) {
                Player player = (Player) e.getEntity();
                Client client = MegaSkillsPlugin.getClientManager().getClient(player);
                int skillLvl = client.getSkillLevel(getName());
                // Kept from before the reduction, so the stomp deals the full fall damage.
                double passingDamage = e.getDamage();

                //damage = initial_damage * ((maxlvl-skilllvl)/maxlvl)
                // Max level 1
                // Current level 0.3
                // 10 initial damage
                // (1-0.3)/1 => 0.7
                // 0.7 * 10 = 7 damage (3 reduction)
                double damage = e.getDamage() * ((double) (getMaxLevel() - skillLvl) / getMaxLevel());
                // If the level is above the max level the factor turns negative, so the damage is
                // floored at 0. For example, max 100 and level 120 would give -0.2 times the fall.
                if (damage < 0) {
                    damage = 0;
                }
                e.setDamage(damage);

                if (getSettingBoolean("Skill." + getName() + ".Booter.Enabled")) {

                    if (getSettingInt("Skill." + getName() + ".Booter.RequiredLevel") <= skillLvl) {
                        // Read as a float from the Double default 3.0 and used as the half-size of
                        // the box searched in each direction around the player.
                        double area = getSettingFloat("Skill." + getName() + ".Booter.Stomp.DamageArea");
                        for (Entity en : player.getNearbyEntities(area, area, area)) {
                            if (en instanceof LivingEntity) {
                                // Players may be capped by sneaking; other living entities always
                                // take the full fall damage from before the reduction.
                                if (en instanceof Player) {
                                    Player target = (Player) en;
                                    // Sneaking players take at most this much damage
                                    double maxDamage = getSettingFloat("Skill." + getName() + ".Booter.Stomp.MaxDamage.OnShift");
                                    // With the cap at 6, a 10-damage fall hits a sneaking player
                                    // for 6 and a standing one for 10, while a 4-damage fall hits
                                    // both for 4.
                                    if (passingDamage >= maxDamage) {
                                        if (!target.isSneaking()) {
                                            target.damage(passingDamage, player);
                                        } else {
                                            target.damage(maxDamage, player);
                                        }
                                    } else {
                                        target.damage(passingDamage, player);
                                    }
                                } else {
                                    ((LivingEntity) en).damage(passingDamage, player);
                                }
                            }
                        }
                    }

                }

            }
        }
    }

    /**
     * Fall reduction needs no setup on level-up because it is worked out on each fall.
     */
    @Override
    public void onApply(Player player, Client client) {
        //Nothing to do
        if (!isEnabled()) return;
    }

    @Override
    public void onReset(Player player, Client client) {
        //Nothing to do
    }
}
