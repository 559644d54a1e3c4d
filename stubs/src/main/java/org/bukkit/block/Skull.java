// Stand-in of the Bukkit server.
package org.bukkit.block;

import org.bukkit.*;

/**
 * Skull is an interface in Bukkit; here it is a class keeping type and owner as plain fields.
 */
public class Skull extends BlockState {
    Skull(Block block) { super(block); }

    public SkullType getSkullType() { return skullType; }

    public void setSkullType(SkullType skullType) { this.skullType = skullType; }

    public OfflinePlayer getOwningPlayer() { return owner; }

    public void setOwningPlayer(OfflinePlayer owner) { this.owner = owner; }
}
