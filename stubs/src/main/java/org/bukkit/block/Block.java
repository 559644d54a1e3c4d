// Stand-in of the Bukkit server.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    String[] lines = {"", "", "", ""};
    BlockFace facing = BlockFace.NORTH;
    SkullType skullType = SkullType.SKELETON;
    OfflinePlayer owner;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    /**
     * Any non-skull block, air included, gives a Sign here, unlike Bukkit.
     */
    public BlockState getState() { return type == Material.SKULL ? new Skull(this) : new Sign(this); }

    public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }

    public Block getRelative(BlockFace face) { return getRelative(face.modX, 0, face.modZ); }

    public Location getLocation() { return new Location(world, x, y, z); }
}
