// Stand-in of the Bukkit server.
package org.bukkit.block;

public class Sign extends BlockState {
    Sign(Block block) { super(block); }

    public String getLine(int index) { return lines[index]; }

    public void setLine(int index, String line) { lines[index] = line; }

    /**
     * Bukkit's getData returns MaterialData, which needs a cast to material.Sign; this stub
     * returns that type directly.
     */
    public org.bukkit.material.Sign getData() { return data; }
}
