/*
 * Runs the TopHeads plug-in, loaded from target/classes, inside an in-memory 1.11.2 host with
 * Vault, where Alice is an op. Each test acts through the th command run as Alice, right-clicks,
 * scheduler ticks and economy deposits. It then checks console and player messages, sign lines,
 * head owners and config.yml. The balance check first runs 60 ticks after enabling and then every
 * 6000 ticks, which is the configured 300 seconds at 20 ticks each. JUnit builds a fresh host and
 * plug-in for each test.
 */
package us.dalralix.topheads;

import static java.util.Arrays.asList;
import static org.bukkit.SkullType.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import host.Host;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class TopHeadsTest extends Host {
    private static final File CLASSES = new File("target/classes");
    private static final String STARTED = "Checking player balances every 300 seconds.";
    private static final String CHANGED = "Top has changed, updating.";
    /**
     * Field initialisers run after super(...) has built the server, so this is the host's live
     * console list and grows as the plug-in logs.
     */
    private final List<String> console = server.getConsoleSender().messages;
    private final File config = new File(folder, "plugins/TopHeads/config.yml");
    /**
     * Not final: the save-and-load test replaces it after re-enabling, so a later disable() stops
     * the new instance.
     */
    private JavaPlugin plugin;

    public TopHeadsTest() throws Exception {
        super("1.11.2", true);
        plugin = enable(CLASSES);
    }

    /**
     * With empty args the line is "th ", whose split drops the trailing blank, so the plug-in gets
     * no arguments.
     */
    private void th(String args) { server.dispatchCommand(alice, "th " + args); }

    /**
     * True when the plug-in cancelled the click, which the tests read as the click being handled.
     */
    private boolean click(Block block) throws Exception { return rightClick(alice, block); }

    /**
     * persist goes before add so add mode lasts over every click; without it add mode ends after
     * one sign is registered.
     */
    private void register(Block... signs) throws Exception {
        th("persist");
        th("add");
        for (Block s : signs) {
            click(s);
        }
    }

    private void disable() { server.getPluginManager().disablePlugin(plugin); }

    private void advance(long ticks) { server.getScheduler().advance(ticks); }

    private static String last(CommandSender sender) { return sender.messages.get(sender.messages.size() - 1); }

    @Test
    public void startWritesTheConfigAndSchedulesTheCheck() throws Exception {
        assertTrue(Files.readAllLines(config.toPath()).contains("balancecheckintervalseconds: 300"));
        // STARTED is logged at enable; the first check waits 60 ticks, so 59 ticks add nothing and
        // the 60th logs CHANGED.
        advance(59);
        assertEquals(asList(STARTED), console);
        advance(1);
        assertEquals(asList(STARTED, CHANGED), console);
        // Alice's 600 stays under Bob's 900, so the check at tick 6060 finds the same top and logs
        // nothing.
        economy.depositPlayer(alice, 100);
        advance(6000);
        assertEquals(2, console.size());
        // Alice's 1600 now leads; the next check is due at tick 12060, so 5999 ticks are one
        // short.
        economy.depositPlayer(alice, 1000);
        advance(5999);
        assertEquals(2, console.size());
        advance(1);
        assertEquals(asList(STARTED, CHANGED, CHANGED), console);
    }

    @Test
    public void thGivesHelpAndSubcommandsToOpsOnly() throws Exception {
        // An empty and an unknown subcommand both give the same four help lines.
        th("");
        th("what");
        assertEquals("\u00a73======== TopHeads Commands ========", alice.messages.get(0));
        assertEquals(alice.messages.subList(0, 4), alice.messages.subList(4, 8));
        server.dispatchCommand(server.getConsoleSender(), "th add");
        server.dispatchCommand(bob, "th add");
        assertEquals(asList("You must be a player.", "You don't have permission."), asList(last(server.getConsoleSender()), last(bob)));
        alice.messages.clear();
        // With no signs, register() only turns persist and add mode on; del and persist then give
        // the last two messages.
        register();
        th("del");
        th("persist");
        assertEquals(asList("\u00a77TopHeads commands will now persist.", "\u00a77Right-click a sign to register it.",
                "\u00a77Right-click a sign to unregister it.", "\u00a77TopHeads commands will no longer persist."), alice.messages);
    }

    @Test
    public void tabCompletesSubcommandsByPrefix() throws Exception {
        PluginCommand th = plugin.getCommand("th");
        // An upper-case prefix still matches "del".
        assertEquals(asList("del"), th.tabComplete(alice, "th", new String[]{"D"}));
        assertEquals(asList("add", "del", "persist"), th.tabComplete(alice, "th", new String[]{""}));
    }

    @Test
    public void rightClickRegistersAndUnregistersSigns() throws Exception {
        assertFalse(click(blocks[0]));
        th("add");
        // blocks[1] is a head, not a sign, so even in add mode the click is not cancelled.
        assertFalse(click(blocks[1]));
        // A sign with no position number is refused, yet the click is still cancelled.
        assertTrue(click(sign(5, "top")));
        assertEquals("No valid position number on line 2.", last(alice));
        assertTrue(click(blocks[0]));
        // Without persist, add mode ended after one registration, so the next click passes.
        assertFalse(click(blocks[0]));
        register(sign(7, "#3"));
        assertTrue(last(alice).startsWith("\u00a73Sign has been successfully registered."));
        // Persist keeps add mode on, so a second click on the same sign reports it as already
        // registered.
        click(blocks[0]);
        assertEquals("\u00a77Sign is already registered.", last(alice));
        th("del");
        click(blocks[0]);
        assertEquals("\u00a73Sign successfully unregistered.", last(alice));
        click(blocks[0]);
        assertEquals("\u00a77This isn't a TopHeads sign.", last(alice));
        // Quitting clears Alice's modes: her click passes, and after a fresh add without persist
        // only one click is handled.
        server.quit(alice);
        assertFalse(click(blocks[0]));
        th("add");
        click(blocks[0]);
        assertFalse(click(blocks[0]));
    }

    @Test
    public void signsAndHeadsShowTheRichestAndAChangeIsBroadcast() throws Exception {
        // The broadcast option is set by rewriting config.yml while the plug-in is off; enabling
        // again reads it.
        disable();
        Files.write(config.toPath(), "balancecheckintervalseconds: 300\nbroadcastrichestchange: true\n".getBytes());
        enable(CLASSES);
        register(blocks[0], blocks[2]);
        // 61 ticks pass the first check: Bob (900) takes #1 and the head above it, Alice (500) #2
        // and the head behind it.
        advance(61);
        assertEquals(asList("Bob", "Bob", "Alice", "Alice"), shown());
        // Carol's 1200 puts her first though she is offline; the check at tick 6060 moves Bob to
        // #2 and broadcasts to Alice, who is online.
        economy.depositPlayer(carol, 1000);
        advance(6000);
        assertEquals(asList("Carol", "Carol", "Bob", "Bob"), shown());
        assertEquals("\u00a7aCarol is now the richest player!", last(alice));
    }

    @Test
    public void signsAreSavedOnDisableAndLoadedOnEnable() throws Exception {
        register(blocks[0]);
        disable();
        String saved = new String(Files.readAllBytes(config.toPath()));
        // A location is saved as world,x,y,z.
        assertTrue(saved.contains("world,0,64,0"));
        // Adds a second entry, in a world the host lacks, inside the saved YAML list.
        Files.write(config.toPath(), saved.replace("']", "', 'nether,0,64,0']").getBytes());
        plugin = enable(CLASSES);
        advance(61);
        assertEquals("Bob", line3(blocks[0]));
        disable();
        // The entry for the unknown world is kept and saved back beside the real one.
        assertTrue(Files.readAllLines(config.toPath()).contains("signlocations: ['nether,0,64,0', 'world,0,64,0']"));
    }

    @Test
    public void startIsRefusedOffBukkit110And111AndGoesOnWithoutVault() throws Exception {
        // Each Host is enabled right after it is built, while its server is the one the static
        // Bukkit methods reach.
        Host refused = new Host("1.12.2", true);
        refused.enable(CLASSES);
        assertEquals(asList("\u00a7cYou must be running 1.10 or higher to use TopHeads."), refused.server.getConsoleSender().messages);
        assertFalse(new File(refused.folder, "plugins/TopHeads/config.yml").exists());
        // Without Vault the plug-in warns and still starts its checks.
        Host noVault = new Host("1.10.2", false);
        noVault.enable(CLASSES);
        assertEquals(asList("Failed to hook into Vault. Make sure Vault and your economy plugin are working properly.", STARTED),
                noVault.server.getConsoleSender().messages);
    }

    // New (1000) never played; Poor has no account.
    @Test
    public void aCheckRanksByBalanceAndSkipsWhatItCannotShow() throws Exception {
        server.join("Poor", true, false);
        economy.depositPlayer(server.join("New", false, false), 1000);
        // Sign #4 at x 5, #5 at x 6, #3 at x 7 with a skeleton head above and a player head behind
        // it, and a second #2 at x 8.
        Block[] more = {sign(5, "#4"), sign(6, "#5"), sign(7, "#3"), head(7, 0, SKELETON), head(7, -1, PLAYER), sign(8, "#2")};
        register(blocks[0], blocks[2], more[0], more[1], more[2], more[5]);
        // The x 8 sign is air only while the check runs; the click after del shows the check
        // dropped it.
        more[5].setType(Material.AIR);
        advance(61);
        more[5].setType(Material.WALL_SIGN);
        th("del");
        click(more[5]);
        // By balance the order is New 1000, Bob 900, Alice 500, Carol 200, and Poor, who has no
        // account, is left out. So #1 stays blank because New never played, and #5 is blank. With
        // a skeleton head above #3, neither head near it gets an owner.
        assertEquals(asList("", "Bob", "Carol", "", "Alice", null, null, "\u00a77This isn't a TopHeads sign."), asList(line3(blocks[0]),
                line3(blocks[2]), line3(more[0]), line3(more[1]), line3(more[2]), owner(more[3]), owner(more[4]), last(alice)));
    }
}
