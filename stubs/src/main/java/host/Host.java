// Stand-in of the Bukkit server: the host's part, and an example that plays a server for a plug-in jar.
package host;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Builds a test server with a world, three players, optionally a Vault economy, and two wall signs
 * each paired with a player head, then loads a plug-in jar and drives it with commands,
 * right-clicks and scheduler ticks. It prints sign lines, head owners and collected messages with
 * § formatting codes removed.
 */
public class Host {
    public final Economy economy = new Economy();
    public final File folder = Files.createTempDirectory("server").toFile();
    public final Server server;
    public final Player alice, bob, carol;
    public final Block[] blocks;

    // Alice (an op) has 500, Bob 900, Carol (gone) 200; sign #1 has a head above it, sign #2 one behind it.
    public Host(String version, boolean vault) throws Exception {
        // Bukkit's Server is an interface a plug-in cannot construct; this stub's constructor,
        // join and quit let the host script players directly.
        server = new Server(version, new File(folder, "plugins"));
        if (vault) {
            server.getPluginManager().addPlugin(new JavaPlugin(), "Vault", Collections.emptyList());
            server.getServicesManager().register(Economy.class, economy);
        }
        alice = server.join("Alice", true, true);
        bob = server.join("Bob", true, false);
        carol = server.join("Carol", true, false);
        server.quit(carol);
        economy.depositPlayer(alice, 500);
        economy.depositPlayer(bob, 900);
        economy.depositPlayer(carol, 200);
        blocks = new Block[]{sign(0, "#1"), head(0, 0, SkullType.PLAYER), sign(3, "#2"), head(3, -1, SkullType.PLAYER)};
    }

    public JavaPlugin enable(File plugin) throws Exception {
        JavaPlugin p = server.getPluginManager().loadPlugin(plugin);
        server.getPluginManager().enablePlugin(p);
        return p;
    }

    // A wall sign at x, 64, 0 facing south, so hanging on the block north of it.
    public Block sign(int x, String line2) {
        Block block = server.getWorld("world").getBlockAt(x, 64, 0);
        block.setType(Material.WALL_SIGN);
        Sign sign = (Sign) block.getState();
        sign.setLine(1, line2);
        sign.getData().setFacingDirection(BlockFace.SOUTH);
        sign.update();
        return block;
    }

    public Block head(int x, int z, SkullType type) {
        Block block = server.getWorld("world").getBlockAt(x, 65, z);
        block.setType(Material.SKULL);
        Skull skull = (Skull) block.getState();
        skull.setSkullType(type);
        skull.update();
        return block;
    }

    // True when a listener cancelled the click.
    public boolean rightClick(Player player, Block block) throws ReflectiveOperationException {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    public static String line3(Block sign) { return ((Sign) sign.getState()).getLine(2); }

    public static String owner(Block head) {
        OfflinePlayer owner = ((Skull) head.getState()).getOwningPlayer();
        return owner == null ? null : owner.getName();
    }

    // Line 3 of each sign, and its head's owner.
    public List<String> shown() {
        return Arrays.asList(line3(blocks[0]), owner(blocks[1]), line3(blocks[2]), owner(blocks[3]));
    }

    // The example: args[0] is the plug-in's jar.
    public static void main(String[] args) throws Exception {
        new Host("1.11.2-R0.1-SNAPSHOT", true).example(new File(args[0]));
    }

    private void example(File jar) throws Exception {
        JavaPlugin plugin = enable(jar);
        server.dispatchCommand(alice, "th persist");
        server.dispatchCommand(alice, "th add");
        rightClick(alice, blocks[0]);
        rightClick(alice, blocks[2]);
        server.getScheduler().advance(61);
        print("Alice 500, Bob 900, Carol 200 (offline); Alice adds both signs; one check later: sign #1, its head, sign #2, its head", shown());
        economy.depositPlayer(carol, 1000);
        server.getScheduler().advance(6000);
        print("Carol gets 1000; one interval later", shown());
        server.dispatchCommand(alice, "th del");
        rightClick(alice, blocks[2]);
        print("Alice deletes sign #2; she got", alice.messages);
        server.getPluginManager().disablePlugin(plugin);
        print("Stopped; the console got", server.getConsoleSender().messages);
        print("The saved config", Files.readAllLines(new File(folder, "plugins/TopHeads/config.yml").toPath()));
    }

    private static void print(String title, List<String> lines) {
        System.out.println(title + ":");
        lines.forEach(l -> System.out.println("  " + l.replaceAll("\u00a7.", "")));
    }
}
