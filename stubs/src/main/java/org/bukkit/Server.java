// Stand-in for a Minecraft server: loads the plugin that plugin.yml names, routes its commands, and, started on its own,
// plays one operator in one world from lines typed on standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's Server is an interface with no start or stop. Here start builds the one main class
	 * that plugin.yml names and maps each declared command, lowercased, to it before enabling it.
	 */
	public void start() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugins.add(plugin);
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		for (Object name : declared.keySet()) {
			commands.put(name.toString().toLowerCase(), plugin);
		}
		plugin.onEnable();
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}

	/**
	 * Returns nothing, where Bukkit's dispatchCommand returns whether a command ran.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Bukkit's Server has no main. This one reads standard input: a line starting with "/" is a
	 * command; otherwise hold, click, move or throw fire the matching event.
	 */
	public static void main(String[] args) throws Exception {
		Logger console = Logger.getLogger("");
		for (Handler handler : console.getHandlers()) {
			console.removeHandler(handler);
		}
		console.addHandler(new StreamHandler(System.out, new Formatter() {
			public String format(LogRecord record) {
				return record.getLevel() + ": " + record.getMessage() + System.lineSeparator();
			}
		}) {
			public synchronized void publish(LogRecord record) {
				super.publish(record);
				flush();
			}
		});
		World world = new World();
		Player player = new Player("Steve", new Location(world, 0, 64, 0), true);
		Server server = new Server();
		server.start();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (line.startsWith("/")) {
				server.dispatchCommand(player, line);
				continue;
			}
			String[] words = line.trim().split(" +");
			Location at = words.length < 4 ? null : new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			if (words[0].equals("hold")) {
				player.getInventory().setItemInHand(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
			} else if (words[0].equals("click")) {
				server.pluginManager.callEvent(new PlayerInteractEvent(player, at == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, at == null ? null : at.getBlock()));
			} else if (words[0].equals("move")) {
				player.teleport(at);
				server.pluginManager.callEvent(new PlayerMoveEvent(player));
			} else if (words[0].equals("throw")) {
				server.pluginManager.callEvent(new ProjectileHitEvent(new Snowball(at, player)));
			}
		}
		server.stop();
	}
}
