/*
 * Handles clicks in a player's open plugin menu and turns an UPGRADE item into a skill level-up. A
 * click counts as a menu click when the inventory title matches the menu stored for the player's
 * UUID in Menu.MENUS. The item at the raw slot then decides the action. An upgrade takes points
 * from the player's Client, raises the level in its skills map, runs the skill's onReset and then
 * onApply, and redraws the menu.
 */
package com.elnolor.megaskills.listeners;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.menu.Action;
import com.elnolor.megaskills.menu.Menu;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.misc.EasyListener;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuListener extends EasyListener {

    /**
     * Points spent per upgrade, and also the smallest balance that allows an upgrade.
     */
    private int pointsToLevel = 1;

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        if(e.getInventory() == null)return;
        if(e.getCurrentItem() == null)return;
        if(e.getInventory().getTitle() == null)return;

        Player player = (Player) e.getWhoClicked();
        Client client = MegaSkillsPlugin.getClientManager().getClient(player);
        Menu menu = Menu.MENUS.get(player.getUniqueId());

        if(menu == null || menu.getInventory() == null)return;
        // Titles are compared ignoring case, so a click in any inventory whose title matches the
        // menu's title is handled as a menu click.
        if(!e.getInventory().getTitle().equalsIgnoreCase(menu.getInventory().getTitle()))return;

        e.setCancelled(true); //This prevents the player from dragging items/taking items

        Menu.MenuItem mItem = menu.getSlot(e.getRawSlot());
        // A slot with no menu item ends the handler here, and the click stays cancelled.
        if(mItem == null)return;

        if(mItem.action != null && mItem.action != Action.NOTHING){
            if(mItem.action == Action.UPGRADE){
                if(mItem.skillName != null){
                    // The name is lowercased and capitalised, and the manager lowercases it again,
                    // so the lookup ignores how the item's skill name is cased.
                    MegaSkill skill = MegaSkillsPlugin.getMegaSkillManager().getMegaSkill(StringUtils.capitalise(mItem.skillName.toLowerCase()));
                    if(skill != null){
                        // With too few points nothing happens and no message is sent.
                        if(client.getPoints() >= pointsToLevel){
                            int skillLvl = client.getSkillLevel(skill.getName());
                            if(skillLvl < skill.getMaxLevel()){

                                String txt = MegaSkillsPlugin.getTextConfig().getStringSetting("Base.Language.Skills.Upgrade");
                                if(txt != null){
                                    // Java adds the ints before joining the empty string, so level
                                    // 4 shows as "5", the new level.
                                    txt = txt.replaceAll("%Skill_Level%", skillLvl+1+"");
                                    txt = txt.replaceAll("%Skill_Name%", skill.getName());
                                    txt = ChatColor.translateAlternateColorCodes('&', txt);
                                    player.sendMessage(txt);
                                }

                                client.getSkills().put(skill.getName(), (skillLvl+1)); //Level it up
                                skill.onReset(player, client); //Reset it if its a multiplying skill
                                skill.onApply(player, client); //Give abilities/bonuses..etc

                                // A balance of exactly 1 is set straight to 0; any other balance
                                // at or above pointsToLevel goes through subtractPoint.
                                if(client.getPoints() == 1){
                                    client.setPoints(0); //will set back to 0 instead of -1
                                }else{
                                    client.subtractPoint(pointsToLevel); //subtract points from the client
                                }

                                // The menu is refreshed only after the level and the points have
                                // both changed.
                                menu.update();
                            }else{
                                String txt = MegaSkillsPlugin.getTextConfig().getStringSetting("Base.Language.Skills.MaxUpgrade");
                                if(txt != null){
                                    txt = txt.replaceAll("%Skill_Name%", skill.getName());
                                    txt = ChatColor.translateAlternateColorCodes('&', txt);
                                    player.sendMessage(txt);
                                }
                            }
                        }
                    }else{
                        // Reached when the item names a skill that the manager never registered.
                        Utils.debug("Error ! "+mItem.slot+"'s skill "+mItem.skillName+" can't be found.");
                    }
                }else{
                    Utils.debug("Error ! "+mItem.slot + "'s Action is UPGRADE but it has no skill to upgrade");
                }
            }
        }


    }
}
