// Stand-in of the Bukkit server: a copy of a block that update() writes back.
package org.bukkit.block;

import org.bukkit.*;

public class BlockState {
    private final Block block;
    final String[] lines;
    final org.bukkit.material.Sign data = new org.bukkit.material.Sign();
    SkullType skullType;
    OfflinePlayer owner;

    BlockState(Block block) {
        this.block = block;
        lines = block.lines.clone();
        data.setFacingDirection(block.facing);
        skullType = block.skullType;
        owner = block.owner;
    }

    /**
     * Always true; Bukkit gives false once the block's type has changed.
     */
    public boolean update() {
        block.lines = lines.clone();
        block.facing = data.getAttachedFace().getOppositeFace();
        block.skullType = skullType;
        block.owner = owner;
        return true;
    }
}
