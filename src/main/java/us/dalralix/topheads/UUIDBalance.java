/*
 * Pairs a player's UUID with a balance and orders pairs by balance ascending; callers reverse the
 * order to rank the richest first.
 */
package us.dalralix.topheads;

import java.util.UUID;

import javax.annotation.Nonnull;

public class UUIDBalance implements Comparable<UUIDBalance> {
    final UUID playerUUID;
    final double balance;

    public UUIDBalance(UUID playerUUID, double balance) {
        this.playerUUID = playerUUID;
        this.balance = balance;
    }

    //orders by balance, ascending
    @Override
    public int compareTo(@Nonnull UUIDBalance other) {
        // Equal balances compare as 0, so Arrays.sort, being stable, keeps their snapshot order.
        if (balance == other.balance) return 0;
        else if (balance < other.balance) return -1;
        else return 1;
    }
}
