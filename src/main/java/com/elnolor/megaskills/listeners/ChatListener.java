/*
 * Puts a configurable level prefix in front of each chat message when the text config enables it.
 * The prefix is read from the text config and its tokens are filled by Utils.setUpPlaceholders for
 * the sender and their client. The result is then prepended to the event's format.
 */
package com.elnolor.megaskills.listeners;

import com.elnolor.megaskills.MegaSkillsPlugin;
import com.elnolor.megaskills.client.Client;
import com.elnolor.megaskills.utils.Utils;
import com.elnolor.megaskills.utils.misc.EasyListener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener extends EasyListener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();

        Object enabledValue = MegaSkillsPlugin.getTextConfig().getSetting("Base.Language.Chat.Prefix.Enabled");
        Boolean isEnabled = Utils.getBooleanValue(enabledValue);

        // Returning here leaves the chat format as it was.
        if (!isEnabled) return;

        String prefix = MegaSkillsPlugin.getTextConfig().getStringSetting("Base.Language.Chat.Prefix.Prefix");

        Client client = MegaSkillsPlugin.getClientManager().getClient(player);

        prefix = Utils.setUpPlaceholders(player, client, prefix);

        // Bukkit passes the format through String.format, so any '%' left in the prefix after
        // placeholder substitution is doubled to stay plain text.
        e.setFormat(prefix.replace("%", "%%") + e.getFormat());

    }
}
