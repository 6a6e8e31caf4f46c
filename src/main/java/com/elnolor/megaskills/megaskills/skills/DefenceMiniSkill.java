package com.elnolor.megaskills.megaskills.skills;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.utils.MathUtil;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Lowers the damage players take, either per level or by chance. From the required level it may
 * also cancel a hit outright.
 */
public class DefenceMiniSkill extends MegaSkill {
    public DefenceMiniSkill() {
        super("Defence", "Defence", "Decrease the amount of damage dealt to you.",50);
        setIcon(new ItemStackBuilder(Material.IRON_CHESTPLATE));
    }

    @Override
    public void init(){
        super.init();
        addSetting("Skill."+getName()+".DefenceIncreasePercent", 0.1); // skill level * 10%
        addSetting("Skill."+getName()+".DefenceByChance.Enabled", true);  //Option to lower damage by chance rather than skill level
        addSetting("Skill."+getName()+".DefenceByChance.BaseDefence", 2); //this is for defence by chance,
        addSetting("Skill."+getName()+".DefenceByChance.DefenceIncreaseByLevel", 0.1); //Added per level to the base defence when the chance succeeds
        addSetting("Skill."+getName()+".Booter.Enabled", true);
        addSetting("Skill."+getName()+".Booter.Name", "Blockage");
        addSetting("Skill."+getName()+".Booter.Description", "10% chance of blocking hits");
        addSetting("Skill."+getName()+".Booter.RequiredLevel", 15);
        addSetting("Skill."+getName()+".Booter.Block.Chance", 0.1);
        addSetting("Skill."+getName()+".Booter.Block.Message.Attacker", "Blockage has stopped an incoming attack!");
        addSetting("Skill."+getName()+".Booter.Block.Message.Victim", "Blockage has stopped an incoming attack!");
    }

    /**
     * HIGHEST priority makes this run after handlers with lower priorities.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onHit(EntityDamageByEntityEvent e){
        if(!this.isEnabled())return;
        if(e.isCancelled())return;
        if(!(e.getEntity() instanceof Player))return;
        if(e.getEntity() == null)return;
        if(e.getDamager() == null)return;

        Player player = (Player)e.getEntity();
        Client client = MegaSkillsPlugin.getClientManager().getClient(player);

        if(client == null)return;

        int defenceLvl = client.getSkillLevel(getName());

        // Flat decrease per level. Level 20 at 0.1 removes 2.0.
        double damageDecrease = (defenceLvl*(getSettingFloat("Skill."+getName()+".DefenceIncreasePercent")));

        // By-chance mode replaces the per-level decrease. It succeeds when MathUtil.random(100) is
        // below the level, and then removes BaseDefence plus DefenceIncreaseByLevel per level:
        // 2 + 0.1 * 20 = 4 at level 20.
        if(getSettingBoolean("Skill."+getName()+".DefenceByChance.Enabled")){
            damageDecrease = 0;
            if(MathUtil.random(100) < defenceLvl){
                damageDecrease = getSettingInt("Skill."+getName()+".DefenceByChance.BaseDefence") + getSettingFloat("Skill."+getName()+".DefenceByChance.DefenceIncreaseByLevel") * defenceLvl;
            }
        }

        // The block booter is checked in either mode. A block cancels the event and skips the
        // damage change.
        if(getSettingBoolean("Skill."+getName()+".Booter.Enabled")) {
            if (defenceLvl >= getSettingInt("Skill."+getName()+".Booter.RequiredLevel")) {
                if (MathUtil.random() <= getSettingFloat("Skill."+getName()+".Booter.Block.Chance")) {
                    if(e.getDamager() instanceof Player){
                        message((Player) e.getDamager(), "Skill."+getName()+".Booter.Block.Message.Attacker");
                    }
                    message(player,"Skill."+getName()+".Booter.Block.Message.Victim");
                    e.setCancelled(true);
                    return;
                }
            }
        }
        // Damage never goes below zero, so a large decrease doesn't heal.
        e.setDamage(Math.max(0, e.getDamage()-(damageDecrease)));
    }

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
