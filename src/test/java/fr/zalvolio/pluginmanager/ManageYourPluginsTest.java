/*
 * Integration tests that load the compiled plugin and a second plugin into the stub server and
 * drive them with commands, ticks, click events and a local HTTP server. Player messages and
 * root-logger records both collect in said, which the assertions read. enableAndOpen must run
 * before gui is used.
 */
package fr.zalvolio.pluginmanager;

import static org.junit.Assert.*;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.junit.*;

public class ManageYourPluginsTest {
	Server server = new Server();
	/**
	 * Data folder Server.loadPlugin derives for a plugin in target/classes: the target folder plus
	 * the plugin name.
	 */
	Path config = Paths.get("target/ManageYourPlugins/config.yml");
	List<String> said = new ArrayList<>();
	Player player = new Player() {
		public void sendMessage(String message) { said.add(message); }
	};
	Plugin main, second;
	Inventory gui;

	@Before public void load() throws Exception {
		System.setProperty("manageyourplugins.updateurl", "http://127.0.0.1:9");
		Files.deleteIfExists(config);
		// Log records join said, so logs and player messages are asserted together.
		Logger.getLogger("").addHandler(new StreamHandler() {
			public void publish(LogRecord record) { said.add(record.getMessage()); }
		});
		main = server.loadPlugin(new File("target/classes"));
		second = server.loadPlugin(new File("stubs/plugins/Second"));
	}

	void enableAndOpen() {
		for(Plugin plugin : server.getPlugins()) server.enablePlugin(plugin);
		Bukkit.dispatchCommand(player, "ManagePlugin");
		gui = player.getOpenInventory();
	}

	boolean clickCancelled(Inventory inventory, int slot) throws Exception {
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
		server.callEvent(event);
		return event.isCancelled();
	}

	/**
	 * Returns the config lines as a list string: a one-line file reads [disabledplugins: []].
	 */
	String saved() throws IOException {
		return Files.readAllLines(config).toString();
	}

	@Test public void startupTaskDisablesListedPluginsAfterTwentyTicks() throws Exception {
		Files.createDirectories(config.getParent());
		Files.write(config, "disabledplugins: [Second]".getBytes());
		enableAndOpen();
		// Ticks 1 to 19 leave Second enabled; the twentieth must disable it.
		for(int tick = 1; tick < 20; tick++) server.tick();
		assertTrue(second.isEnabled());
		server.tick();
		assertFalse(second.isEnabled());
		assertTrue(main.isEnabled());
	}

	@Test public void commandOpensGuiAndClickTogglesPluginThere() throws Exception {
		enableAndOpen();
		assertEquals("[disabledplugins: []]", saved());
		assertEquals("§aSecond", gui.getItem(1).getItemMeta().getDisplayName());
		assertEquals("Version: 2.0", gui.getItem(1).getItemMeta().getLore().get(1));
		// A lambda sender is not a Player; exactly one reply is expected.
		Bukkit.dispatchCommand(said::add, "manageplugins");
		assertEquals(1, said.size());
		said.clear();
		assertTrue(clickCancelled(gui, 1));
		assertFalse(second.isEnabled());
		assertEquals(Material.REDSTONE_BLOCK, gui.getItem(1).getType());
		assertEquals("Plugin is currently §cdisabled§r.", gui.getItem(1).getItemMeta().getLore().get(0));
		assertEquals("[disabledplugins: [Second]]", saved());
		clickCancelled(gui, 1);
		assertTrue(second.isEnabled());
		assertEquals("[disabledplugins: []]", saved());
		assertEquals("[§cPlugin Second disabled !, §aPlugin Second enabled !]", said.toString());
		// The same item in an ordinary chest must not be cancelled by the listener.
		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		chest.setItem(0, gui.getItem(1));
		assertFalse(clickCancelled(chest, 0));
		assertTrue(clickCancelled(gui, 53));
		assertTrue(second.isEnabled());
	}

	@Test(timeout = 60000) public void warnsOnlyWhenUpdateServerAnnouncesNewerVersion() throws Exception {
		// An array lets the handler lambda see versions set after it is created.
		String[] version = {"1.0"};
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(version[0].getBytes());
			exchange.close();
		});
		System.setProperty("manageyourplugins.updateurl", "http://127.0.0.1:" + http.getAddress().getPort());
		// enablePlugin runs onEnable once before the HTTP server starts; three direct calls
		// follow, serving 1.0, 1.1 and an empty body.
		server.enablePlugin(main);
		http.start();
		main.onEnable();
		version[0] = "1.1";
		main.onEnable();
		version[0] = "";
		main.onEnable();
		http.stop(0);
		// The 1.1 warning is expected as the second captured message.
		assertTrue(said.get(1).contains("new version found: 1.1"));
	}
}
