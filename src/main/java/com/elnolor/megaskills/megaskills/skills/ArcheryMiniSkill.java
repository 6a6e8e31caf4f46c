/*
 * Adds damage to arrows shot by players, scaled by the shooter's Archery level, and from a set
 * level may also explode at the target. Each hit checks in turn whether the victim type is
 * enabled, whether the skill is enabled, and the explosion booter, and finally raises the event's
 * damage. The explosion happens in addition to the damage increase, not instead of it.
 */
package com.elnolor.megaskills.megaskills.skills;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.utils.MathUtil;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class ArcheryMiniSkill extends MegaSkill{

    public ArcheryMiniSkill() {
        // The name is Archery, so every setting path below starts with Skill.Archery; the max
        // level is 50.
        super("Archery","Archery","Increase the amount of damage done by a bow.",50);
        setIcon(new ItemStackBuilder(Material.BOW));
    }

    @Override
    public void init(){
        super.init();
        // These defaults are Doubles and are read back through getSettingFloat.
        addSetting("Skill."+getName()+".DamageIncreasePercent.toPlayers", 0.05);
        addSetting("Skill."+getName()+".DamageIncreasePercent.toMobs", 0.20);
        addSetting("Skill."+getName()+".DamageIncrease.OnMobs", true);
        addSetting("Skill."+getName()+".DamageIncrease.OnPlayers", true);
        addSetting("Skill."+getName()+".Booter.Enabled", true);
        addSetting("Skill."+getName()+".Booter.Name", "Explosive Shot");
        addSetting("Skill."+getName()+".Booter.Description", "20% chance of blowing up your target");
        addSetting("Skill."+getName()+".Booter.RequiredLevel", 25);
        addSetting("Skill."+getName()+".Booter.Explosion.Chance", 0.2);
        addSetting("Skill."+getName()+".Booter.Explosion.Size", 4f);
        addSetting("Skill."+getName()+".Booter.Explosion.Blocks.Fire", false);
        addSetting("Skill."+getName()+".Booter.Explosion.Blocks.Destroy", false);
        addSetting("Skill."+getName()+".Booter.Explosion.AlertMessage.Victim", "You have been hit by an explosive arrow.");
        addSetting("Skill."+getName()+".Booter.Explosion.AlertMessage.Attacker", "You have hit your victim with an explosive arrow.");
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent e){
        if(e.getDamager() instanceof Arrow){
            Arrow arrow = (Arrow) e.getDamager();
            // Arrows without a player shooter are ignored.
            if(!(arrow.getShooter() instanceof Player))return;
            boolean vicIsPlayer = false;
            if(e.getEntity() instanceof Player){
                vicIsPlayer=true;
                // Each victim type can be switched off on its own; returning here also skips the
                // explosion.
                if(!getSettingBoolean("Skill."+getName()+".DamageIncrease.OnPlayers"))return;
            }

            if(!(e.getEntity() instanceof Player)){
                if(!getSettingBoolean("Skill."+getName()+".DamageIncrease.OnMobs"))return;
            }

            Player player = (Player)arrow.getShooter();
            Client client = MegaSkillsPlugin.getClientManager().getClient(player);
            // When the skill is disabled, neither the explosion nor the damage bonus applies.
            if(!this.isEnabled())return;

            int archeryLvl = client.getSkillLevel(getName());

            if(getSettingBoolean("Skill."+getName()+".Booter.Enabled")){
                if(getSettingInt("Skill."+getName()+".Booter.RequiredLevel") <= archeryLvl){
                    // The hit explodes when MathUtil.random() is at or below the Chance setting,
                    // which is 0.2 by default.
                    if(MathUtil.random() <= getSettingFloat("Skill."+getName()+".Booter.Explosion.Chance")){
                        // The blast is centred on the victim, and its size, fire and block
                        // breaking come from settings. By default it is size 4, with no fire and
                        // no block damage.
                        player.getWorld().createExplosion(e.getEntity().getLocation().getX(),
                                                          e.getEntity().getLocation().getY(),
                                                          e.getEntity().getLocation().getZ(),
                                                          getSettingFloat("Skill."+getName()+".Booter.Explosion.Size"),
                                                          getSettingBoolean("Skill."+getName()+".Booter.Explosion.Blocks.Fire"),
                                                          getSettingBoolean("Skill."+getName()+".Booter.Explosion.Blocks.Destroy"));

                        message(player,"Skill."+getName()+".Booter.Explosion.AlertMessage.Attacker");
                        if(vicIsPlayer){
                            // Only a player victim gets a message; the attacker gets one whenever
                            // that setting is non-empty.
                            message(e.getEntity(), "Skill."+getName()+".Booter.Explosion.AlertMessage.Victim");
                        }
                    }
                }
            }

            // Mobs use the toMobs value, and the value is swapped for toPlayers when the victim is
            // a player.
            float damageIncreasePercent = getSettingFloat("Skill."+getName()+".DamageIncreasePercent.toMobs");
            if(vicIsPlayer){
                damageIncreasePercent = getSettingFloat("Skill."+getName()+".DamageIncreasePercent.toPlayers");
            }

            double damage = e.getDamage();
            // The bonus is flat: level times the setting, added to the damage. Level 10 with
            // toMobs 0.20 adds 2.0 damage whatever the base damage is.
            damage += (archeryLvl*damageIncreasePercent);
            e.setDamage(damage);
        }
    }

    /**
     * Archery gives no lasting effect; it works only through the hit handler.
     */
    @Override
    public void onApply(Player player, Client client) {
        //Nothing to do
        if(!this.isEnabled())return;
    }

    @Override
    public void onReset(Player player, Client client) {
        //Nothing to do
    }
}
