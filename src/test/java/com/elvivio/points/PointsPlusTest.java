package com.elvivio.points;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the stand-in server in-process, with the plug-in loaded from its plugin.yml. */
class PointsPlusTest {
    @TempDir
    File folder;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;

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
        server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return output.toString(UTF_8);
    }

    @Test
    void enablesWithCommandsAndDefaultConfig() throws Exception {
        start(true);
        assertTrue(new File(folder, "plugins/PointsPlus/config.yml").exists());
        String out = console("join Alice op", "Alice /points", "Alice /MYPOINTS");
        assertTrue(out.contains("Alice chat: §bPoints+ developed by tallowby"), out);
        assertTrue(out.contains("Alice chat: §bYou have §f§l0 §bpoints"), out);
    }

    @Test
    void enablesWithoutPlaceholderApi() throws Exception {
        start(false);
        assertTrue(console("join Alice op", "Alice /points").contains("Alice sound: BLOCK_NOTE_BLOCK_PLING"));
    }
}
