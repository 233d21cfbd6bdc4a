// Stand-in for the server API: a place in a world, here only handed from a player to a sound.
package org.bukkit;

public class Location {
}
