// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
	Player whoClicked;
	Inventory inventory;
	int slot;
	boolean cancelled;
	/**
	 * Bukkit's event also carries the view, click type and action; this omits them.
	 */
	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) { this.whoClicked = whoClicked; this.inventory = inventory; this.slot = slot; }
	public Player getWhoClicked() { return whoClicked; }
	public Inventory getInventory() { return inventory; }
	public int getSlot() { return slot; }
	public ItemStack getCurrentItem() { return inventory.getItem(slot); }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
