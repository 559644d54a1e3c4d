/*
 * Plugin entry point holding the static state the other classes share: the plugin and logger, the
 * Vault economy, pending sign actions per player, persist toggles and registered sign locations.
 * onEnable loads the config and saved signs, hooks the economy, registers SignListener and starts
 * the repeating BalanceCheckTask; onDisable cancels tasks and writes the signs back to the config.
 * The /th command arms sign actions that SignListener later consumes.
 */
package us.dalralix.topheads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class TopHeads extends JavaPlugin implements Listener
{
    static JavaPlugin plugin;
    static Logger log;
    private static Economy econ;
    /**
     * Set by /th add or del and read by SignListener on the player's next sign click.
     */
    static final Map<Player, SignAction> signInteraction = new HashMap<>();
    /**
     * Players whose pending action survives a successful sign click.
     */
    static final Set<Player> interactPersist = new HashSet<>();
    /**
     * Block locations of registered signs; HeadUpdaterTask drops entries whose block is no longer
     * a wall sign.
     */
    static final Set<Location> headSigns = new HashSet<>();
    static boolean broadcastRichestChange = false;

    public void onEnable() {
        // Proceeds only when the version string starts with 1.10 or 1.11; plugin is assigned only
        // after this check.
        if (!Bukkit.getBukkitVersion().startsWith("1.10") && !getServer().getBukkitVersion().startsWith("1.11")) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "You must be running 1.10 or higher to use TopHeads.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        plugin = this;
        log = getLogger();

        //config
        saveDefaultConfig();
        // Fills keys missing from the saved config with the bundled defaults.
        getConfig().options().copyDefaults(true);
        int intervalSeconds = getConfig().getInt("balancecheckintervalseconds");
        broadcastRichestChange = getConfig().getBoolean("broadcastrichestchange");

        //tab completer
        getCommand("th").setTabCompleter(new TopHeadsTabCompleter());
        //signs
        for (String s : getConfig().getStringList("signlocations")) {
            // Entries have the form world,x,y,z, for example world,10,64,-3.
            String[] l = s.split(",");
            // A sign in a world not loaded stays in the config, not updated.
            World world = getServer().getWorld(l[0]);
            if (world == null) continue;
            headSigns.add(new Location(world, Double.parseDouble(l[1]), Double.parseDouble(l[2]), Double.parseDouble(l[3])));
        }
        //hook vault
        setupEconomy();
        // The plugin keeps running without an economy; BalanceCheckTask then returns at the start
        // of each run.
        if (econ == null) {
            log.severe("Failed to hook into Vault. Make sure Vault and your economy plugin are working properly.");
        }
        getServer().getPluginManager().registerEvents(new SignListener(), this);
        //init updater checker, first run after 60 ticks
        new BalanceCheckTask().runTaskTimer(this, 60L, intervalSeconds * 20);
        log.info("Checking player balances every " + intervalSeconds + " seconds.");
    }

    public void onDisable() {
        getServer().getScheduler().cancelTasks(this);
        // Refused by the version check: no signs were loaded.
        if (plugin == null) return;

        //save signs
        List<String> locs = new ArrayList<>();
        for (String s : getConfig().getStringList("signlocations")) {
            // Entries for unloaded worlds never reached headSigns, so they are kept verbatim; the
            // rest are rebuilt from headSigns, which drops unregistered signs.
            if (getServer().getWorld(s.split(",")[0]) == null) locs.add(s);
        }
        for (Location l : headSigns) {
            // Saved as integer block coordinates.
            locs.add(l.getWorld().getName() + "," + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
        }
        getConfig().set("signlocations", locs);
        saveConfig();
    }

    /**
     * Leaves econ null when Vault or an Economy registration is missing; onEnable checks econ
     * rather than the returned flag.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);

        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * Help is shown to anyone; subcommands need a player with topheads.admin. Always returns true,
     * so Bukkit never prints the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("th")) {
            if (args.length < 1) {
                sender.sendMessage(showHelp());
                return true;
            } else {
                //subcommands
                if (!(sender instanceof Player)) {
                    sender.sendMessage("You must be a player.");
                    return true;
                }
                if (!sender.hasPermission("topheads.admin")) {
                    sender.sendMessage("You don't have permission.");
                    return true;
                }
                //add sign
                if (args[0].equalsIgnoreCase("add")) {
                    signInteraction.put((Player) sender, SignAction.ADD);
                    sender.sendMessage(ChatColor.GRAY + "Right-click a sign to register it.");

                    //del sign
                } else if (args[0].equalsIgnoreCase("del")) {
                    signInteraction.put((Player) sender, SignAction.REMOVE);
                    sender.sendMessage(ChatColor.GRAY + "Right-click a sign to unregister it.");

                    //sign persist
                } else if (args[0].equalsIgnoreCase("persist")) {
                    // add returns false when the player is already in the set, so persist toggles.
                    if (interactPersist.add((Player) sender)) {
                        sender.sendMessage(ChatColor.GRAY + "TopHeads commands will now persist.");
                    } else {
                        interactPersist.remove((Player) sender);
                        sender.sendMessage(ChatColor.GRAY + "TopHeads commands will no longer persist.");
                    }
                } else {
                    sender.sendMessage(showHelp());
                }
            }
        }
        return true;
    }

    /**
     * Strips non-digits before parsing, so "#3" is valid, while text with no digits or a number
     * beyond int range fails the parse and is rejected.
     */
    static boolean validPosNum(String pos) {
        if (pos.equals("")) {
            return false;
        }
        try {
            Integer.parseInt(pos.replaceAll("[^0-9]", ""));
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    static String[] showHelp() {
        return new String[]{
                ChatColor.DARK_AQUA + "======== TopHeads Commands ========",
                ChatColor.DARK_AQUA + "/th add" + ChatColor.GRAY + " - " + ChatColor.RESET + " Register a sign with TopHeads.",
                ChatColor.DARK_AQUA + "/th del" + ChatColor.GRAY + " - " + ChatColor.RESET + " Unregister a TopHeads sign.",
                ChatColor.DARK_AQUA + "/th persist" + ChatColor.GRAY + " - " + ChatColor.RESET + " Enable continued use of add or remove actions without repeatedly retyping the command."
        };
    }

    /**
     * Null until setupEconomy finds a provider.
     */
    public static Economy getEcon() {
        return econ;
    }
}
