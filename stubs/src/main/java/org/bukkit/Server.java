// Stand-in for the server host: loads plug-ins, holds the online players and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final File folder;
    public final PrintStream out;
    /** The plugin.yml of the plug-in whose main class is being created. */
    public Map<String, Object> loading;
    final PluginManager pluginManager = new PluginManager();
    final Map<String, Player> players = new LinkedHashMap<>();
    final CommandSender console;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.console = message -> out.println("Console: " + message);
        // Each new server replaces the one Bukkit returns, while Bukkit refuses to set its server
        // twice.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads the plug-in that the plugin.yml of this class loader describes. */
    public void load(ClassLoader loader) throws Exception {
        load(new Yaml().load(loader.getResourceAsStream("plugin.yml")), loader);
    }

    public void load(Map<String, Object> description, ClassLoader loader) throws Exception {
        loading = description;
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        pluginManager.plugins.put((String) description.get("name"), plugin);
        // onEnable follows construction directly; there is no onLoad step, which Bukkit runs
        // before enabling.
        plugin.onEnable();
    }

    public Player getPlayer(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        for (Player player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    /** Handles console lines until "stop" or the end of input. */
    public void run(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.trim().split(" ");
            try {
                if (words[0].equals("join")) {
                    boolean op = words.length > 2 && words[2].equals("op");
                    Player player = new Player(words[1], op, List.of(Arrays.copyOfRange(words, op ? 3 : 2, words.length)), out);
                    players.put(player.getName(), player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                } else if (words[0].equals("papi")) {
                    PlaceholderAPIPlugin api = (PlaceholderAPIPlugin) pluginManager.getPlugin("PlaceholderAPI");
                    out.println(api.setPlaceholders(getPlayer(words[1]), line.trim().split(" ", 3)[2]));
                } else if (line.startsWith("/")) {
                    dispatch(console, line);
                } else if (players.containsKey(words[0])) {
                    dispatch(players.get(words[0]), line.trim().substring(words[0].length()).trim());
                } else {
                    out.println("Unknown line or player: " + line);
                }
            } catch (Exception e) {
                e.printStackTrace(out);
            }
        }
    }

    void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        for (JavaPlugin plugin : pluginManager.plugins.values()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    public void stop() {
        pluginManager.plugins.values().forEach(JavaPlugin::onDisable);
    }

    /** Starts the server in the working folder, with the jars of its plugins/ folder. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Server server = new Server(new File("."), System.out);
        server.load(Map.of("name", "PlaceholderAPI", "main", PlaceholderAPIPlugin.class.getName()), Server.class.getClassLoader());
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        server.run(new BufferedReader(new InputStreamReader(System.in)));
        server.stop();
    }
}
