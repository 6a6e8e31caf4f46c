/*
 * Registers the default text for player-facing messages under keys that all start with TEXT_ROOT:
 * level and skill notices, command help, success and error lines, experience bottle messages and
 * the chat level prefix. Values use '&' color codes, which readers turn into colors with
 * ChatColor.translateAlternateColorCodes. They also hold %Name% tokens that the code sending each
 * message replaces. Other classes read entries back by their full key string, for example
 * "Base.Language.Chat.Prefix.Enabled".
 */
package com.elnolor.megaskills.config.text;

import com.elnolor.megaskills.config.ConfigHub;

public class TextConfig extends ConfigHub {
    /**
     * Root shared by every key below. ChatListener and ExperienceListener write "Base.Language."
     * out in their own key strings, so changing this value means changing those lookups too.
     */
    public static final String TEXT_ROOT = "Base.Language.";

    /**
     * Each key is TEXT_ROOT joined to a dotted sub-path, and the trailing dot in TEXT_ROOT keeps
     * the two apart, e.g. TEXT_ROOT + "Level.MaxLevel" gives "Base.Language.Level.MaxLevel".
     */
    @Override
    public void init() {
        addSetting(TEXT_ROOT + "Level.LevelUp", "&6:: You have Leveled up to %Client_Level% ::");
        addSetting(TEXT_ROOT + "Level.MaxLevel", "&6:: Max level ::");
        addSetting(TEXT_ROOT + "Skills.Upgrade", "&6:: Upgraded %Skill_Name% to %Skill_Level% ::");
        addSetting(TEXT_ROOT + "Skills.Reset", "&6:: Reset %Skill_Name% ::");
        addSetting(TEXT_ROOT + "Skills.MaxUpgrade", "&6:: Maxed out %Skill_Name% ::");
        //Other
        addSetting(TEXT_ROOT + "Help.Commands.Header", "&4---------------==[ MegaSkills ]==---------------");
        // Shared middle piece for the help entries: a line break, seven spaces of indent and the
        // &7 color code. Each command then prints on one line, with its description indented in
        // gray below it. For example, the booster stop entry becomes "&4/MegaSkill booster stop\n
        // &7 Stop the boost.".
        String breakline = "\n       &7";
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Details", "&4/MegaSkill Details" + breakline + " To get details on the Skill.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Reset", "&4/MegaSkill Reset <PlayerName>" + breakline + " Fill account reset.");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.Reset", "&AReset %Player_Name%.");
        //Exp
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Exp.Base", "&c/MegaSkill exp <add/remove/reset> <amount> <PlayerName>");
        // Each group's Base entry just above is a one-line usage summary in &c. The Add, Remove
        // and Reset entries carry the two-line form built with breakline; some have a space before
        // it, which only adds trailing space to the first line.
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Exp.Add", "&4/MegaSkill exp add <amount> <PlayerName> " + breakline + " Add Experience to a player.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Exp.Remove", "&4/MegaSkill exp remove <amount> <PlayerName> " + breakline + " Removes Experience from a player.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Exp.Reset", "&4/MegaSkill exp reset <PlayerName> " + breakline + " Resets Experience of a player.");

        // Success lines start with &A, and %Exp_Amount% and %Player_Name% are left as tokens for
        // the command code to replace.
        addSetting(TEXT_ROOT + "Success.Commands.Skill.Exp.Add", "&A%Exp_Amount% Exp added to %Player_Name%");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.Exp.Remove", "&A%Exp_Amount% Exp removed from %Player_Name%");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.Exp.Reset", "&AReset %Player_Name%'s Exp");
        //Level
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Level.Base", "&c/MegaSkill level <add/remove/reset> <amount> <PlayerName> ");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Level.Add", "&4/MegaSkill level add <amount> <PlayerName>  " + breakline + " Upgrade a skills level of a player.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Level.Remove", "&4/MegaSkill level remove <amount> <PlayerName> " + breakline + " Downgrade a level level of a player.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Level.Reset", "&4/MegaSkill level reset <PlayerName> " + breakline + " Reset a level of a player.");

        addSetting(TEXT_ROOT + "Success.Commands.Skill.Level.Add", "&A%Level_Amount% levels added to %Player_Name%");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.Level.Remove", "&A%Level_Amount% level removed from %Player_Name%");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.Level.Reset", "&AReset %Player_Name%'s Levels");
        //Points
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Points.Base", "&c/MegaSkill points <add/remove/reset> <amount> <PlayerName>");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Points.Add", "&4/MegaSkill points add <amount> <PlayerName> " + breakline + " Add a point to a player.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Points.Remove", "&4/MegaSkill points remove <amount> <PlayerName> " + breakline + " Remove a point from a player.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Points.Reset", "&4/MegaSkill points reset <PlayerName> " + breakline + " Reset players points");

        addSetting(TEXT_ROOT + "Success.Commands.Skill.Points.Add", "&A%Points_Amount% points added to %Player_Name%");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.Points.Remove", "&A%Points_Amount% points removed from %Player_Name%");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.Points.Reset", "&AReset %Player_Name%'s Points");
        //Skills
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Skills.Base", "&c/MegaSkill skill <add/remove/reset> <amount> <PlayerName> <SkillName>");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Skills.Add", "&4/MegaSkill skill add <amount> <PlayerName> <SkillName> " + breakline + " Upgrade a skills level of a player.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Skills.Remove", "&4/MegaSkill skill remove <amount> <PlayerName> <SkillName> " + breakline + " Downgrade a skills level of a player.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Skills.Reset", "&4/MegaSkill skill reset <PlayerName> <SkillName> " + breakline + " Reset a skills level of a player.");
        //HELP Bottles
        addSetting(TEXT_ROOT + "Help.Commands.Skill.Bottle.Give", "&c/MegaSkill bottle give <PlayerName> <amount>");
        //Booster
        addSetting(TEXT_ROOT + "Success.Commands.Skill.booster.start", "&ASucessfully create a new booster");
        // %Boost_Give_Name% and %Amplifier% appear both here and in the info lines below, so
        // renaming either token means changing every entry that uses it.
        addSetting(TEXT_ROOT + "Success.Commands.Skill.booster.broadcast", "&A%Boost_Give_Name% has given a booster to the server that will times your Experience by %Amplifier%!");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.booster.stop", "&ASucessfully stopped the current booster");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.booster.info.header", "&A--== [ Booster ]==--");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.booster.info.name", "&ACreator: &7%Boost_Give_Name%");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.booster.info.amplifier", "&aAmplifier: &7%Amplifier%");
        addSetting(TEXT_ROOT + "Success.Commands.Skill.booster.info.time", "&aRemaing Time: &7%Remaining_Time%");

        addSetting(TEXT_ROOT + "Help.Commands.Skill.booster.start", "&4/MegaSkill booster start <creator> <amplifier> <minutes>" + breakline + " Apply a boost to your server.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.booster.stop", "&4/MegaSkill booster stop" + breakline + " Stop the boost.");
        addSetting(TEXT_ROOT + "Help.Commands.Skill.booster.info", "&4/MegaSkill booster info" + breakline + " Get info on the boost, such as who applied it.");


        //Error
        addSetting(TEXT_ROOT + "Error.Commands.NotANumber", "&4Please enter in a number");
        // Error entries all use &4 and carry no tokens, so they can be sent exactly as stored.
        addSetting(TEXT_ROOT + "Error.Commands.PlayerNotFound", "&4Player Not Found");
        addSetting(TEXT_ROOT + "Error.Commands.PlayerNotOnline", "&4Player Not Online");
        addSetting(TEXT_ROOT + "Error.Commands.SkillNotFound", "&4Invalid Skill");
        //Bottle
        addSetting(TEXT_ROOT + "Bottle.Exp.Message", "&eYou've successfully given yourself &a%Exp_Amount%&eExp");
        // Starts with a space because ExperienceListener.onClick appends it straight after
        // Bottle.Exp.Message, and only when the booster is above 1. %Exp_Bonus% there becomes the
        // bonus as a double, e.g. "5.0".
        addSetting(TEXT_ROOT + "Bottle.Exp.BonusSuffix", " &b(+%Exp_Bonus% Booster Exp)");
        //Other
        addSetting(TEXT_ROOT + "Chat.Prefix.Enabled", true);
        // ChatListener reads this with getStringSetting only when the boolean Chat.Prefix.Enabled
        // entry above, read through Utils.getBooleanValue, is true. It fills %Client_Level%
        // through Utils.setUpPlaceholders and puts the result in front of the chat format.
        addSetting(TEXT_ROOT + "Chat.Prefix.Prefix", "&7[&a%Client_Level%&7]");
    }
}
