/*
 * Snapshots the balance of every offline player that has an economy account and passes the
 * snapshot to HeadUpdateCheckTask, which runs off the main thread to rank it.
 */
package us.dalralix.topheads;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;
import org.bukkit.scheduler.BukkitRunnable;

public class BalanceCheckTask extends BukkitRunnable {
    private static Economy econ = TopHeads.getEcon();

    public BalanceCheckTask() {

    }

    public void run() {
        if (econ == null) return;
        // Slots for players without an account stay null at the end of the array.
        UUIDBalance[] top = new UUIDBalance[TopHeads.plugin.getServer().getOfflinePlayers().length];
        int i = 0;
        //grab all applicable users
        for (OfflinePlayer p : TopHeads.plugin.getServer().getOfflinePlayers()) {
            if (econ.hasAccount(p)) {
                top[i] = new UUIDBalance(p.getUniqueId(), econ.getBalance(p));
                i++;
            }
        }
        new HeadUpdateCheckTask(top).runTaskAsynchronously(TopHeads.plugin);
    }
}
