// Stand-in of the Bukkit server.
package org.bukkit;

public enum SkullType {
    SKELETON, PLAYER
}
