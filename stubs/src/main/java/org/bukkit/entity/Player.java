// Stand-in of the Bukkit server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements OfflinePlayer {
    private final String name;
    /**
     * A new random id for each object, unlike a server, where a player keeps one UUID across
     * joins.
     */
    private final UUID id = UUID.randomUUID();
    private final boolean playedBefore;

    public Player(String name, boolean playedBefore, boolean op) {
        super(op);
        this.name = name;
        this.playedBefore = playedBefore;
    }

    public UUID getUniqueId() { return id; }

    public String getName() { return name; }

    public boolean hasPlayedBefore() { return playedBefore; }
}
