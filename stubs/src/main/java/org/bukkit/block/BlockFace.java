// Stand-in of the Bukkit server.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only two Bukkit faces.
     */
    NORTH(0, -1), SOUTH(0, 1);

    final int modX, modZ;

    BlockFace(int modX, int modZ) {
        this.modX = modX;
        this.modZ = modZ;
    }

    public BlockFace getOppositeFace() { return values()[1 - ordinal()]; }
}
