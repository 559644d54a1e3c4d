// Stand-in of the Bukkit server.
package org.bukkit;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    public static String getBukkitVersion() { return server.getBukkitVersion(); }

    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static void broadcastMessage(String message) { server.broadcastMessage(message); }

    /**
     * An unknown UUID gives null here; Bukkit returns a player object instead.
     */
    public static OfflinePlayer getOfflinePlayer(UUID id) {
        return Arrays.stream(server.getOfflinePlayers()).filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}
