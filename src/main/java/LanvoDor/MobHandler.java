/*
 * Tracks mob heads placed in the world and which of them each online player has not yet claimed.
 * Spots come from config MobLocations entries of the form world:x:y:z:command and go into a shared
 * static list. Each player's claims live in a YAML file named by their UUID under playerMobs, and
 * their unclaimed list is the shared list minus that file. Right-clicking a spot runs its commands
 * and records the claim. Players with the command permission add spots by placing a specially
 * named skull and remove them by breaking it.
 */
package LanvoDor;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.meta.SkullMeta;

public class MobHandler implements Listener {

	/**
	 * Keyed by the Player object. An entry is built on join or on any mob reload and dropped on
	 * quit or kick, so interact expects the clicking player to have one.
	 */
	private static Map<Player, List<MobLocation>> unclaimedMobs = new HashMap<>();
	private static List<MobLocation> availableMobs = new ArrayList<>();

	/**
	 * Minor version number from the Bukkit version string: for 1.12.2-R0.1-SNAPSHOT, splitting on
	 * the dash gives 1.12.2, and its second dot-separated part gives 12.
	 */
	private static int versionId = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].replace(".", "#").split("#")[1]);

	/**
	 * Rebuilds the shared list from config, skipping entries whose world is not loaded, then
	 * recomputes every online player's unclaimed list against it.
	 */
	public static void loadMobs() {
		availableMobs = new ArrayList<>();

		File playerMobsFolder = new File(Main.getInstance().getDataFolder(), "playerMobs");
		if(!playerMobsFolder.exists()) {
			playerMobsFolder.mkdirs();
		}

		for(String mob : Main.getInstance().getConfig().getStringList("MobLocations")) {
			String world = mob.split(":")[0];
			String x = mob.split(":")[1];
			String y = mob.split(":")[2];
			String z = mob.split(":")[3];
			// The command is the text after the fourth colon, so colons inside it survive:
			// world:10:64:-5:say a:b gives say a:b.
			String command = mob.replaceFirst(world+":"+ x +":"+y+":"+z+":", "");
			World bukkitWorld = Bukkit.getWorld(world);
			if(bukkitWorld != null) {
				availableMobs.add(new MobLocation(bukkitWorld, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z), command));
			}
		}

		for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			loadPlayerMobs(onlinePlayer);
		}
	}

	/**
	 * Gives the player a fresh copy of the shared list and, if their file exists, removes each
	 * claimed entry from it. A first-time player gets an empty file and every mob unclaimed.
	 * Removal uses Location equality on world and coordinates, so the command text of a stored
	 * entry does not take part in matching.
	 */
	private static void loadPlayerMobs(Player player) {
		if(unclaimedMobs.containsKey(player))
			unclaimedMobs.remove(player);

		File playerFile = new File(Main.getInstance().getDataFolder(), "playerMobs/"+player.getUniqueId());
		if(!playerFile.exists()) {
			List<MobLocation> mobLocations = new ArrayList<>();
			mobLocations.addAll(availableMobs);
			unclaimedMobs.put(player, mobLocations);

			try {
				playerFile.createNewFile();
			}catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		List<MobLocation> mobLocations = new ArrayList<>();
		mobLocations.addAll(availableMobs);
		unclaimedMobs.put(player, mobLocations);


		FileConfiguration playerConfiguration = YamlConfiguration.loadConfiguration(playerFile);

		for(String mob : playerConfiguration.getStringList("MobLocations")) {
			String world = mob.split(":")[0];
			String x = mob.split(":")[1];
			String y = mob.split(":")[2];
			String z = mob.split(":")[3];
			String command = mob.replaceFirst(world+":"+ x +":"+y+":"+z+":", "");
			World bukkitWorld = Bukkit.getWorld(world);
			if(bukkitWorld != null) {
				unclaimedMobs.get(player).remove(new MobLocation(bukkitWorld, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z), command));
			}
		}
	}

	/**
	 * Removes the exact world:x:y:z:command string from every player file, so a deleted mob stops
	 * counting toward anyone's found total. The string is built the same way interact writes
	 * claims.
	 */
	public void unloadPlayerMob(MobLocation mobLocation) {
		for(File file : new File(Main.getInstance().getDataFolder(), "/playerMobs").listFiles()) {
			FileConfiguration playerConfiguration = YamlConfiguration.loadConfiguration(file);
			List<String> playerMobs = playerConfiguration.getStringList("MobLocations");
			String entry = mobLocation.getWorld().getName() + ":" + mobLocation.getBlockX() + ":" + mobLocation.getBlockY() + ":" + mobLocation.getBlockZ() + ":" + mobLocation.getCommand();
			if(playerMobs.contains(entry)) {
				playerMobs.remove(entry);
			}
			playerConfiguration.set("MobLocations", playerMobs);
			try {
				playerConfiguration.save(file);
				playerConfiguration.load(file);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@EventHandler
	public void loadMobs(PlayerJoinEvent e) {
		loadPlayerMobs(e.getPlayer());
	}

	@EventHandler
	public void unloadMobs(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		if(unclaimedMobs.containsKey(player))
			unclaimedMobs.remove(player);
	}

	@EventHandler
	public void unloadMobs(PlayerKickEvent e) {
		Player player = e.getPlayer();
		if(unclaimedMobs.containsKey(player))
			unclaimedMobs.remove(player);
	}

	@EventHandler
	public void interact(PlayerInteractEvent e) {
		Player player = e.getPlayer();

		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			boolean cancelled = false;
			// From 1.9 on, the interact event fires once per hand, so only the main hand goes on
			// and a click claims at most once.
			if(versionId >= 9) {
				if(e.getHand() != null) {
					if(!e.getHand().name().equals("HAND")) {
						// Not the main hand
						cancelled = true;
					}
				}else {
					// No hand
					cancelled = true;
				}
			}

			if(cancelled)
				return;

			Location location = e.getClickedBlock().getLocation();
			MobLocation mobLocation = null;
			// Finds the registered spot at the clicked block by comparing block locations; a click
			// on any other block is ignored.
			for(MobLocation mob : availableMobs) {
				if(mob.getBlock().getLocation().equals(location)) {
					mobLocation = mob;
				}
			}

			if(mobLocation == null)
				return;
			File playerFile = new File(Main.getInstance().getDataFolder(), "playerMobs/"+player.getUniqueId());
			FileConfiguration playerConfiguration = YamlConfiguration.loadConfiguration(playerFile);
			if(unclaimedMobs.get(player).contains(mobLocation)) {
				// %mobsfound% counts the claim being made: with 2 entries already stored in the
				// file it becomes 3, because the file is only written further down.
				String commands = mobLocation.getCommand().replace("%player%", player.getName()).replace("%totalmobs%", String.valueOf(availableMobs.size())).replace("%mobsfound%", String.valueOf(playerConfiguration.getStringList("MobLocations").size() + 1));
				// String.split takes a regex in which a bare | matches the empty string, so bars
				// are swapped for %#% first; a|b then becomes a and b, and one leading space per
				// part is dropped.
				for(String command : commands.replace("|", "%#%").split("%#%")) {
					if(command.startsWith(" ")) {
						command = command.replaceFirst(" ", "");
					}
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
				}

				// Checked before the removal below, so a size of 1 means this claim is the
				// player's last unclaimed mob.
				if(unclaimedMobs.get(player).size() == 1 && Main.getInstance().isFinalCommandEnabled()) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Main.getInstance().getFinalCommand().replace("%player%", player.getName()));
				}

				unclaimedMobs.get(player).remove(mobLocation);

				Animation.play(mobLocation);

				if(Main.getInstance().isMessageEnabled())
					player.sendMessage(Main.getInstance().getClaimedMessage().replace("%totalmobs%", String.valueOf(availableMobs.size())).replace("%mobsfound%", String.valueOf(playerConfiguration.getStringList("MobLocations").size() + 1)));

				// Appends the claim to the player's file and saves at once, so getMobsFound and
				// later clicks include it.
				List<String> mobLocations = playerConfiguration.getStringList("MobLocations");
				String world = mobLocation.getWorld().getName();
				int x = mobLocation.getBlock().getX();
				int y = mobLocation.getBlock().getY();
				int z = mobLocation.getBlock().getZ();
				mobLocations.add(world + ":" + x + ":" + y + ":" + z + ":" + mobLocation.getCommand());
				playerConfiguration.set("MobLocations", mobLocations);
				try {
					playerConfiguration.save(playerFile);
					playerConfiguration.load(playerFile);
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			}else {
				if(availableMobs.contains(mobLocation) && Main.getInstance().isMessageEnabled())
					player.sendMessage(Main.getInstance().getAlreadyClaimedMessage().replace("%totalmobs%", String.valueOf(availableMobs.size())).replace("%mobsfound%", String.valueOf(playerConfiguration.getStringList("MobLocations").size())));
			}
		}
	}

	/**
	 * A spot is created only when a player with the command permission places a skull item named
	 * exactly the coloured prefix followed by Place this skull to create mobs; anyone else places
	 * a normal block.
	 */
	@EventHandler
	public void placeMobs(BlockPlaceEvent e) {
		Player player = e.getPlayer();
		if(!player.hasPermission(Main.getInstance().getCommandPermission()))
			return;

		if(player.getItemInHand() == null || !player.getItemInHand().hasItemMeta() || !(player.getItemInHand().getItemMeta() instanceof SkullMeta))
			return;

		if(!player.getItemInHand().getItemMeta().hasDisplayName())
			return;

		if(!player.getItemInHand().getItemMeta().getDisplayName().equals(Main.getInstance().getPrefix()+" Place this skull to create mobs"))
			return;

		// The mob's commands come from the first lore line, after its coloured Commands label,
		// with colour codes stripped.
		String command = player.getItemInHand().getItemMeta().getLore().get(0).replaceFirst("§7Commands§8: ", "");
		command= ChatColor.stripColor(command);

		List<String> mobLocations = Main.getInstance().getConfig().getStringList("MobLocations");
		String world = e.getBlock().getWorld().getName();
		int x = e.getBlock().getX();
		int y = e.getBlock().getY();
		int z = e.getBlock().getZ();
		mobLocations.add(world+":"+x+":"+y+":"+z+":"+command);
		Main.getInstance().getConfig().set("MobLocations", mobLocations);
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
		// Added to the shared list before applySkullTexture, which throws for a block that is not
		// a registered spot. This also comes before players are reloaded, so the new mob starts
		// unclaimed for everyone online.
		availableMobs.add(new MobLocation(e.getBlock().getWorld(), x, y, z, command));

		for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
			loadPlayerMobs(onlinePlayer);
		}

		applySkullTexture(RandomSkull.getTexture(), e.getBlock());

		player.sendMessage(Main.getInstance().getPrefix()+" §aMob has been added!");
	}

	/**
	 * When a player with the command permission breaks a registered spot, the spot is
	 * unregistered. Its entry leaves the shared list and the config, every player file drops its
	 * claim, and online players are reloaded.
	 */
	@EventHandler
	public void breakMobs(BlockBreakEvent e) {
		Player player = e.getPlayer();
		if(!player.hasPermission(Main.getInstance().getCommandPermission()))
			return;

		Location location = e.getBlock().getLocation();
		MobLocation mobLocation = null;
		for(MobLocation mob : availableMobs) {
			if(mob.getBlock().getLocation().equals(location)) {
				mobLocation = mob;
			}
		}

		if(mobLocation == null)
			return;


		if(e.getBlock().getType() == Material.valueOf(versionId >= 13 ? "LEGACY_SKULL" : "SKULL") || mobLocation != null) {
			if(availableMobs.contains(mobLocation)) {
				availableMobs.remove(mobLocation);

				List<String> mobLocations = Main.getInstance().getConfig().getStringList("MobLocations");
				// Config removal matches the full world:x:y:z:command string, the same form
				// placeMobs writes.
				mobLocations.remove(mobLocation.getWorld().getName()+":"+mobLocation.getBlockX()+":"+mobLocation.getBlockY()+":"+mobLocation.getBlockZ()+":"+mobLocation.getCommand());
				Main.getInstance().getConfig().set("MobLocations", mobLocations);
				Main.getInstance().saveConfig();
				Main.getInstance().reloadConfig();

				unloadPlayerMob(mobLocation);

				for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
					loadPlayerMobs(onlinePlayer);
				}

				player.sendMessage(Main.getInstance().getPrefix()+" §aMob has been removed!");
			}
		}
	}

	/**
	 * Throws IllegalArgumentException if the block is not a registered spot, and does nothing if
	 * its state is not a skull. Otherwise it builds a profile with a random UUID carrying the
	 * given textures property. It writes that profile into the skull state's private profile field
	 * by reflection, then calls update to push the state back to the block.
	 */
	public void applySkullTexture(String texture, Block block) {
		Location location = block.getLocation();
		MobLocation mobLocation = null;
		for(MobLocation mob : availableMobs) {
			if(mob.getBlock().getLocation().equals(location)) {
				mobLocation = mob;
			}
		}

		if(mobLocation == null) {
			throw new IllegalArgumentException("Block must be a skull.");
		}else if(!(block.getState() instanceof Skull))
			return;

		// Set Skin

		Skull skull = (Skull) block.getState();

		GameProfile profile = new GameProfile(UUID.randomUUID(), null);
		profile.getProperties().put("textures", new Property("textures", texture));

		try {
			Field profileField = skull.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(skull, profile);
		} catch (NoSuchFieldException |IllegalAccessException e) {
			e.printStackTrace();
		}
		skull.update();
	}

	/**
	 * Reads the claim count straight from the player's file, returning -1 when that file does not
	 * exist.
	 */
	public static int getMobsFound(Player player) {
		int mobs = -1;
		File playerFile = new File(Main.getInstance().getDataFolder(), "playerMobs/"+player.getUniqueId());
		if(playerFile.exists()) {
			FileConfiguration playerConfiguration = YamlConfiguration.loadConfiguration(playerFile);
			mobs = playerConfiguration.getStringList("MobLocations").size();
		}

		return mobs;
	}

	/**
	 * Counts spots in the shared list, which leaves out config entries whose world is not loaded.
	 */
	public static int getTotalMobs() {
		return availableMobs.size();
	}
}
