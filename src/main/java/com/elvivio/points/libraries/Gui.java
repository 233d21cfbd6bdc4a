package com.elvivio.points.libraries;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * This class only holds the settings. The inventory exists only after openGui, so setItem, getItem
 * and refreshGuiContents need that call first.
 */
public class Gui {
    Inventory gui;
    String guiName;
    int rows;
    ItemStack[] items;

    /**
     * Create a Gui with params. If params are empty, then define some using the setters.
     *
     * @param guiName Title of GUI
     * @param rows    Size of GUI (multiply this by 9 for total slots)
     * @param items   Contents of GUI
     */
    public Gui(String guiName, int rows, ItemStack[] items) {
        this.guiName = guiName;
        this.rows = rows;
        this.items = items;
    }

    /**
     * Sets GUI items / contents
     *
     * @param items Array of ItemStacks to be added into GUI
     */
    public void setItems(ItemStack[] items) {
        this.items = items;
    }

    /**
     * @param rows Size of GUI (multiple this by 9 for total slots)
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * Sets new the GUI name
     *
     * @param newGuiName name to change to
     */
    public void setGuiName(String newGuiName) {
        this.guiName = newGuiName;
    }

    /**
     * Sets an item slot into GUI
     *
     * @param item ItemStack to put in item slot
     * @param slot Slot to put into
     */
    public void setItem(ItemStack item, int slot) {
        // This changes only the open inventory and not items, so the next openGui or
        // refreshGuiContents overwrites it.
        this.gui.setItem(slot, item);
    }

    /**
     * Creates and Opens GUI to player
     *
     * @param player Player to open GUI to
     */
    public void openGui(Player player) {
        // A fresh inventory is built on every call. Rows must be 1 to 6 so the size is a multiple
        // of 9, for example 3 rows make 27 slots.
        this.gui = Bukkit.createInventory(player, rows * 9, ChatColor.translateAlternateColorCodes('&', this.guiName));

        // The items array may not be longer than the inventory's slot count.
        this.gui.setContents(items);
        player.openInventory(gui);
    }

    /**
     * Simply refreshes GUI contents. If you have not opened a GUI first, an error will occur
     */
    public void refreshGuiContents() {
        this.gui.setContents(this.items);
    }

    /**
     * Returns GuiName
     *
     * @return the name of the current Gui that is saved in the object
     */
    public String getGuiName() {
        return this.guiName;
    }

    /**
     * Returns Item in slot of GUI
     *
     * @param itemSlot - Slot to get ItemStack from
     * @return the ItemStack in that slot of GUI. If there is no item, then null will be returned.
     */
    public ItemStack getItem(int itemSlot) {
        return this.gui.getItem(itemSlot);
    }

    /**
     * Returns Rows of GUI
     *
     * @return Rows of GUI
     */
    public int getRows() {
        return this.rows;
    }
}
