/*
 * Stores the plugin's logger and instance in static fields, because the click listener reads the
 * config through Main.instance. On enable, it warns when a remote version number is above 1.0,
 * then registers the click listener and the manageplugins command, and writes the default config.
 * One second later, it disables every loaded plugin whose name is in the "disabledplugins" list.
 */
package fr.zalvolio.pluginmanager;

import fr.zalvolio.pluginmanager.commands.ManagePluginsCommand;
import fr.zalvolio.pluginmanager.events.EventsHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Logger log;
	public final static String RESET = "\u001B[0m";
	public final static String RED = "\u001B[31m";
	public final static String CYAN = "\u001B[36m";
	public final static String WHITE_BACK = "\u001B[47m";
	public Main() {}
	public static Main instance;
	@Override
	public void onEnable() {
		log = getLogger();
		instance = this;
		// checkForVersion returns -2 on any failure, so a failed check never passes the 1.0 test
		// and logs nothing.
		if(checkForVersion() > 1.0) {
			log.warning(WHITE_BACK+RED+"A more recent realase of version of PluginManager is disponible, you can download it."+RESET);
			// This calls checkForVersion again, which makes a second HTTP request for the value it
			// prints.
			log.warning(WHITE_BACK+CYAN+"Current Version: 1.0, new version found: "+checkForVersion()+RESET);
		}
		Bukkit.getPluginManager().registerEvents(new EventsHandler(), this);
		getCommand("manageplugins").setExecutor(new ManagePluginsCommand());
		saveDefaultConfig();
		// Wait a second so every plugin is loaded before disabling the configured ones
		getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

			@Override
			public void run() {
				for(Plugin pl : Bukkit.getPluginManager().getPlugins()) {
					// The list is read again for each plugin, and names must match exactly,
					// including case.
					if(instance.getConfig().getStringList("disabledplugins").contains(pl.getName())) {
						Bukkit.getPluginManager().disablePlugin(pl);
						log.warning(RED+"Disabling "+pl.getName()+" because it's name is on config. /ManagePlugin for re-enable it"+RESET);
					}
				}
			}

		}, 20);
	}
	@Override
	public void onDisable() {}

	private float checkForVersion() {
		URL url;
		try {
			// The system property manageyourplugins.updateurl can override the endpoint.
			url = new URL(System.getProperty("manageyourplugins.updateurl", "https://updates.example/versions-checker/manageyourplugins"));
		
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
			// Connecting and reading are each limited to 5000 ms, so an unreachable host ends up
			// in the catch and returns -2.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.connect();
			BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream(), Charset.forName("UTF-8")));
		    String vers = r.readLine();
		    r.close();
		    // Only the first line is parsed, so a body of "1.1" gives 1.1f. An empty body gives a
		    // null line, which throws, is caught, and returns -2.
		    return Float.parseFloat(vers);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -2;
	}
}
