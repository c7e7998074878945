// Bukkit API stand-in: server, plug-in manager, scheduler and start.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	List<Plugin> plugins = new ArrayList<>();
	Map<Listener, Plugin> listeners = new HashMap<>();
	Map<Long, List<Runnable>> tasks = new HashMap<>();
	long ticks;
	public Server() { Bukkit.server = this; }
	public Server getScheduler() { return this; }
	/**
	 * Tasks run only when tick() is called, and a delay of zero files a task under a tick already
	 * passed so it never runs, unlike Bukkit, which runs it on the next tick.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { tasks.computeIfAbsent(ticks + delay, due -> new ArrayList<>()).add(task); }
	public void tick() { Optional.ofNullable(tasks.remove(++ticks)).ifPresent(due -> due.forEach(Runnable::run)); }

	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> yaml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		Plugin plugin = (Plugin) loader.loadClass((String) yaml.get("main")).newInstance();
		plugin.yaml = yaml;
		plugin.dataFolder = new File(file.getAbsoluteFile().getParentFile(), plugin.getName());
		((Map<String, Map<String, List<String>>>) yaml.getOrDefault("commands", new HashMap<>())).forEach((name, properties) -> {
			Command command = new Command();
			for(String label : properties.getOrDefault("aliases", new ArrayList<>())) plugin.commands.put(label.toLowerCase(), command);
			plugin.commands.put(name.toLowerCase(), command);
		});
		plugins.add(plugin);
		return plugin;
	}
	public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
	public void enablePlugin(Plugin plugin) {
		if(plugin.enabled) return;
		plugin.enabled = true;
		plugin.onEnable();
	}
	/**
	 * Scheduled tasks of the plugin stay queued here, while Bukkit cancels them on disable.
	 */
	public void disablePlugin(Plugin plugin) {
		if(!plugin.enabled) return;
		plugin.enabled = false;
		plugin.onDisable();
		listeners.values().removeIf(plugin::equals);
	}
	public void registerEvents(Listener listener, Plugin plugin) { listeners.put(listener, plugin); }
	/**
	 * Handler exceptions propagate to the caller here; Bukkit logs them instead.
	 */
	public void callEvent(Object event) throws Exception {
		for(Listener listener : new ArrayList<>(listeners.keySet())) for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for(File file : new File("plugins").listFiles()) if(file.getName().endsWith(".jar") || new File(file, "plugin.yml").exists()) server.loadPlugin(file);
		for(Plugin plugin : server.getPlugins()) server.enablePlugin(plugin);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Player player = new Player();
		while(true) {
			Thread.sleep(50);
			server.tick();
			while(in.ready()) {
				String line = in.readLine();
				if(line.startsWith("click ")) server.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(line.substring(6))));
				else Bukkit.dispatchCommand(line.startsWith("/") ? player : System.out::println, line.replaceFirst("^/", ""));
				Inventory open = player.getOpenInventory();
				if(open != null) System.out.println(open.getName());
				for(int slot = 0; open != null && slot < open.items.length; slot++) {
					ItemStack item = open.items[slot];
					if(item != null) System.out.println(slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
				}
			}
		}
	}
}
