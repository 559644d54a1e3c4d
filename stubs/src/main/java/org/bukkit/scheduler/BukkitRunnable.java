// Stand-in of the Bukkit server.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    JavaPlugin plugin;
    long next;
    long period;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.plugin = plugin;
        this.period = period;
        plugin.getServer().getScheduler().add(this, delay);
    }

    public void runTask(JavaPlugin plugin) { runTaskTimer(plugin, 1, 0); }

    // Finished within the tick that starts it.
    public void runTaskAsynchronously(JavaPlugin plugin) { runTaskTimer(plugin, 0, 0); }
}
