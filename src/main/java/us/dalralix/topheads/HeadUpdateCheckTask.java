/*
 * Sorts a balance snapshot richest first, keeps the top ten, and compares their order with the
 * previous run's top ten, which a static field holds across runs. When the order differs, it may
 * broadcast a new richest player and schedules HeadUpdaterTask on the main thread to redraw signs
 * and heads.
 */
package us.dalralix.topheads;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

public class HeadUpdateCheckTask extends BukkitRunnable {
    private static UUIDBalance[] topShortOld;
    private boolean forceUpdate;
    private static final int arraySize = 10;
    private static UUIDBalance[] top;

    HeadUpdateCheckTask(UUIDBalance[] top) {
        this.top = top;
        forceUpdate = false;
    }

    public void run() {
        //sort collection of users
        Arrays.sort(top, Collections.reverseOrder(new BalanceComparator()));
        //copy first 10 or less to shorter array
        UUIDBalance[] topShort = new UUIDBalance[arraySize];
        // With fewer than ten snapshot entries, the remaining slots stay null.
        System.arraycopy(top, 0, topShort, 0, (top.length < arraySize ? top.length : arraySize));

        if (forceUpdate) {
            TopHeads.log.info("Forcing head update");
        } else if (topPositionsEqual(topShort, topShortOld)) {
            return;
        } else {
            // Broadcasts only when both runs have a first place, that player differs, and the
            // config flag is on.
            if (topShortOld != null && topShortOld[0] != null && topShort[0] != null && !topShort[0].playerUUID.equals(topShortOld[0].playerUUID) && TopHeads.broadcastRichestChange) {
                Bukkit.broadcastMessage(ChatColor.GREEN + Bukkit.getOfflinePlayer(topShort[0].playerUUID).getName() + " is now the richest player!");
            }
            TopHeads.log.info("Top has changed, updating.");
        }
        //update array
        topShortOld = topShort.clone();
        // runTask moves the block edits back onto the main server thread.
        new HeadUpdaterTask(topShort).runTask(TopHeads.plugin);
    }

    /**
     * Compares player order only; a balance change without a rank change counts as equal, and a
     * slot filled or emptied counts as a change.
     */
    private boolean topPositionsEqual(UUIDBalance[] current, UUIDBalance[] old) {
        if (old == null) return false;

        for (int i = 0; i < current.length; i++) {
            // Slots fill from the front, so the first empty slot decides: the orders are equal
            // only if both slots are empty.
            if (current[i] == null || old[i] == null) return current[i] == old[i];

            if (!old[i].playerUUID.equals(current[i].playerUUID)) {
                return false;
            }
        }
        return true;
    }
}
