// Stand-in for PlaceholderAPI: the plug-in that holds the registered expansions and fills placeholders.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
    public final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    /** Replaces each %identifier_params% with its expansion's answer, leaving it where the answer is null. */
    public String setPlaceholders(Player player, String text) {
        return Pattern.compile("%([^%_]+)_([^%]+)%").matcher(text).replaceAll(placeholder -> {
            PlaceholderExpansion expansion = expansions.get(placeholder.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, placeholder.group(2));
            return Matcher.quoteReplacement(value == null ? placeholder.group() : value);
        });
    }
}
