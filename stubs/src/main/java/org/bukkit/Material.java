// Stand-in of the Bukkit server.
package org.bukkit;

public enum Material {
    AIR, WALL_SIGN, SKULL
}
