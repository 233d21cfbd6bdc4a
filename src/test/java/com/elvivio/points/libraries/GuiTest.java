/*
 * Checks a Gui built with a title, a row count and starting items. Opening it must show the player
 * a chest of rows times nine slots with the items from slot 0, and refreshGuiContents must restore
 * only those starting items, clearing one set afterwards.
 */
package com.elvivio.points.libraries;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class GuiTest {
    @Test
    void opensAChestOfTheGivenRowsHoldingTheItems() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ItemStack apple = new ItemStack("APPLE", 3);
        ItemStack stone = new ItemStack("STONE", 1);
        Gui gui = new Gui("&6Shop", 3, new ItemStack[]{apple});
        gui.openGui(new Player("Alice", false, List.of(), new PrintStream(output, true, UTF_8)));
        String shown = output.toString(UTF_8);
        // &6 must arrive translated to §6 and 3 rows as 27 slots; only the two ends of the slot
        // list are checked.
        assertTrue(shown.startsWith("Alice inventory: §6Shop, 27 slots, [3 APPLE, null,") && shown.endsWith("null]\n"), shown);

        gui.setItem(stone, 26);
        assertSame(stone, gui.getItem(26));
        gui.refreshGuiContents();
        assertNull(gui.getItem(26));
        assertSame(apple, gui.getItem(0));
    }
}
