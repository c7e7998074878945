// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;

public class Plugin {
	public Map<String, Object> yaml;
	public File dataFolder;
	public boolean enabled;
	public Map<String, Command> commands = new HashMap<>();
	YamlConfiguration config;
	public String getName() { return (String) yaml.get("name"); }
	public PluginDescriptionFile getDescription() { return () -> String.valueOf(yaml.get("version")); }
	public boolean isEnabled() { return enabled; }
	/**
	 * No name prefix is added, unlike Bukkit's logger.
	 */
	public Logger getLogger() { return Logger.getLogger(getName()); }
	public Server getServer() { return Bukkit.getServer(); }
	public Command getCommand(String name) { return commands.get(name.toLowerCase()); }
	public YamlConfiguration getConfig() {
		if(config == null) reloadConfig();
		return config;
	}
	/**
	 * Bukkit also sets the bundled config.yml as defaults here; this stub does not.
	 */
	public void reloadConfig() { config = new YamlConfiguration(new File(dataFolder, "config.yml")); }
	public void saveConfig() { getConfig().save(); }
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		dataFolder.mkdirs();
		try {
			if(!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch(IOException e) {
			e.printStackTrace();
		}
	}
	public void onEnable() {}
	public void onDisable() {}
}
