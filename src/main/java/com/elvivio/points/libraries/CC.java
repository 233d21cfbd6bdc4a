package com.elvivio.points.libraries;

import org.bukkit.ChatColor;

public class CC {

    /**
     * Color Translation
     * @param msg Message Object
     * @return ColoredString
     */
    public static String translate(String msg) {
        // Turns '&' followed by a colour or format code into Minecraft's section-sign form.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
