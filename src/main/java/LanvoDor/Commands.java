/*
 * Dispatches /lanvodor on its lower-cased first argument, and each branch runs only when the
 * sender holds the permission Main names for it. add builds a named head whose lore carries the
 * remaining arguments, top counts the MobLocations entries in each playerMobs file and prints a
 * ranking, and reload calls Main.loadSettings(false). Anything else falls through to usage lines
 * filtered by permission. Every path returns true.
 */
package LanvoDor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Runs /lanvodor: add gives the skull that MobHandler.placeMobs turns into a mob, top ranks players
 * by mobs found, reload re-reads config.yml.
 */
public class Commands implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Main main = Main.getInstance();
		// With no arguments the subcommand is empty, which matches no branch and ends at the usage
		// lines.
		String subcommand = args.length > 0 ? args[0].toLowerCase() : "";

		// add with no command words also falls through to usage.
		if(subcommand.equals("add") && args.length > 1 && sender.hasPermission(main.getCommandPermission())) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(main.getPrefix()+" §cOnly players can add mobs!");
				return true;
			}
			// placeMobs checks this name and reads the commands back from the first lore line.
			ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
			ItemMeta meta = skull.getItemMeta();
			meta.setDisplayName(main.getPrefix()+" Place this skull to create mobs");
			// The arguments after add are joined with single spaces, so "add say hi | say bye"
			// gives the lore "§7Commands§8: say hi | say bye".
			meta.setLore(Arrays.asList("§7Commands§8: "+String.join(" ", Arrays.copyOfRange(args, 1, args.length))));
			skull.setItemMeta(meta);

			// addItem returns what it could not place, so an empty map means the skull fit.
			if(((Player) sender).getInventory().addItem(skull).isEmpty())
				sender.sendMessage(main.getPrefix()+" §aYou got a skull, place it to create a mob!");
			else
				sender.sendMessage(main.getPrefix()+" §cYour inventory is full!");
			return true;
		}

		if(subcommand.equals("top") && sender.hasPermission(main.getTopCommandPermission())) {
			Map<UUID, Integer> mobsFound = new HashMap<>();
			for(File file : new File(main.getDataFolder(), "playerMobs").listFiles()) {
				mobsFound.put(UUID.fromString(file.getName()), YamlConfiguration.loadConfiguration(file).getStringList("MobLocations").size());
			}
			List<UUID> ranking = new ArrayList<>(mobsFound.keySet());
			// Sorts by count, highest first; the sort is stable, so ties keep the HashMap's key
			// order.
			ranking.sort((first, second) -> mobsFound.get(second) - mobsFound.get(first));

			// Stops at TopValue or at the number of files, whichever is smaller: TopValue 2 with
			// three files prints places 1 and 2.
			for(int place = 1; place <= Math.min(main.getTopValue(), ranking.size()); place++) {
				UUID uuid = ranking.get(place - 1);
				// A UUID the server has no name for is printed as itself.
				String name = Bukkit.getOfflinePlayer(uuid).getName();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getTopChatFormat().replace("%place%", String.valueOf(place)).replace("%player%", name != null ? name : uuid.toString()).replace("%mobs%", String.valueOf(mobsFound.get(uuid)))));
			}
			return true;
		}

		if(subcommand.equals("reload") && sender.hasPermission(main.getCommandPermission())) {
			main.loadSettings(false);
			sender.sendMessage(main.getPrefix()+" §aConfig reloaded!");
			return true;
		}

		// No, an unknown or a refused subcommand.
		if(sender.hasPermission(main.getCommandPermission())) {
			sender.sendMessage(main.getPrefix()+" §7/lanvodor add <commands>");
			sender.sendMessage(main.getPrefix()+" §7/lanvodor reload");
		}
		if(sender.hasPermission(main.getTopCommandPermission()))
			sender.sendMessage(main.getPrefix()+" §7/lanvodor top");
		return true;
	}
}
