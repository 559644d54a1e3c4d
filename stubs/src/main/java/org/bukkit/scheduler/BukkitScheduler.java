// Stand-in of the Bukkit server: runs tasks by ticks that the host advances.
package org.bukkit.scheduler;

import java.util.*;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long tick;

    void add(BukkitRunnable task, long delay) {
        task.next = tick + delay;
        tasks.add(task);
    }

    public void cancelTasks(JavaPlugin plugin) { tasks.removeIf(t -> t.plugin == plugin); }

    // A task that throws is logged; the others go on.
    public void advance(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (BukkitRunnable t = due(); t != null; t = due()) {
                t.next += t.period;
                if (t.period == 0) {
                    tasks.remove(t);
                }
                try {
                    t.run();
                } catch (RuntimeException e) {
                    t.plugin.getLogger().log(Level.WARNING, "Task generated an exception", e);
                }
            }
        }
    }

    private BukkitRunnable due() { return tasks.stream().filter(t -> t.next <= tick).findFirst().orElse(null); }
}
