// Stand-in of the Bukkit server: one world, players, plug-ins and services, in memory.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final String version;
    private final CommandSender console = new CommandSender(true);
    private final World world = new World("world");
    private final List<Player> players = new ArrayList<>();
    private final List<Player> online = new ArrayList<>();
    private final PluginManager pluginManager;
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(String version, File pluginsFolder) {
        this.version = version;
        pluginManager = new PluginManager(this, pluginsFolder);
        // A new Server replaces the static one, whereas Bukkit's setServer throws once a server is
        // set.
        Bukkit.server = this;
    }

    public String getBukkitVersion() { return version; }

    public CommandSender getConsoleSender() { return console; }

    public OfflinePlayer[] getOfflinePlayers() { return players.toArray(new OfflinePlayer[0]); }

    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    public PluginManager getPluginManager() { return pluginManager; }

    public ServicesManager getServicesManager() { return servicesManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public void broadcastMessage(String message) {
        online.forEach(p -> p.sendMessage(message));
        console.sendMessage(message);
    }

    public Player join(String name, boolean playedBefore, boolean op) {
        Player player = new Player(name, playedBefore, op);
        players.add(player);
        online.add(player);
        return player;
    }

    public void quit(Player player) throws ReflectiveOperationException {
        online.remove(player);
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    /**
     * The label is always the typed name; aliases are not looked up as in Bukkit.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            if (plugin.getCommand(words[0]) != null) {
                return plugin.onCommand(sender, plugin.getCommand(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
        return false;
    }
}
