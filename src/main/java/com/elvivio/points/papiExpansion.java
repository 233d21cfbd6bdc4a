/*
 * PlaceholderAPI expansion that serves a player's stored point total as %pointsPlus_player%,
 * reading the same 'Points.<name>' config entry that the /points command writes. PointsPlus
 * creates it only when PlaceholderAPI is loaded.
 */
package com.elvivio.points;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class papiExpansion extends PlaceholderExpansion {
    private final PointsPlus plugin;

    public papiExpansion(PointsPlus plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getAuthor() {
        return "Tallowby";
    }

    @Override
    public @NotNull String getIdentifier() {
        return "pointsPlus";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.0.0";
    }

    @Override
    public boolean persist() {
        // Returning true keeps the expansion registered when PlaceholderAPI reloads its
        // expansions.
        return true;
    }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String identifier) {
        // The config is fetched on each request, so the next placeholder reflects a /points
        // reload.
        FileConfiguration config = this.plugin.getConfig();

        if (player == null) {
            // Without a player there is no name to look up, so an empty string is shown.
            return "";
        }

        if (identifier.equalsIgnoreCase("player")) {

            // This is 0 when the player has no entry.
            return config.getString("Points."+player.getName(), "0");
        }

        // Null marks the identifier as unknown, so PlaceholderAPI leaves the placeholder text
        // unreplaced.
        return null;
    }
}
