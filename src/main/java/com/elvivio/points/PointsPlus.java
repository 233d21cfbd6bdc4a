/*
 * Bukkit plugin entry point that, on enable, publishes itself through two static references,
 * attaches the /points and /myPoints executors and the CoreListener, registers a PlaceholderAPI
 * expansion when that plugin is loaded, and then writes the default config file. Point totals live
 * in this plugin's config under keys of the form 'Points.<player name>', and the executors and the
 * expansion all reach that config through this instance.
 */
package com.elvivio.points;

import com.elvivio.points.commands.PointsCommand;
import com.elvivio.points.commands.UserCommand;
import com.elvivio.points.listeners.CoreListener;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class PointsPlus extends JavaPlugin {
    private static PointsPlus instance;

    public static PointsPlus getInstance() { return instance; }
    FileConfiguration config = this.getConfig();
    /**
     * Bukkit.getLogger() is the server-wide logger, so these banner lines are not prefixed with
     * the plugin's name.
     */
    Logger log = Bukkit.getLogger();

    public static PointsPlus plugin;
    @Override
    public void onEnable() {
        // Plugin startup logic
        log.info("***********************");
        log.info("*       Points+       *");
        log.info("*     By Tallowby     *");
        log.info("***********************");
        log.info("************************************************************");
        log.info("Initializing Variables...");
        // Both references must be set before a command or join is handled, since the executors
        // and the listener read the config through PointsPlus.plugin.
        plugin = this;
        instance = this;

        log.info("Declaring Classes....");
        getCommand("points").setExecutor(new PointsCommand());
        getCommand("myPoints").setExecutor(new UserCommand());
        getServer().getPluginManager().registerEvents(new CoreListener(), this);

        // The expansion is only created when PlaceholderAPI is loaded, so the plugin still enables
        // on servers without it.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new papiExpansion(this).register();
        }
        
        log.info("Writing Files.....");
        // saveDefaultConfig copies the bundled config.yml only when no file exists yet, so stored
        // points survive restarts.
        saveDefaultConfig();

        log.info("Started Successfully! Have fun!");
        log.info("************************************************************");
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        log.info("Shutting Down");
    }

}
