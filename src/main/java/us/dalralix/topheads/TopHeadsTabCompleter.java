/*
 * Suggests /th subcommands that match what the player typed as the first argument.
 */
package us.dalralix.topheads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TopHeadsTabCompleter implements TabCompleter {
    private static final String[] subCommands = {"add", "del", "persist"};

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("th")) {
            // complete the subcommand from the first argument
            if (args.length <= 0) {
                return Collections.emptyList();
            }
            // An empty first argument lists every subcommand.
            if (args[0].length() <= 0) {
                return Arrays.asList(subCommands);
            }
            // Prefix match on the lowercased input, so "P" yields persist.
            String lowerCase = args[0].toLowerCase();
            List<String> results = new ArrayList<>();
            for (String sc : subCommands) {
                if (sc.startsWith(lowerCase)) {
                    results.add(sc);
                }
            }
            return results;
        }
        // Returning null for other commands lets Bukkit fall back to its default completion.
        return null;
    }
}
