// Bukkit API stand-in.
package org.bukkit;

import java.util.Arrays;
import org.bukkit.command.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

public class Bukkit {
	static Server server;
	public static Server getServer() { return server; }
	public static Server getPluginManager() { return server; }
	/**
	 * The holder is ignored here, unlike Bukkit, where it becomes the owner.
	 */
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		for(Plugin plugin : getPluginManager().getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if(command != null) return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return false;
	}
}
