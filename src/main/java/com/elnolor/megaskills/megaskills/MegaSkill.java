/*
 * Base for each skill: it holds the skill's name and a map of settings keyed by paths of the form
 * Skill.<name>.<key>, and it reads that map by type. init fills the map with defaults, and the
 * manager then merges them with the plugin config. After loading, a value may be its typed default
 * or a String from config, and the getSetting readers accept both. Subclasses add their own
 * defaults in init after super.init, listen for events, and use onReset and onApply when a level
 * changes.
 */
package com.elnolor.megaskills.megaskills;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.misc.EasyListener;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import java.util.HashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MegaSkill extends EasyListener{

    private String name;
    private String displayName;
    private String description;
    private int maxLevel;
    private ItemStackBuilder icon;

    /**
     * Maps a path to its value. It starts empty, init fills it, and the manager later overwrites
     * values with config strings.
     */
    protected HashMap<String, Object> settings;

    public MegaSkill(String name, String displayName, String description, int maxLevel){
        this.name = name;
        setDisplayName(displayName);
        this.description = description;
        this.maxLevel = maxLevel;
        this.settings = new HashMap<>();
    }

    /**
     * Initalise your fields so they can be registered
     */
    public void init(){
        // The name and description come from the constructor values. getDisplayName and
        // getDescription read only these settings, so both return null before init runs.
        addSetting("Skill."+getName()+".Name",displayName);
        addSetting("Skill."+getName()+".Description",description);
        addSetting("Skill."+getName()+".Enabled",true);
        addSetting("Skill."+getName()+".MaxLevel",maxLevel);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return (String) getSetting("Skill."+getName()+".Description");
    }

    public HashMap<String, Object> getSettings(){
        return settings;
    }

    public void addSetting(String path, Object object){
        settings.put(path, object);
    }

    public boolean isEnabled(){
        return getSettingBoolean("Skill."+getName()+".Enabled");
    }

    public Object getSetting(String path){
        return settings.get(path);
    }

    /**
     * An Integer default is returned as is. Any other value is treated as a String and parsed if
     * numeric; otherwise it is logged and read as 0, so "abc" gives 0.
     */
    public Integer getSettingInt(String path){
        Object obj = getSetting(path);
        if(obj instanceof Integer){
            return (Integer) obj;
        }else{
            String str = (String) obj;
            if(Utils.isNumeric(str)){
                return Utils.getNumericValue(str);
            }else{
                Utils.debug("Error, '"+str+"' from '"+path+"' must be a number!");
                return 0;
            }
        }
    }

    /**
     * Accepts a Float, a Double such as a 0.05 default, or a numeric String. Anything else,
     * including null or a non-numeric string, is logged and read as 0.
     */
    public float getSettingFloat(String path){
        Object obj = getSetting(path);
        if(obj instanceof Float){
            return (Float) obj;
        }else if(obj instanceof String){
            if(Utils.isFloat((String) obj)){
                return Utils.getFloatValue((String) obj);
            }
        }else if(obj instanceof Double){
            return ((Double) obj).floatValue();
        }
        Utils.debug("Error, '"+obj+"' from '"+path+"' must be a decimal number!");
        return 0;
    }

    /**
     * Takes either a Boolean default or a config string, which Utils.getBooleanValue converts.
     */
    public boolean getSettingBoolean(String path){
        Object obj = getSetting(path);
        if(obj instanceof Boolean){
            return (Boolean)obj;
        }else{
            return Utils.getBooleanValue((String)obj);
        }
    }

    /**
     * Read from settings, so a MaxLevel set in config overrides the constructor value.
     */
    public int getMaxLevel(){
        return getSettingInt("Skill."+getName()+".MaxLevel");
    }

    /**
     * Empty by default; it runs after a level-up, following onReset.
     */
    public void onApply(Player player, Client client){

    }

    /**
     * This will only reset buffs, effects, etc (if your event multiplies) , it doesnt reset
     * Skill level
     */
    public void onReset(Player player, Client client){
    }

    public String getDisplayName() {
        return (String) getSetting("Skill."+getName()+".Name");
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ItemStackBuilder getIcon() {
        return icon;
    }

    public void setIcon(ItemStackBuilder icon) {
        this.icon = icon;
    }

    /**
     * Sends nothing when the setting is missing or empty.
     */
    public void message(CommandSender sender, String root){
        String txt = rawMessage(sender,root);
        if(txt == null || txt.length() == 0){
            return;
        }
        sender.sendMessage(txt);
    }

    /**
     * Get the Raw message
     * @param sender That should receive the message
     * @param root setting's root
     * @return the RAW message (with placeholders set)
     */
    public String rawMessage(CommandSender sender, String root){
        String txt = (String) getSetting(root);
        Player player = null;
        Client client = null;
        // Only a Player sender gets a Client; for any other sender, the placeholder step receives
        // a null player and a null client.
        if(sender instanceof Player){
            player = (Player)sender;
            client = MegaSkillsPlugin.getClientManager().getClient(player);
        }
        if(txt ==null || txt.length() == 0){
            return null;
        }
        txt = Utils.setUpPlaceholders(player, client, txt);
        return txt;
    }

}
