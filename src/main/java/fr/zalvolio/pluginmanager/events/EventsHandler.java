/*
 * Handles clicks inside the inventory whose title equals Gui.name. It finds the plugin named by
 * the clicked item and flips that plugin between enabled and disabled. It then replaces the item
 * with a block and lore that show the new state. Finally it updates the "disabledplugins" config
 * list so that Main's startup task applies the same choice after a restart. Every click in that
 * inventory is cancelled, even on empty slots, so players cannot take items out.
 */
package fr.zalvolio.pluginmanager.events;

import fr.zalvolio.pluginmanager.Main;
import fr.zalvolio.pluginmanager.inventory.Gui;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class EventsHandler implements Listener {
	@EventHandler public void inventoryClick(InventoryClickEvent e) {
		if(e.getInventory() != null) {
			// The inventory is recognised only by its title, so any inventory with this exact
			// title counts as the manager.
			if(e.getInventory().getName().equals(Gui.name)) {
				if(e.getCurrentItem() != null) {
					if(e.getCurrentItem().hasItemMeta()) {
						if(e.getCurrentItem().getItemMeta().hasDisplayName()) {
							for(Plugin pl : Bukkit.getPluginManager().getPlugins()) {
								// Display name is the plugin name prefixed by a two-char color code
								if(pl.getName().equals(e.getCurrentItem().getItemMeta().getDisplayName().substring(2))) {
									if(pl.isEnabled()) {
										Bukkit.getPluginManager().disablePlugin(pl);
										e.getWhoClicked().sendMessage("§cPlugin "+pl.getName()+" disabled !");
										
										// The meta, including the display name with its old colour
										// prefix, is copied onto the new block, so substring(2)
										// still gives the plugin name on the next click.
										ItemMeta meta = e.getCurrentItem().getItemMeta();
										ItemStack disabled = new ItemStack(Material.REDSTONE_BLOCK, 1);
										
										// The lore is built after the toggle, so pl.isEnabled()
										// already shows the new state.
										meta.setLore(Arrays.asList(
												"Plugin is currently "+(pl.isEnabled()? "§aenabled" : "§cdisabled")+"§r.",
												"Version: "+pl.getDescription().getVersion(),
												"Clic for switch state (enable/disable)"
											));
										disabled.setItemMeta(meta);
										
										e.getInventory().setItem(e.getSlot(), disabled);
									}
									else {
										Bukkit.getPluginManager().enablePlugin(pl);
										e.getWhoClicked().sendMessage("§aPlugin "+pl.getName()+" enabled !");
										
										ItemMeta meta = e.getCurrentItem().getItemMeta();
										ItemStack enabled = new ItemStack(Material.EMERALD_BLOCK, 1);
										
										meta.setLore(Arrays.asList(
												"Plugin is currently "+(pl.isEnabled()? "§aenabled" : "§cdisabled")+"§r.",
												"Version: "+pl.getDescription().getVersion(),
												"Clic for switch state (enable/disable)"
											));
										enabled.setItemMeta(meta);
										
										e.getInventory().setItem(e.getSlot(), enabled);
									}
									// The list is changed only when it disagrees with the state.
									// If "Foo" was just disabled and is not listed, it gets added.
									// If it was enabled and is listed, it gets removed. Duplicates
									// never build up.
									List<String> disableds = Main.instance.getConfig().getStringList("disabledplugins");
									boolean isEnabled = pl.isEnabled();
									if(disableds.contains(pl.getName())) {
										if(isEnabled) disableds.remove(pl.getName());
									}
									else {
										if(!isEnabled) disableds.add(pl.getName());
									}
									Main.instance.getConfig().set("disabledplugins", disableds);
									// The config is saved to disk and then reloaded, so later
									// reads use the stored list.
									Main.instance.saveConfig();
									Main.instance.reloadConfig();
								}
							}
						}
					}
				}
				e.setCancelled(true);
			}
		}
	}
}
