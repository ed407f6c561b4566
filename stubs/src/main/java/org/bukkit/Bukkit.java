// Stand-in for Bukkit's statics over the one stand-in server, and for that server's console (main).
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
	public static PrintStream out = System.out;
	private static final CommandSender console = new CommandSender("console", null);
	private static final Map<String, Player> online = new LinkedHashMap<>();
	private static final Map<UUID, Player> known = new HashMap<>();
	private static World world;
	private static PluginManager plugins;
	private static JavaPlugin plugin;

	/**
	 * A fixed version; Bukkit reports the running server's.
	 */
	public static String getBukkitVersion() { return "1.13.2-R0.1-SNAPSHOT"; }
	public static World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public static Collection<Player> getOnlinePlayers() { return online.values(); }
	public static PluginManager getPluginManager() { return plugins; }
	public static CommandSender getConsoleSender() { return console; }
	public static Player getOfflinePlayer(UUID id) { return known.getOrDefault(id, new Player(null, null)); }

	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if(command != null)
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		// A console line with no plugin command is printed as typed, which is how the plugin's say
		// commands appear in test output; Bukkit would run it as a server command or reply that it
		// is unknown.
		sender.sendMessage(sender == console ? line : "Unknown command");
		return false;
	}

	// Arguments: the plugin jar [, the server folder].
	public static void main(String[] args) throws Exception {
		start(new File(args.length > 1 ? args[1] : "server"), new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader()));
		new Timer(true).schedule(new TimerTask() {
			public void run() {
				synchronized(Bukkit.class) { BukkitRunnable.tick(); }
			}
		}, 50, 50);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
			try {
				line(line);
			} catch(RuntimeException e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
		System.exit(0);
	}

	public static synchronized void start(File folder, ClassLoader loader) throws Exception {
		online.clear();
		known.clear();
		world = new World("world");
		plugins = new PluginManager();
		plugins.addPlugin("PlaceholderAPI", me.clip.placeholderapi.PlaceholderAPI.class);
		plugins.addPlugin("MVdWPlaceholderAPI", be.maximvdw.placeholderapi.PlaceholderAPI.class);
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.getName()), description);
		plugins.addPlugin(description.getName(), plugin);
		plugin.onEnable();
	}

	public static synchronized void line(String line) {
		String[] words = line.split(" ");
		Player player = online.get(words.length > 1 ? words[1] : "");
		switch(words[0]) {
		case "join":
			player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
			online.put(words[1], player);
			known.put(player.getUniqueId(), player);
			plugins.callEvent(new PlayerJoinEvent(player));
			return;
		case "quit":
		case "kick":
			plugins.callEvent(words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
			online.remove(words[1]);
			return;
		case "place":
			block(words).setType(words.length > 5 ? Material.PLAYER_WALL_HEAD : player.getItemInHand().getType());
			plugins.callEvent(new BlockPlaceEvent(player, block(words)));
			player.setItemInHand(null);
			return;
		case "click":
			plugins.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, EquipmentSlot.HAND, block(words)));
			return;
		case "break":
			plugins.callEvent(new BlockBreakEvent(player, block(words)));
			block(words).setType(Material.AIR);
			return;
		case "papi":
			out.println(be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(player, me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, line.split(" ", 3)[2])));
			return;
		default:
			int colon = line.indexOf(": ");
			Player sender = colon > 0 ? online.get(line.substring(0, colon)) : null;
			dispatchCommand(sender != null ? sender : console, sender != null ? line.substring(colon + 2) : line);
		}
	}

	private static Block block(String[] words) {
		return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
	}
}
