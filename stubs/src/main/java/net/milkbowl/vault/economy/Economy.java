// Stand-in of Vault: an economy with accounts and balances kept in memory.
package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.OfflinePlayer;

public class Economy {
    private final Map<OfflinePlayer, Double> balances = new HashMap<>();

    public boolean hasAccount(OfflinePlayer player) { return balances.containsKey(player); }

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player, 0.0); }

    public void depositPlayer(OfflinePlayer player, double amount) {
        balances.merge(player, amount, Double::sum);
    }
}
