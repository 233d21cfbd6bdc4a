// Stand-in for the server API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_PLING, BLOCK_NOTE_BLOCK_DIDGERIDOO
}
