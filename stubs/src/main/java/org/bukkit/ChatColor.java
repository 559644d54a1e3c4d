// Stand-in of the Bukkit server.
package org.bukkit;

public enum ChatColor {
    /**
     * Only five Bukkit colours.
     */
    GREEN('a'), RED('c'), DARK_AQUA('3'), GRAY('7'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    public String toString() { return "\u00a7" + code; }
}
