// Bukkit API stand-in.
package org.bukkit.inventory;

public class Inventory {
	public ItemStack[] items;
	String name;
	public Inventory(int size, String name) { items = new ItemStack[size]; this.name = name; }
	public String getName() { return name; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	/**
	 * A full inventory drops the item; Bukkit returns leftovers.
	 */
	public void addItem(ItemStack item) {
		for(int slot = 0; slot < items.length; slot++) if(items[slot] == null) { items[slot] = item; return; }
	}
}
