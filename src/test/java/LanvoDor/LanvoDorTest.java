/*
 * Drives the plugin end to end through Bukkit.line. Each test writes config.yml into a temporary
 * server folder, starts the plugin there, and joins Alex with both permissions and Bob with none.
 * It then feeds console lines and checks either the captured output or the YAML the plugin saved.
 * Every helper reads or writes under plugins/LanvoDor.
 */
package LanvoDor;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.block.Skull;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanvoDorTest {

	/**
	 * The prefix every message carries under the default config.
	 */
	private static final String PREFIX = "§7[§bHalloweenHunter§7] ";

	@TempDir
	File folder;

	/**
	 * run() clears this buffer first, so each call returns only the text its own lines printed.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	// config.yml starts as the given YAML, which the plugin completes with its defaults.
	private void start(String yaml) throws Exception {
		// The data folder must exist before config.yml can be written into it.
		file("").mkdirs();
		Files.write(file("config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
		// Set before start so that output from enabling and joining lands in the buffer, not in
		// System.out.
		Bukkit.out = new PrintStream(output, true, "UTF-8");
		Bukkit.start(folder, getClass().getClassLoader());
		run("join Alex lanvodor.admin lanvodor.top", "join Bob");
	}

	private String run(String... lines) {
		output.reset();
		for(String line : lines)
			Bukkit.line(line);
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	private String placeMob(int x, String commands) {
		// The new skull lands in the first free slot, slot 0, which is the hand; placing empties
		// that slot again, so calls can repeat.
		return run("Alex: lanvodor add " + commands, "place Alex " + x + " 0 0");
	}

	private File file(String name) {
		return new File(folder, "plugins/LanvoDor/" + name);
	}

	private List<String> mobs(String file) {
		return YamlConfiguration.loadConfiguration(file(file)).getStringList("MobLocations");
	}

	private Player player(String name) {
		return Bukkit.getOnlinePlayers().stream().filter(player -> player.getName().equals(name)).findFirst().get();
	}

	@Test
	void enablesAndWritesEveryDefault() throws Exception {
		start("");
		for(String key : "Prefix CommandPermission TopCommandPermission TopValue TopChatFormat FinalCommandEnabled FinalCommand MobFoundAnimation.Firework Messages.Enabled Messages.Claimed Messages.AlreadyClaimed".split(" "))
			assertNotNull(YamlConfiguration.loadConfiguration(file("config.yml")).getString(key), key);
	}

	@Test
	void addGivesThePlacerSkullUntilTheInventoryIsFull() throws Exception {
		start("");
		run("Alex: lanvodor add say hi %player% | say bye");
		assertEquals(PREFIX + "Place this skull to create mobs", player("Alex").getItemInHand().getItemMeta().getDisplayName());
		// Slot 0 already holds a skull, so 35 more fill all 36 slots before the last add.
		for(int i = 1; i < 36; i++)
			run("Alex: lanvodor add say " + i);
		assertEquals("[Alex] " + PREFIX + "§cYour inventory is full!\n", run("Alex: lanvodor add say full"));
	}

	@Test
	void placingThePlacerSkullAddsATexturedMob() throws Exception {
		start("");
		// Element [1] skips the add command's own reply, leaving the place message.
		assertEquals("[Alex] " + PREFIX + "§aMob has been added!\n", placeMob(1, "say hi").split("\n", 2)[1]);
		assertEquals(Arrays.asList("world:1:0:0:say hi"), mobs("config.yml"));
		// A sixth word makes the block a wall head, so both head kinds are checked for a texture.
		run("Alex: lanvodor add say wall", "place Alex 2 0 0 wall");
		// The profile is private to Skull, so it is read by reflection.
		Field profile = Skull.class.getDeclaredField("profile");
		profile.setAccessible(true);
		for(int x = 1; x < 3; x++) {
			String texture = ((GameProfile) profile.get(Bukkit.getWorld("world").getBlockAt(x, 0, 0).getState())).getProperties().get("textures").getValue();
			assertTrue(new String(Base64.getDecoder().decode(texture), StandardCharsets.UTF_8).startsWith("{\"textures\":{\"SKIN\":{\"url\":\"http"));
		}
	}

	@Test
	void claimingRunsTheCommandsSavesTheClaimAndLaunchesAFirework() throws Exception {
		start("MobFoundAnimation: {Firework: true}\n");
		placeMob(1, "say hi %player% | say %mobsfound%/%totalmobs%");
		placeMob(2, "say two");
		// A leading space is dropped from each command; the count includes this claim.
		assertTrue(run("click Bob 1 0 0").matches("\\[console] say hi Bob \n\\[console] say 1/2\n\\[firework] world 1 0 0 power 0 \\[effect #\\w{6}]\n"));
		// Bob's file is named by his UUID and keeps the mob's full stored entry.
		assertEquals(Arrays.asList("world:1:0:0:say hi %player% | say %mobsfound%/%totalmobs%"), mobs("playerMobs/" + player("Bob").getUniqueId()));
	}

	@Test
	void claimRules() throws Exception {
		// The nether entry names a world the server lacks.
		start("FinalCommandEnabled: true\nMessages: {Enabled: true}\nMobLocations: ['nether:9:0:0:say elsewhere']\n");
		placeMob(1, "say one");
		placeMob(2, "say two");
		// This off-hand click goes straight to the listeners, and the assertion below shows it
		// claims nothing.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player("Bob"), Action.RIGHT_CLICK_BLOCK, EquipmentSlot.OFF_HAND, Bukkit.getWorld("world").getBlockAt(1, 0, 0)));
		assertEquals("0/2\n", run("papi Bob %lanvodor_mobsfound%/%lanvodor_totalmobs%"), "0: joining made the file; the off hand and the other world count for nothing");
		String claimed = "[Bob] " + PREFIX + "§aYou claimed this mob!\n";
		assertEquals("[console] say one\n" + claimed, run("click Bob 1 0 0"));
		assertEquals("[Bob] " + PREFIX + "§cYou already claimed this mob!\n", run("click Bob 1 0 0"));
		// Claiming the last mob also runs the default FinalCommand, after the mob's own commands
		// and before the claim message; its & codes stay as typed.
		assertEquals("[console] say two\n[console] say &eBob &7found every mob!\n" + claimed, run("click Bob 2 0 0"));
	}

	@Test
	void breakingRemovesTheMobForAdminsOnly() throws Exception {
		start("");
		placeMob(1, "say hi");
		// Bob has no admin permission, so his break must leave the mob stored.
		run("click Bob 1 0 0", "break Bob 1 0 0");
		assertEquals(1, mobs("config.yml").size());
		assertEquals("[Alex] " + PREFIX + "§aMob has been removed!\n", run("break Alex 1 0 0"));
		assertEquals(0, mobs("config.yml").size());
		// Both counts drop to zero once the only mob is gone, Bob's earlier claim included.
		assertEquals("0/0\n", run("papi Bob %lanvodor_mobsfound%/%lanvodor_totalmobs%"));
	}

	@Test
	void topRanksPlayersByMobsFoundUpToTopValue() throws Exception {
		start("TopValue: 2\nTopChatFormat: '%place% %player% %mobs%'\n");
		placeMob(1, "say one");
		placeMob(2, "say two");
		// Cara claims nothing, so she ranks third with 0 and TopValue 2 leaves her out.
		run("join Cara", "click Bob 1 0 0", "click Bob 2 0 0", "click Alex 1 0 0");
		assertEquals("[Alex] 1 Bob 2\n[Alex] 2 Alex 1\n", run("Alex: lanvodor top"));
	}

	@Test
	void reloadAppliesChangesMadeByHand() throws Exception {
		start("");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
		config.set("Prefix", "&6[Mobs]");
		config.set("Messages.Enabled", true);
		config.set("Messages.Claimed", "%prefix% found %mobsfound%/%totalmobs%");
		config.set("MobLocations", Arrays.asList("world:5:0:0:say reloaded"));
		config.save(file("config.yml"));
		// The reply already uses the reloaded prefix, with its & codes translated.
		assertEquals("[Alex] §6[Mobs] §aConfig reloaded!\n", run("Alex: lanvodor reload"));
		// The hand-written mob is claimable, and the custom message fills in the prefix and both
		// counts.
		assertEquals("[console] say reloaded\n[Alex] §6[Mobs] found 1/1\n", run("click Alex 5 0 0"));
	}

	@Test
	void playersWithoutPermissionGetNothing() throws Exception {
		start("");
		// Bob holds neither permission, so even a bare lanvodor prints nothing.
		assertEquals("", run("Bob: lanvodor add say hi", "Bob: lanvodor top", "Bob: lanvodor reload", "Bob: lanvodor"));
		assertEquals(3, run("Alex: lanvodor").split("\n").length);
	}

	@Test
	void bothPlaceholderPluginsCountAfterAClaim() throws Exception {
		start("");
		placeMob(1, "say one");
		placeMob(2, "say two");
		run("click Alex 1 0 0");
		// Lets any task the plugin scheduled run before both placeholder kinds are read.
		for(int tick = 0; tick < 5; tick++)
			BukkitRunnable.tick();
		// papi applies PlaceholderAPI's %...% tokens first, then MVdW's {...} ones.
		assertEquals("1/2 1/2\n", run("papi Alex %lanvodor_mobsfound%/%lanvodor_totalmobs% {mobsfound}/{totalmobs}"));
	}
}
