/*
 * Runs the Points+ plug-in end to end inside the Server class of this project. Each test builds a
 * server over a fresh temporary folder, loads the plug-in from its plugin.yml (optionally after a
 * PlaceholderAPI plug-in) and feeds console lines through console(). Lines such as "join Alice op"
 * add an operator, "Alice /points get Bob" runs a command as Alice, and "papi Alice text" fills
 * placeholders for her. What players receive comes back as printed chat and sound lines, and
 * config.yml is read back to check what commands stored.
 */
package com.elvivio.points;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the stand-in server in-process, with the plug-in loaded from its plugin.yml. */
class PointsPlusTest {
    /**
     * JUnit hands each test a new empty folder, so config.yml never carries over between tests,
     * while a second start() within one test reuses it.
     */
    @TempDir
    File folder;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

    /**
     * Creating the Server also makes it the one Bukkit returns. This must happen before any
     * plug-in is built, because JavaPlugin takes its server and config path from it.
     * PlaceholderAPI is loaded first so that it is already present when Points+ enables.
     */
    void start(boolean placeholderApi) throws Exception {
        server = new Server(folder, new PrintStream(output, true, UTF_8));
        if (placeholderApi) {
            server.load(Map.of("name", "PlaceholderAPI", "main", PlaceholderAPIPlugin.class.getName()), getClass().getClassLoader());
        }
        server.load(getClass().getClassLoader());
    }

    /** Runs console lines and returns what they printed. */
    String console(String... lines) throws Exception {
        output.reset();
        // Clearing the buffer first leaves only this batch in the result; the lines are joined
        // with newlines, and run stops at the end of that input, so no stop line is needed.
        server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return output.toString(UTF_8);
    }

    Path config() {
        return folder.toPath().resolve("plugins/PointsPlus/config.yml");
    }

    /** Asserts that each part stands in the output, and that no usage line follows a command. */
    static void assertHas(String out, String... parts) {
        for (String part : parts) {
            assertTrue(out.contains(part), part + " not in:\n" + out);
        }
        // PluginCommand prints the usage text as "chat: /..." only when the executor returns
        // false, so its absence shows that each command was handled.
        assertFalse(out.contains("chat: /"), out);
    }

    @Test
    void enablesWithCommandsAndDefaultConfig() throws Exception {
        start(true);
        assertTrue(Files.exists(config()));
        // The upper-case label checks that commands are found regardless of case.
        String out = console("join Alice op", "Alice /points", "Alice /MYPOINTS");
        assertTrue(out.contains("Alice chat: §bPoints+ developed by tallowby"), out);
        assertTrue(out.contains("Alice chat: §bYou have §f§l0 §bpoints"), out);
    }

    @Test
    void enablesWithoutPlaceholderApi() throws Exception {
        start(false);
        assertTrue(console("join Alice op", "Alice /points").contains("Alice sound: BLOCK_NOTE_BLOCK_PLING"));
    }

    @Test
    void pointsShowsInfoAndHelp() throws Exception {
        start(true);
        assertEquals("""
                Alice chat: §bPoints+ developed by tallowby, IGN: tallowby01 (Contact discord: Tallowby#0000)
                Alice sound: BLOCK_NOTE_BLOCK_PLING
                Alice chat: §3§lPossible Commands:
                Alice chat: §b/points §7(Gives you the info on the plugin) [click RUN_COMMAND /points] [hover §fClick to run command!]
                Alice chat: §b/points get [player] §7(Lets you get the amount of points a player has) [click SUGGEST_COMMAND /points get [player]] [hover §fClick to run command!]
                Alice chat: §b/points set [player] [points] §7(Lets you set the amount of points a player has) [click SUGGEST_COMMAND /points set [player] [points]] [hover §fClick to run command!]
                Alice sound: BLOCK_NOTE_BLOCK_PLING
                """, console("join Alice op", "Alice /points", "Alice /points help"));
    }

    @Test
    void pointsGetFindsOnlinePlayersAndRefusesOthers() throws Exception {
        start(true);
        // "bo" matches no name exactly, so getPlayer falls back to the prefix and finds Bob; Carol
        // never joined, and a third word is rejected as too many arguments.
        assertEquals("""
                Alice chat: §f§lBob §r§bhas §f§l0 §r§bpoints
                Alice sound: BLOCK_NOTE_BLOCK_PLING
                Alice chat: §c§l[ERROR] §r§7You must specify the player §7(/points get §8§l[player]§r§7)
                Alice sound: BLOCK_NOTE_BLOCK_DIDGERIDOO
                Alice chat: §c§l[ERROR] §r§7Player could not be found
                Alice sound: BLOCK_NOTE_BLOCK_DIDGERIDOO
                Alice chat: §c§l[ERROR] §r§7Too many arguments. Try /points help
                Alice sound: BLOCK_NOTE_BLOCK_DIDGERIDOO
                """, console("join Alice op", "join Bob", "Alice /points get bo", "Alice /points get", "Alice /points get Carol", "Alice /points get Bob x"));
    }

    @Test
    void pointsSetStoresTheTextOnDisk() throws Exception {
        start(true);
        String out = console("join Alice op", "join Bob", "Alice /points set Bob 12.50", "Alice /points get Bob",
                "Alice /points set", "Alice /points set Bob", "Alice /points set Bob abc", "Alice /points set Carol 5");
        assertHas(out, "Alice chat: §bSuccessfully set §f§lBob's §r§bpoints to §f§l12.50\nAlice sound: BLOCK_NOTE_BLOCK_PLING",
                "§lBob §r§bhas §f§l12.50 §r", "You must specify the player §7(/points set", "You must specify the amount of points",
                "Value is not a number", "Player could not be found");
        // Four of the six commands fail (no player, no amount, abc, Carol), each playing one
        // didgeridoo, so the split gives five pieces.
        assertEquals(4, out.split("DIDGERIDOO").length - 1);
        // The amount is stored as the typed text, so 12.50 is saved quoted instead of as a number.
        assertTrue(Files.readString(config()).contains("Bob: '12.50'"));
    }

    @Test
    void pointsNeedsOpOrPermissionAndAPlayer() throws Exception {
        start(true);
        // Carl holds PointsPlus.Admin without op and may read points, Bob has neither, and both
        // console commands are refused as players-only.
        assertHas(console("join Alice op", "join Bob", "join Carl PointsPlus.Admin", "Alice /points foo", "Alice /points foo x",
                        "Bob /points", "Carl /points get Bob", "/points", "/myPoints"),
                "Alice chat: §c§l[ERROR] §r§7Unknown command. Try /points help\nAlice sound: BLOCK_NOTE_BLOCK_DIDGERIDOO\n"
                        + "Alice chat: §c§l[ERROR] §r§7Unknown command",
                "Bob chat: §c§l[ERROR] §r§7You do not have permission to run that command.\nCarl chat: §f§lBob §r§bhas",
                "Console: §cThis command is only executable by players\nConsole: §cThis command is only executable by players");
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        start(true);
        console("join Alice op", "join Bob");
        // The file is rewritten behind the running plug-in; Bob's 9 is expected only after /points
        // reload.
        Files.writeString(config(), "Points:\n  Alice: 5\n  Bob: 9\n");
        assertHas(console("Alice /points reload", "Alice /points get Bob", "Bob /myPoints", "Alice /points set Bob 3"),
                "Alice chat: §bReloaded configuration file", "§lBob §r§bhas §f§l9 §r", "Bob chat: §bYou have §f§l9 §bpoints");
        // The hand-written integers stay unquoted while the set writes Bob as text, which shows
        // the save started from the reloaded data.
        assertEquals("Points:\n  Alice: 5\n  Bob: '3'\n", Files.readString(config()));
    }

    @Test
    void joinSeedsNewPlayersOnly() throws Exception {
        start(true);
        console("join Bob", "join Alice op", "Alice /points set Bob 7");
        // Bob joined first and was seeded, then set to '7' in place; Alice was seeded with the
        // integer 0 after him, so keys stay in join order.
        assertEquals("Points:\n  Bob: '7'\n  Alice: 0\n", Files.readString(config()));
        // A second server over the same folder reads the saved file, so Bob's rejoin must keep 7
        // rather than seed 0 again.
        start(true);
        assertHas(console("join Bob", "Bob /myPoints"), "Bob chat: §bYou have §f§l7 §bpoints");
    }

    @Test
    void placeholderGivesStoredPoints() throws Exception {
        start(true);
        // An identifier the expansion does not answer is left as typed, and an unknown player
        // gives an empty value, leaving "Points:" with its trailing space written as \s.
        assertEquals("""
                Points: 0 %pointsPlus_other%
                Alice chat: §bSuccessfully set §f§lAlice's §r§bpoints to §f§l7
                Alice sound: BLOCK_NOTE_BLOCK_PLING
                Points: 7
                Points:\s
                """, console("join Alice op", "papi Alice Points: %pointsPlus_player% %pointsPlus_other%",
                "Alice /points set Alice 7", "papi Alice Points: %pointsPlus_player%", "papi Nobody Points: %pointsPlus_player%"));
    }
}
