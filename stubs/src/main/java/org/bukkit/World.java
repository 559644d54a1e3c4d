// Stand-in of the Bukkit server.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

/**
 * World is an interface in Bukkit; this stub is a class made from just a name.
 */
public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
    }
}
