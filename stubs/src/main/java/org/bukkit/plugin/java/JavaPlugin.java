// Stand-in for the server API: a plug-in's main class, with its plugin.yml commands and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    final Server server = Bukkit.getServer();
    final File configFile = new File(server.folder, "plugins/" + server.loading.get("name") + "/config.yml");
    final Map<String, PluginCommand> commands = new HashMap<>();
    FileConfiguration config;

    @SuppressWarnings("unchecked")
    public JavaPlugin() {
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) server.loading.get("commands");
        if (declared != null) {
            declared.forEach((name, command) -> commands.put(name.toLowerCase(),
                    new PluginCommand(command == null ? "/<command>" : (String) command.getOrDefault("usage", "/<command>"))));
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Unlike Bukkit, no defaults are taken from the bundled config.yml here, so absent keys read
     * as null.
     */
    public void reloadConfig() {
        config = new FileConfiguration();
        try {
            config.load(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A failed save throws here, while Bukkit only logs it.
     */
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try {
                Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
