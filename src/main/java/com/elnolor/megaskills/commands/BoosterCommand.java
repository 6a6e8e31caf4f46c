/*
 * Starts, stops and reports a single global experience booster stored in ExperienceManager. Start
 * takes a player name, an amplifier and a number of minutes, and stores the giver, the amplifier
 * and an end time in milliseconds. Stop resets the booster. Info first clears a booster whose end
 * time has passed, then sends the giver, the amplifier and the minutes remaining as four message
 * lines.
 */
package com.elnolor.megaskills.commands;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.experience.ExperienceManager;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.commands.Command;
import com.elnolor.megaskills.utils.commands.CommandArgs;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class BoosterCommand {
	
	@Command(name = "skills.booster.start", aliases = {"skill.booster.start", "megaskills.booster.start", "megaskillbooster.start", "ms.booster.start"}, permission = "megaskills.command.booster.set")
	public void skillBoosterStart(CommandArgs args) {
		CommandSender sender = args.getSender();
		
		// Any argument count other than three only sends the help text, and the booster is left
		// unchanged.
		if (args.length() == 3) {
			String playerName = args.getArgs(0);
			String amplifierStr = args.getArgs(1);
			String minutesStr = args.getArgs(2);

			// The minutes must pass isNumeric and the amplifier must pass isFloat. If either
			// fails, the sender gets NotANumber and nothing is stored.
			if (!Utils.isNumeric(minutesStr) || !Utils.isFloat(amplifierStr)) {
				Utils.message(sender, "Base.Language.Error.Commands.NotANumber");
				return;
			}
			
			double amplifier = Double.parseDouble(amplifierStr);
			// Input "30" becomes 1800 seconds, shown as 30 in %Remaining_Time%.
			int seconds = Integer.parseInt(minutesStr) * 60;
			
			// Each of the two messages is skipped when rawMessage returns null.
			String message = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.booster.start");
			String broadcast = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.booster.broadcast");
			if (message != null) {
				// The time placeholder shows seconds / 60, which gives back the whole minutes that
				// were typed.
				message = message.replaceAll("%Boost_Give_Name%", playerName).replaceAll("%Amplifier%", amplifier + "").replaceAll("%Remaining_Time%", seconds / 60 + "");
				sender.sendMessage(message);
			}
			if (broadcast != null) {
				broadcast = broadcast.replaceAll("%Boost_Give_Name%", playerName).replaceAll("%Amplifier%", amplifier + "").replaceAll("%Remaining_Time%", seconds / 60 + "");
				Bukkit.broadcastMessage(broadcast);
			}
			ExperienceManager em = MegaSkillsPlugin.getExperienceManager();
			// The giver is the name exactly as typed; it is not checked against known players.
			em.setBoosterGiver(playerName);
			em.setBooster(amplifier);
			// For 30 minutes the end time is the current time plus 1,800,000 ms.
			em.setEndTimeStamp(System.currentTimeMillis() + (1000L * seconds));
		} else {
			Utils.message(sender, "Base.Language.Help.Commands.Skill.booster.start");
		}
	}
	
	@Command(name = "skills.booster.stop", aliases = {"skill.booster.stop", "megaskills.booster.stop", "megaskillbooster.stop", "ms.booster.stop"}, permission = "megaskills.command.booster.stop")
	public void skillBoosterStop(CommandArgs args) {
		// Stop takes no arguments: it sends the stop message and then resets the booster.
		CommandSender sender = args.getSender();

			ExperienceManager em = MegaSkillsPlugin.getExperienceManager();
			
			String messageHead = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.booster.stop");
			sender.sendMessage(messageHead);
			em.resetBoost();
	}
	
	@Command(name = "skills.booster.info", aliases = {"skill.booster.info", "megaskills.booster.info", "megaskillbooster.info", "ms.booster.info"}, permission = "megaskills.command.booster.info")
	public void skillBoosterInfo(CommandArgs args) {
		CommandSender sender = args.getSender();

			ExperienceManager em = MegaSkillsPlugin.getExperienceManager();
			// An ended booster is cleared first, as the listeners do.
			if (em.getEndTimeStamp() < System.currentTimeMillis()) {
				em.resetBoost();
			}
			
			// The four lines are sent in the order header, name, amplifier and time left, each
			// with its own placeholder filled from the manager.
			String messageHead = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.booster.info.header");
			String messageName = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.booster.info.name");
			String messageAmplifier = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.booster.info.amplifier");
			String messageTimeLeft = Utils.rawMessage(sender, "Base.Language.Success.Commands.Skill.booster.info.time");
			messageName = messageName.replaceAll("%Boost_Give_Name%", em.getBoosterGiver());
			messageAmplifier = messageAmplifier.replaceAll("%Amplifier%", em.getBooster() + "");
			messageTimeLeft = messageTimeLeft.replaceAll("%Remaining_Time%", em.getMinutesRemaining() + "");
			sender.sendMessage(messageHead);
			sender.sendMessage(messageName);
			sender.sendMessage(messageAmplifier);
			sender.sendMessage(messageTimeLeft);
	}
	
}
