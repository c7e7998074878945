/*
 * Handles the plugin-management command: a player sender gets a new Gui displayed, any other
 * sender gets an error message, and it always returns true.
 */
package fr.zalvolio.pluginmanager.commands;

import fr.zalvolio.pluginmanager.inventory.Gui;

import org.bukkit.command.*;
import org.bukkit.entity.Player;

public class ManagePluginsCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) new Gui((Player) sender).display();
		else sender.sendMessage("§cOnly a player can manage plugins.");
		return true;
	}
}
