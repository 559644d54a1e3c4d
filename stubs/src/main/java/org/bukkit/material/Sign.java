// Stand-in of the Bukkit server.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign {
    private BlockFace facing;

    public void setFacingDirection(BlockFace face) { facing = face; }

    /**
     * This is always the face opposite the one set, where Bukkit gives DOWN for a standing sign;
     * before any facing is set it throws.
     */
    public BlockFace getAttachedFace() { return facing.getOppositeFace(); }
}
