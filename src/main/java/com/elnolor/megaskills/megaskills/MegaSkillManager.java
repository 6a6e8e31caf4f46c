/*
 * Finds every class in the plugin jar's skills package, creates each one with its no-argument
 * constructor, and registers it under its lowercased name. Registering runs init, reconciles each
 * default setting with the plugin config, and registers the skill as a listener.
 */
package com.elnolor.megaskills.megaskills;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.utils.PackageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.bukkit.configuration.file.FileConfiguration;

public class MegaSkillManager {

    private HashMap<String, MegaSkill> megaskills;

    public MegaSkillManager(){
        this.megaskills = new HashMap<>();
        for(Class<?> cl : PackageUtil.getClasses(MegaSkillsPlugin.getInstance().getJarFile(),"com.elnolor.megaskills.megaskills.skills")){
            try {
                MegaSkill megaSkill = (MegaSkill) cl.newInstance();
                registerMegaSkill(megaSkill);
            } catch (InstantiationException | IllegalAccessException e) {
                // A class that can't be created is logged and skipped, and the remaining classes
                // still load.
                e.printStackTrace();
            }
        }
    }

    public void registerMegaSkill(MegaSkill skill){
        megaskills.put(skill.getName().toLowerCase(), skill);
        skill.init();
        FileConfiguration config = MegaSkillsPlugin.getInstance().getConfig();
        for(Map.Entry<String,Object> entry : skill.getSettings().entrySet()){
            String root = entry.getKey();
            Object value = entry.getValue();
            // A missing key gets its default written to config. An existing key replaces the
            // default with the config value as a String, so the readers must parse it.
            if(!config.contains(root)){
                config.set(root,value);
            }else{
                skill.getSettings().put(root,config.getString(root));
            }
        }
        skill.register();
    }

    public MegaSkill getMegaSkill(String name){
        // The lookup ignores case: "ARCHERY" and "archery" find the same skill.
        return megaskills.get(name.toLowerCase());
    }

    public List<String> getMegaSkills(){
        ArrayList<String> skills = new ArrayList<>();
        for(Map.Entry<String,MegaSkill> skillEntry : megaskills.entrySet()){
            // Keys are stored lowercase, so "featherfeet" comes back as "Featherfeet" whatever
            // casing the skill's name uses.
            skills.add(StringUtils.capitalise(skillEntry.getKey()));
        }
        return skills;
    }
}
