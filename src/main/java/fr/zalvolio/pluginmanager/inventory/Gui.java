/*
 * Builds a 54-slot inventory with one block per loaded plugin: emerald if enabled, redstone if
 * disabled. Each block is named with a two-character colour code followed by the plugin name.
 * Construct a Gui for a player, then call display to show it.
 */
package fr.zalvolio.pluginmanager.inventory;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Gui {
	public final static String name = "§c§lManageYourPlugins - §aV1.0.0";
	private Player player;
	private Inventory inv;
	public Gui(Player player) {
		this.player = player;
		// 9*6 gives 54 slots. The title must equal name for EventsHandler to act on clicks.
		inv = Bukkit.createInventory(null, 9*6, name);
		addPlugins(inv);
	}
	private void addPlugins(Inventory inventory) {
		for(Plugin pl : Bukkit.getPluginManager().getPlugins()) {
			ItemStack pluginStack = new ItemStack(pl.isEnabled()? Material.EMERALD_BLOCK : Material.REDSTONE_BLOCK, 1);
			ItemMeta pM = pluginStack.getItemMeta();
			// The prefix is exactly two characters long, which EventsHandler relies on when it
			// strips it with substring(2).
			pM.setDisplayName((pl.isEnabled()? "§a" : "§c")+pl.getName());
			pM.setLore(Arrays.asList(
				"Plugin is currently "+(pl.isEnabled()? "§aenabled" : "§cdisabled")+"§r.",
				"Version: "+pl.getDescription().getVersion(),
				"Clic for switch state (enable/disable)"
			));
			pluginStack.setItemMeta(pM);
			// addItem puts each block in the first free slot, in the order the plugin manager
			// lists the plugins.
			inventory.addItem(pluginStack);
		}
	}
	public void display() {
		player.openInventory(inv);
	}
}
