// Stand-in of the Bukkit server.
package org.bukkit.event;

public abstract class Event {
    public boolean isCancelled() { return false; }
}
