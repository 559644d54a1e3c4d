/*
 * For each registered sign location, reads a rank from the sign's second line and writes that
 * ranked player's name on its third line. It then turns a player skull above the sign, or above
 * the block the sign hangs on, into that player's head. Locations that no longer hold a wall sign
 * are dropped from TopHeads.headSigns.
 */
package us.dalralix.topheads;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.scheduler.BukkitRunnable;

public class HeadUpdaterTask extends BukkitRunnable {
    private UUIDBalance[] top;

    HeadUpdaterTask(UUIDBalance[] top) {
        this.top = top;
    }

    public void run() {
        //loop through all signs
        Iterator<Location> itr = TopHeads.headSigns.iterator();

        while (itr.hasNext()) {
            Location hs = itr.next();
            //check if still a sign
            Block b = hs.getBlock();
            if (b.getType() != Material.WALL_SIGN) {
                TopHeads.log.info("Block is not a sign, removing from update queue.");
                // Removing through the iterator avoids a ConcurrentModificationException on
                // headSigns.
                itr.remove();
                continue;
            }
            //get sign contents
            Sign sign = (Sign) hs.getBlock().getState();
            if (!TopHeads.validPosNum(sign.getLine(1))) continue;
            // Non-digits are stripped and ranks are 1-based, so "#3" becomes index 2.
            int pos = Integer.parseInt(sign.getLine(1).replaceAll("[^0-9]", "")) - 1;

            if (pos < 0 || pos >= top.length) continue;

            UUIDBalance ub = top[pos];

            // Null when fewer players hold balances than this rank.
            if (ub == null) continue;

            OfflinePlayer p = Bukkit.getOfflinePlayer(ub.playerUUID);
            if (!p.hasPlayedBefore()) {
                TopHeads.log.info("Player " + p.getName() + " has never played before, skipping.");
                continue;
            }
            //set sign
            sign.setLine(2, p.getName());
            sign.update();

            //check for valid skull blocks
            Block test;
            // Tries the block above the sign first, then the block above the one the sign is
            // attached to; test keeps whichever matched.
            if ((test = b.getRelative(0, 1, 0)).getType() == Material.SKULL) {
            } else if ((test = b.getRelative(((org.bukkit.material.Sign) sign.getData()).getAttachedFace()).getRelative(0, 1, 0)).getType() == Material.SKULL) {
            } else {
                continue;
            }
            //update skull
            if (test.getType() != Material.SKULL) continue;

            Skull head = (Skull) test.getState();
            if (head.getSkullType() != SkullType.PLAYER) continue;
            head.setOwningPlayer(p);
            head.update();
        }
    }
}
