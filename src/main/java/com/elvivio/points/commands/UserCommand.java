/*
 * Answers /myPoints by reading the sending player's own total from the plugin config under
 * 'Points.<name>'; a sender that is not a player gets an error instead.
 */
package com.elvivio.points.commands;

import com.elvivio.points.PointsPlus;
import com.elvivio.points.libraries.CC;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class UserCommand implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        FileConfiguration config = PointsPlus.plugin.getConfig();

        // The key is the player's current name, so a player who changes name reads a different
        // entry.
        if (sender instanceof Player) {
            Player p = (Player) sender;

            // The stored value goes through colour translation too, and with no entry it prints 0.
            p.sendMessage(CC.translate("&bYou have &f&l" + config.getString("Points."+p.getName(), "0")) + CC.translate(" &bpoints"));

        } else {
            sender.sendMessage(CC.translate("&cThis command is only executable by players"));
        }
        // Always true, so Bukkit never shows the usage text.
        return true;
    }
}
