// Stand-in of the Bukkit server.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private final Server server;
    private final File folder;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();
    private final Set<JavaPlugin> enabled = new HashSet<>();

    public PluginManager(Server server, File folder) {
        this.server = server;
        this.folder = folder;
    }

    // A jar or classes folder, in a class loader of its own.
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
        Object plugin = loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        return addPlugin((JavaPlugin) plugin, (String) yml.get("name"), ((Map<String, ?>) yml.get("commands")).keySet());
    }

    public JavaPlugin addPlugin(JavaPlugin plugin, String name, Collection<String> commands) {
        plugin.init(server, new File(folder, name), commands);
        plugins.put(name, plugin);
        return plugin;
    }

    public JavaPlugin getPlugin(String name) { return plugins.get(name); }

    public Collection<JavaPlugin> getPlugins() { return plugins.values(); }

    public void enablePlugin(JavaPlugin plugin) {
        if (enabled.add(plugin)) {
            plugin.onEnable();
        }
    }

    /**
     * Drops only its listeners; Bukkit's disablePlugin also cancels its tasks and unregisters its
     * services.
     */
    public void disablePlugin(JavaPlugin plugin) {
        if (enabled.remove(plugin)) {
            plugin.onDisable();
        }
        listeners.values().removeIf(p -> p == plugin);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

    /**
     * Finds only public handlers and lets a handler's exception escape; Bukkit also finds private
     * ones and logs failures.
     */
    public void callEvent(Event event) throws ReflectiveOperationException {
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler != null && method.getParameterTypes()[0].isInstance(event)
                        && !(handler.ignoreCancelled() && event.isCancelled())) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
