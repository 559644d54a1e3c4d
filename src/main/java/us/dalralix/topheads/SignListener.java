/*
 * Completes the add or remove action a player armed with /th: their next right-click on a wall
 * sign registers or unregisters its location in TopHeads.headSigns. After a success the pending
 * action is cleared unless the player enabled persist, and quitting clears both kinds of state.
 */
package us.dalralix.topheads;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class SignListener implements Listener {
    @EventHandler(ignoreCancelled = true)
    public void onSignClick(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getClickedBlock().getType() != Material.WALL_SIGN)
            return;
        Player p = e.getPlayer();
        SignAction sa = TopHeads.signInteraction.get(p);
        if (sa == null) {
            return;
        }
        // Cancelled whenever an action is pending, even if registration then fails, so the click's
        // normal effect is suppressed.
        e.setCancelled(true);

        Block target = e.getClickedBlock();
        Sign s = (Sign) target.getState();
        boolean success = false;

        //add sign if not already
        if (sa == SignAction.ADD) {
            String pos = s.getLine(1);
            if (!TopHeads.validPosNum(pos)) {
                p.sendMessage("No valid position number on line 2.");
                return;
            }
            // Set.add returns false when an equal Location is already registered.
            if (TopHeads.headSigns.add(target.getLocation())) {
                p.sendMessage(ChatColor.DARK_AQUA + "Sign has been successfully registered. It will be updated next time balances are checked.");
                success = true;
            } else {
                p.sendMessage(ChatColor.GRAY + "Sign is already registered.");
            }

            //del sign
        } else if (sa == SignAction.REMOVE) {
            if (TopHeads.headSigns.remove(target.getLocation())) {
                p.sendMessage(ChatColor.DARK_AQUA + "Sign successfully unregistered.");
                success = true;
            } else {
                p.sendMessage(ChatColor.GRAY + "This isn't a TopHeads sign.");
                return;
            }
        }
        // A failed attempt leaves the action pending, so the player can try another sign.
        if (success && !TopHeads.interactPersist.contains(e.getPlayer())) {
            TopHeads.signInteraction.remove(e.getPlayer());
        }
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        // Both collections are keyed by Player objects, so their entries are dropped when the
        // player leaves.
        TopHeads.interactPersist.remove(e.getPlayer());
        TopHeads.signInteraction.remove(e.getPlayer());
    }
}
