// Stand-in for the server API: a chest inventory of a fixed number of slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    final ItemStack[] contents;
    final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setContents(ItemStack[] items) {
        Arrays.fill(contents, null);
        // Too many items throw ArrayIndexOutOfBoundsException here instead of Bukkit's
        // IllegalArgumentException.
        System.arraycopy(items, 0, contents, 0, items.length);
    }

    @Override
    public String toString() {
        return title + ", " + contents.length + " slots, " + Arrays.toString(contents);
    }
}
