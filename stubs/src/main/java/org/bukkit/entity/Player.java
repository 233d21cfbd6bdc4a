// Stand-in for the server API: an online player; what the player receives is printed on a line naming them.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.hover.content.Text;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    final String name;
    final boolean op;
    final Collection<String> permissions;
    final PrintStream out;
    final Location location = new Location();

    public Player(String name, boolean op, Collection<String> permissions, PrintStream out) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    /**
     * Op grants nothing here, while in Bukkit ops hold undefined permissions by default.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        out.println(name + " chat: " + message);
    }

    /**
     * Location, volume and pitch are ignored; only the sound name is printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println(name + " sound: " + sound);
    }

    public Location getLocation() {
        return location;
    }

    public void openInventory(Inventory inventory) {
        out.println(name + " inventory: " + inventory);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(BaseComponent component) {
            ClickEvent click = component.getClickEvent();
            HoverEvent hover = component.getHoverEvent();
            out.println(name + " chat: " + component.toPlainText()
                    + (click == null ? "" : " [click " + click.getAction() + " " + click.getValue() + "]")
                    + (hover == null ? "" : " [hover " + BaseComponent.toPlainText((BaseComponent[]) ((Text) hover.getContents().get(0)).getValue()) + "]"));
        }
    }
}
