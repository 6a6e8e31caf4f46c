/*
 * Keeps one Client per registered player UUID in memory and moves its data to and from a YAML file
 * per UUID in the players folder under the plugin's data folder. registerClient fills the client's
 * Miscs and Skills integer maps from that file before storing it. unregisterClient removes the
 * client and rewrites the whole file from its name and maps. getClient returns null for any UUID
 * not registered.
 */
package com.elnolor.megaskills.client;

import com.elnolor.megaskills.MegaSkillsPlugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds the clients of the registered players. Registering loads a client's saved data and
 * unregistering saves it, one YAML file per player named by UUID.
 */
public class ClientManager {

	private HashMap<UUID, Client> clients = new HashMap<>();

	public Client registerClient(Player player) {
		return registerClient(player.getName(), player.getUniqueId());
	}

	/**
	 * A missing file loads as an empty configuration, so a new player starts with empty maps;
	 * registering the same UUID again replaces the stored client with a fresh one read from disk.
	 */
	public Client registerClient(String name, UUID uuid) {
		Client client = new Client(name, uuid);
		YamlConfiguration data = YamlConfiguration.loadConfiguration(getFile(uuid));
		load(data.getConfigurationSection("Miscs"), client.getMiscs());
		load(data.getConfigurationSection("Skills"), client.getSkills());
		clients.put(uuid, client);
		return client;
	}

	public Client getClient(Player player) {
		return getClient(player.getUniqueId());
	}

	public Client getClient(UUID uuid) {
		return clients.get(uuid);
	}

	public Client unregisterClient(Player player) {
		return unregisterClient(player.getUniqueId());
	}

	public Client unregisterClient(UUID uuid) {
		Client client = clients.remove(uuid);
		if (client == null) {
			return null;
		}
		// A new configuration is built rather than the loaded one, so keys no longer in the maps
		// drop out of the file; a failed save is only printed, and the client is still returned.
		YamlConfiguration data = new YamlConfiguration();
		data.set("Name", client.getName());
		for (Map.Entry<String, Integer> misc : client.getMiscs().entrySet()) {
			data.set("Miscs." + misc.getKey(), misc.getValue());
		}
		for (Map.Entry<String, Integer> skill : client.getSkills().entrySet()) {
			data.set("Skills." + skill.getKey(), skill.getValue());
		}
		try {
			data.save(getFile(uuid));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return client;
	}

	/**
	 * Only top-level keys are read, and getInt gives 0 for a value that is not a number.
	 */
	private void load(ConfigurationSection section, HashMap<String, Integer> values) {
		if (section == null) {
			return;
		}
		for (String key : section.getKeys(false)) {
			values.put(key, section.getInt(key));
		}
	}

	private File getFile(UUID uuid) {
		return new File(MegaSkillsPlugin.getInstance().getDataFolder(), "players" + File.separator + uuid + ".yml");
	}
}
