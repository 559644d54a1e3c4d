// Stand-in of the Bukkit server.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private Logger logger;
    private File configFile;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder, Collection<String> commandNames) {
        this.server = server;
        // The plug-in's log goes to the server's console.
        logger = new Logger(null, null) {
            // Sends the bare message, without the [name] prefix that Bukkit's plug-in logger adds.
            public void log(LogRecord record) { server.getConsoleSender().sendMessage(record.getMessage()); }
        };
        configFile = new File(dataFolder, "config.yml");
        commandNames.forEach(c -> commands.put(c, new PluginCommand(c)));
    }

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public final Server getServer() { return server; }

    public final Logger getLogger() { return logger; }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        try {
            configFile.getParentFile().mkdirs();
            if (!configFile.exists()) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * No jar defaults are set here, unlike Bukkit's getConfig.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(configFile);
        }
        return config;
    }

    public void saveConfig() { getConfig().save(configFile); }
}
