// Stand-in of the Bukkit server.
package org.bukkit.event;

public interface Listener {
}
