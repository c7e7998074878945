// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public class Player implements org.bukkit.command.CommandSender {
	Inventory openInventory;
	public void sendMessage(String message) { System.out.println("Player: " + message); }
	public void openInventory(Inventory inventory) { openInventory = inventory; }
	/**
	 * Gives null before opening; Bukkit never does.
	 */
	public Inventory getOpenInventory() { return openInventory; }
}
