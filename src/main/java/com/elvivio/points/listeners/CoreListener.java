/*
 * Gives each joining player a zero points entry in the plugin config when none exists, saving the
 * file only when an entry is added.
 */
package com.elvivio.points.listeners;

import com.elvivio.points.PointsPlus;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CoreListener implements Listener{
	Logger log = Bukkit.getLogger();
	@EventHandler
	public void joinEvent(PlayerJoinEvent ev) {
		Player p = ev.getPlayer();
		FileConfiguration config = PointsPlus.plugin.getConfig();
		// Entries are keyed by player name, so a renamed player gets a new zero entry.
		if (config.get("Points." + p.getName()) == null) {
			config.set("Points." + p.getName(), 0);
			PointsPlus.plugin.saveConfig();
		}
	}
}
