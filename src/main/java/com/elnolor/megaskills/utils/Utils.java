/*
 * Static helpers shared across the plugin: parsing numbers and flags from config values,
 * formatting decimals, and turning configured message keys into chat text. A message starts at
 * message or one of the rawMessage variants. These look the key up in the text or experience
 * config, take the sender's Player and Client when the sender is a player, and pass both to
 * setUpPlaceholders, which fills the %...% tokens and translates & color codes last.
 * parseItemBuilder separately turns a space-separated item spec into one builder per stack of at
 * most 64. The shared DecimalFormat df serves both round and the percent tokens.
 */
package com.elnolor.megaskills.utils;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.megaskills.MegaSkill;
import com.elnolor.megaskills.megaskills.MegaSkillManager;
import com.elnolor.megaskills.utils.misc.ItemStackBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Utils {

	
    private static final String PREFIX_NAME = "MiniSkills ! ";
    /**
     * Pattern 0.# keeps at most one decimal and drops a trailing zero: 3.14159 gives "3.1" and 2.0
     * gives "2".
     */
    public static DecimalFormat df = new DecimalFormat("0.#");

    
    public static void debug(String s)
    {
        // Writes to standard output with the fixed prefix.
        System.out.println(PREFIX_NAME + s);
    }

    public static String round(double v)
    {
    	return df.format(v);
    }
    
    
    /**
     * True only for text Integer.parseInt accepts, an optional sign and digits within int range,
     * so "3.5" and "3000000000" give false; null also gives false, since parseInt throws
     * NumberFormatException for it.
     */
    public static boolean isNumeric(String str) {
    	 try{
    	        Integer.parseInt(str);
    	    }
    	    catch(NumberFormatException nfe){
    	        return false;
    	    }
    	 return true;
    }
    
    /**
     * Float.parseFloat also accepts surrounding whitespace, exponents, a trailing f or d, and NaN
     * or Infinity, so those count as floats here.
     */
    public static boolean isFloat(String str) {
   	 try{
   	        Float.parseFloat(str);
   	    }
   	    catch(NumberFormatException nfe){
   	        return false;
   	    }
   	 return true;
    }

    public static float getFloatValue(String str)
    {
        try
        {
            return Float.parseFloat(str);
        }
        catch (NumberFormatException e)
        {
            // Unparseable text yields 0, so a caller cannot tell it apart from a real zero.
            return 0f;
        }
    }
    
    /**
     * Only a Boolean true or one of the strings true, on, yes or enable, in any letter case, gives
     * true; null, other strings and every other type give false.
     */
    public static boolean getBooleanValue(Object object)
    {
        if (object == null)
            return false;
        if (object instanceof Boolean)
            return (boolean) object;
        if (object instanceof String)
        {
            String str = (String) object;
            if (str.equalsIgnoreCase("true") || str.equalsIgnoreCase("on") || str.equalsIgnoreCase("yes") || str.equalsIgnoreCase("enable"))
                return true;
        }
        return false;
    }
    
    /**
     * Builds a bar of size colons, walking i from size down to 1 and coloring a colon red when i
     * is at most amount/max*size, so the red colons sit at the end. Example: max 100, amount 30,
     * size 10 gives 3.0, so seven green then three red. With max 0 the ratio is Infinity, all red,
     * for a positive amount and NaN, all green, for zero.
     */
    public static String getPercent(int max, int amount, int size) {
		
		String percent = "";
		for (int i = size; i > 0; i--) {
			percent += ((i <= ((double) (amount) / max) * size) ? ChatColor.RED : ChatColor.GREEN) + ":";
		}
		return ChatColor.GRAY + percent + ChatColor.RESET;
	}
    
    
    public static String setUpPlaceholders(Player p, Client client, String txt) {
		
		if (p != null && client != null) {
			// needed is the experience the next level asks for, and left is what the client still
			// lacks; both feed the percent and bar tokens below.
			int needed = MegaSkillsPlugin.getExperienceManager().getExperience(client.getLevel() + 1);
			int left = needed - client.getExperience();
			
			// Each token and value is taken as plain text, so values may hold $ or \.
			txt = txt.replace("%Client_Points%", client.getPoints()+"");
			// Clamped to an item stack size: 0 becomes 1 and anything above 64 becomes 64, so an
			// icon always shows at least one item.
			txt = txt.replace("%Client_Points_Itemstack_Amount%", ((client.getPoints() <= 64) ? ((client.getPoints() == 0) ? 1 : client.getPoints()) : 64)+"");
			txt = txt.replace("%Client_Experience%", client.getExperience()+"");
			txt = txt.replace("%Client_Level%", client.getLevel()+"");
			txt = txt.replace("%Client_Level_Next%", (client.getLevel() + 1)+"");
			txt = txt.replace("%Client_ExperienceLeft%", left+"");
			// Shows progress made, not what is left: needed 200 and experience 50 give left 150,
			// and 100 - 75 prints "25%".
			txt = txt.replace("%Client_ExperiencePercent%", df.format((100 - ((double) left / needed) * 100))+"%");
			txt = txt.replace("%Player_Name%", p.getName()+"");
			txt = txt.replace("%Player_UUID%", p.getUniqueId().toString()+"");
			txt = txt.replace("%Player_DisplayName%", p.getDisplayName()+"");
			txt = txt.replace("%Player_Address%", p.getAddress()+"");
			// The bars are fed left rather than the experience gained, so their red tail grows
			// with the experience still missing; the three tokens differ only in length, 10, 50 or
			// 70 colons.
			txt = txt.replace("%Client_ExperiencePercentBar%", getPercent(needed, left, 10));
			txt = txt.replace("%Client_ExperiencePercentBar_Large%", getPercent(needed, left, 50));
			txt = txt.replace("%Client_ExperiencePercentBar_Huge%", getPercent(needed, left, 70));
			
			MegaSkillManager msm = MegaSkillsPlugin.getMegaSkillManager();
			// Tokens are built from each registered skill name, so a token naming an unregistered
			// skill stays in the text as typed.
			for (String nameSkill : msm.getMegaSkills()) {
				int skillLvl = client.getSkillLevel(nameSkill);
				MegaSkill ms = msm.getMegaSkill(nameSkill);
				
				txt = txt.replace("%Client_Skill_" + nameSkill + "%", skillLvl+"");
				txt = txt.replace("%Client_Skill_" + nameSkill + "_Amount%", skillLvl+"");
				txt = txt.replace("%Client_Skill_" + nameSkill + "_Itemstack_Amount%", (skillLvl <= 64) ? ((skillLvl == 0) ? 1 : skillLvl) + "" : 64+"");
				
				txt = txt.replace("%Skill_" + nameSkill + "_Material%", ms.getIcon().getType().name());
				txt = txt.replace("%Skill_" + nameSkill + "_DisplayName%", ms.getDisplayName());
				txt = txt.replace("%Skill_" + nameSkill + "_Description%", ms.getDescription());
				
				txt = txt.replace("%Client_Skill_" + nameSkill + "_Max%", ms.getMaxLevel()+"");
				// Example: level 3 of a maximum 8 prints "37.5%".
				txt = txt.replace("%Client_Skill_" + nameSkill + "_Max_Percent%", df.format(((double) skillLvl / ms.getMaxLevel() * 100))+"%");
				txt = txt.replace("%Client_Skill_" + nameSkill + "_Max_PercentBar%", getPercent(ms.getMaxLevel(), skillLvl, 50));
				
				// Booster tokens are filled only when the skill's RequiredLevel setting exists;
				// otherwise they stay in the text.
				if(ms.getSetting("Skill."+ms.getName()+".Booter.RequiredLevel") != null) {
					
					txt = txt.replace("%Skill_" + nameSkill + "_Booster_Level%", ms.getSettingInt("Skill."+ms.getName()+".Booter.RequiredLevel")+"");
					// A booster counts as unlocked once the skill level reaches the required
					// level, inclusive.
					txt = txt.replace("%Skill_" + nameSkill + "_Booster_Is_Unlocked%", ((ms.getSettingInt("Skill."+ms.getName()+".Booter.RequiredLevel") <= skillLvl) ? "Unlocked" : "Locked")+"");
					txt = txt.replace("%Skill_" + nameSkill + "_Booster_Is_Unlocked_ChatColor%", ((ms.getSettingInt("Skill."+ms.getName()+".Booter.RequiredLevel") <= skillLvl) ? ChatColor.GREEN : ChatColor.RED)+"");
					txt = txt.replace("%Skill_" + nameSkill + "_Booster_Name%", ms.getSetting("Skill."+ms.getName()+".Booter.Name")+"");
					txt = txt.replace("%Skill_" + nameSkill + "_Booster_Description%", ms.getSetting("Skill."+ms.getName()+".Booter.Description")+"");
					
				}
					
				 
			}
			
		}
		
		// Runs last and even when player or client is null, so & codes in both the config text and
		// the substituted values, such as display names, become colors.
		txt = ChatColor.translateAlternateColorCodes('&', txt);
		return txt;
		
	}
    
    public static void message(CommandSender sender, String root)
    {
        String txt = rawMessage(sender, root);
        // A missing or empty text sends nothing, so a message can be silenced by leaving its key
        // empty.
        if (txt == null || txt.length() == 0)
        {
            return;
        }
        sender.sendMessage(txt);
    }
    
    
    public static String rawMessage(CommandSender sender, String root)
    {
        String txt = MegaSkillsPlugin.getTextConfig().getStringSetting(root);
        Player player = null;
        Client client = null;
        // Console and other non-player senders leave player and client null, so setUpPlaceholders
        // skips every token and only translates colors.
        if (sender instanceof Player)
        {
            player = (Player) sender;
            client = MegaSkillsPlugin.getClientManager().getClient(player);
        }
        if (txt == null || txt.length() == 0)
        {
        	return null;
        } else {
        	return setUpPlaceholders(player, client, txt);
        }
    }
    
    /**
     * As rawMessage, for a text about another player: %Player_Name% names that player, not the
     * sender.
     */
    public static String rawMessage(CommandSender sender, String root, String playerName)
    {
        String txt = MegaSkillsPlugin.getTextConfig().getStringSetting(root);
        if (txt == null || txt.length() == 0)
        {
        	return null;
        }
        Player player = (sender instanceof Player) ? (Player) sender : null;
        Client client = (player != null) ? MegaSkillsPlugin.getClientManager().getClient(player) : null;
        // The name goes in before setUpPlaceholders runs, since that call would otherwise fill the
        // token with the sender's own name; all other tokens still describe the sender.
        return setUpPlaceholders(player, client, txt.replace("%Player_Name%", playerName));
    }
    
    /**
     * Same flow as rawMessage, but the key is looked up in the experience config.
     */
    public static String rawMessageExp(CommandSender sender, String root)
    {
        String txt = MegaSkillsPlugin.getExperienceConfig().getStringSetting(root);
        Player player = null;
        Client client = null;
        if (sender instanceof Player)
        {
            player = (Player) sender;
            client = MegaSkillsPlugin.getClientManager().getClient(player);
        }
        if (txt == null || txt.length() == 0)
        {
        	return null;
        } else {
        	return setUpPlaceholders(player, client, txt);
        }
    }
    
    
    /**
     * An Integer is returned as is; anything else is cast to String, so other types fail the cast,
     * while null or unparseable text gives 0.
     */
    public static int getNumericValue(Object obj) {
        if (obj instanceof Integer)
            return (int) obj;
        String str = (String) obj;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }
    
    /**
     * Expects "<id or material name> <data> <amount> [options]", where args[1] is the data value
     * cast to short. Every failure, including a missing argument, returns a one-element array
     * holding null.
     */
    public static ItemStackBuilder[] parseItemBuilder(String itemStr) 
    {
        if(itemStr == null) return new ItemStackBuilder[1];
        String[] args =  itemStr.split(" ");

        try {
            double amount = Integer.parseInt(args[2]);
            // One builder per stack of up to 64: amount 150 gives ceil(2.34) = 3 slots, filled
            // with 64, 64 and 22 as amount drops by 64 each pass. Amount 0 gives no slots and the
            // null fallback.
            ItemStackBuilder[] items = new ItemStackBuilder[(int)Math.ceil(amount/64)];
            if(items.length <= 0) return new ItemStackBuilder[1];
            for (int i = 0; i < items.length; i++) {
            	int id;
            	if(isNumeric(args[0])) {
            		id = Integer.parseInt(args[0]);
            	} else {
            		Material m = Material.getMaterial(args[0].toUpperCase());
            		// An unknown name falls back to AIR, whose id the check below rejects as
            		// unknown.
            		if(m==null) m = Material.AIR;
            		id = m.getId(); 
            	}
	            if(id == 0) {
	                System.out.print("Unknown item " + args[0] + "!");
	                return new ItemStackBuilder[1];
	            }
	            ItemStackBuilder item = new ItemStackBuilder(id, (int) Math.min(amount, 64), (short) Integer.parseInt(args[1]));
	            // Options start after the amount and are parsed again for each stack, so every
	            // stack gets the same name, lore and enchantments.
	            String[] newArgs = Arrays.copyOfRange(args, 3, args.length); 
	
	            
	             for(String s : newArgs) {
	            	 
	     	        if (s.contains("Name=")) {
	     	           // Underscores stand in for spaces, since the spec is split on spaces, and
	     	           // uncolored names get white. The name goes before any existing display
	     	           // name, so combined with UniqueItem the result is the name followed by
	     	           // UniqueIdentifier, whichever token comes first.
	     	           String name = ChatColor.translateAlternateColorCodes('&', s.substring(5)).replaceAll("_", " ");
	     	           if(ChatColor.getLastColors(name).equals("")) {
	     	        	   name = ChatColor.WHITE + name;
	     	           }
		               ItemMeta meta = item.getItemMeta();
		               String trueName = meta.getDisplayName();
		               if(trueName == null) trueName = ""; 
		               meta.setDisplayName(name+trueName);
		               item.setItemMeta(meta);
	     	        } else
	     			if (s.contains("Color=")) {
	     				if(item.getType().name().contains("LEATHER")) {
	     					// Expects Color=r:g:b; a bad number, or a value Color.fromRGB rejects,
	     					// fails the whole spec through the outer catch.
	     					String[] rgbS = s.substring(6).split(":");
	     					int[] rgb = new int[3];
	     					for(int c = 0; c < 3; c++)rgb[c] = Integer.parseInt(rgbS[c]);
	    	                LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();    
	    	                meta.setColor(Color.fromRGB(rgb[0], rgb[1], rgb[2]));    
	    	                item.setItemMeta(meta); 
	     				}
	                }     else if (s.equalsIgnoreCase("UniqueItem")) {
	                	ItemMeta meta = item.getItemMeta();
	                	String trueName = meta.getDisplayName();
	                	 if(trueName == null) trueName = ""; 
	                	 meta.setDisplayName(trueName+"UniqueIdentifier");
	                	 item.setItemMeta(meta);
	             }
	     	        
	     	        if (s.contains("Lore=")) {
	     	          String lore = ChatColor.translateAlternateColorCodes('&',s.substring(5)).replaceAll("_", " ");
	     	          ItemMeta meta = item.getItemMeta();
	     	          List<String> loreFinal = meta.getLore();
	     	          if (loreFinal == null)
	     	            loreFinal = new ArrayList<>(); 
	     	          // Splits on newline characters; each Lore= token appends its lines to the
	     	          // lore already on the item.
	     	          for (String loresLine : lore.split("\\n"))
	     	            loreFinal.add(loresLine); 
	     	          meta.setLore(loreFinal);
	     	          item.setItemMeta(meta);
	     	        } 
	     	        
	     	        
	     			if (s.contains("Head=")) {
	     				if(item.getType() == Material.SKULL_ITEM) {
	     					// Sets a fresh SkullMeta rather than the item's own, so a Name= or
	     					// Lore= earlier in the spec is dropped; Head= must come first to keep
	     					// them.
	     					SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(
	     			                Material.SKULL_ITEM);
	     			        meta.setOwner(s.substring(5));
	     			        item.setItemMeta(meta); 
	     				}
	                }
	     			
	     	        
	     	        
	             }
	             for (int i2 = 0;i2 < newArgs.length;i2++) {
	                 // Each argument is tried as an enchantment name as given, then with
	                 // underscores as spaces, then also uppercased; tokens that match none are
	                 // skipped.
	                 Enchantment ench = Enchantment.getByName(newArgs[i2]);
	                 if(ench == null) ench = Enchantment.getByName(newArgs[i2].replace("_", " "));
	                 if(ench == null)ench = Enchantment.getByName(newArgs[i2].replace("_", " ").toUpperCase());
	                 if(ench != null) {
	                 	System.out.println("New Ench added to an item " + ench.getName());
	                 	// the enchantment level is the next argument, which is consumed here
			             item.addUnsafeEnchantment(ench, Integer.parseInt(newArgs[i2 += 1]));
	                 }
	            }
	            // Reduces what remains for the next stack, which Math.min above then caps at 64.
	            amount -= 64;
	            items[i] = item;
            }
            return items;
        } catch (Exception ex) 
        {
        	String message = ex.getMessage();
        	if(ex instanceof ArrayIndexOutOfBoundsException) message = "java.lang.ArrayIndexOutOfBoundsException: " + message;
        	// Logs and falls through to the null fallback, so one bad option discards every stack
        	// of the spec.
        	System.out.print("Not allowed " + itemStr + " " + message);
        	ex.printStackTrace();
        }
        return new ItemStackBuilder[1];
    }
    
}
