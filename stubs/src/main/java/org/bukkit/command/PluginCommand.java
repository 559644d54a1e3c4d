// Stand-in of the Bukkit server.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private TabCompleter completer;

    public PluginCommand(String name) { super(name); }

    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        // An unset completer throws here, unlike Bukkit.
        return completer.onTabComplete(sender, this, alias, args);
    }
}
