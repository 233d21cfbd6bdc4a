// Stand-in for the server API: a holder of event handlers.
package org.bukkit.event;

public interface Listener {
}
