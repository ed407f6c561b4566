/*
 * Plugin entry point: it loads settings from the config, sets up the command executor and the
 * block and player listener, and hooks into each placeholder plugin only when that plugin is
 * installed. Each loadSettings call reads the settings into fields, translating colour codes for
 * the prefix and the claim messages. Other classes reach these values through the static instance.
 * Every reload ends by rebuilding the mob list in MobHandler, so config edits reach the mob spots
 * and online players together.
 */
package LanvoDor;

import PlaceholderAPIHook.ClipPlaceholder;
import PlaceholderAPIHook.MaximvdwPlaceholder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;

	private String prefix;
	private String commandPermission;
	private String topCommandPermission;

	private String topChatFormat;

	private int topValue;

	private boolean finalCommandEnabled;
	private String finalCommand;

	private boolean messagesEnabled;
	private String claimedMessage;
	private String alreadyClaimedMessage;

	private List<String> enabledAnimations;

	@Override
	public void onEnable() {
		// Set before loadSettings because MobHandler.loadMobs, called at its end, reaches the data
		// folder and config through getInstance.
		instance = this;

		loadSettings(true);

		getCommand("lanvodor").setExecutor(new Commands());

		Bukkit.getPluginManager().registerEvents(new MobHandler(), this);

		if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			new ClipPlaceholder().load();
		}

		if(Bukkit.getPluginManager().getPlugin("MVdWPlaceholderAPI") != null) {
			new MaximvdwPlaceholder().load();
		}
	}

	@Override
	public void onDisable() {

	}

	/**
	 * Rereads the config from disk and refreshes every cached field. Startup is true only from
	 * onEnable, so only then are missing defaults written back to the file.
	 */
	public void loadSettings(boolean startup) {
		enabledAnimations = new ArrayList<>();

		reloadConfig();

		getConfig().options().copyDefaults(true);
		getConfig().addDefault("Prefix", "&7[&bHalloweenHunter&7]");
		getConfig().addDefault("CommandPermission", "lanvodor.admin");
		getConfig().addDefault("TopCommandPermission", "lanvodor.top");
		getConfig().addDefault("TopValue", 10);
		getConfig().addDefault("TopChatFormat", "%prefix% &f%place%&7. &c%player% &7Mobs Found: &f%mobs%");
		getConfig().addDefault("FinalCommandEnabled", false);
		getConfig().addDefault("FinalCommand", "say &e%player% &7found every mob!");
		getConfig().addDefault("MobFoundAnimation.Firework", false);
		getConfig().addDefault("Messages.Enabled", false);
		getConfig().addDefault("Messages.Claimed", "%prefix% &aYou claimed this mob!");
		getConfig().addDefault("Messages.AlreadyClaimed", "%prefix% &cYou already claimed this mob!");

		if(startup)
			saveConfig();

		// The animation list is rebuilt on each call, so turning Firework off in the config
		// removes it after a reload.
		if(getConfig().getBoolean("MobFoundAnimation.Firework")) {
			enabledAnimations.add("Firework");
		}

		messagesEnabled = getConfig().getBoolean("Messages.Enabled");
		claimedMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Claimed"));
		alreadyClaimedMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.AlreadyClaimed"));

		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Prefix"));

		// Kept untranslated; getTopChatFormat fills its %prefix% with the already coloured prefix.
		topChatFormat = getConfig().getString("TopChatFormat");

		topValue = getConfig().getInt("TopValue");

		finalCommandEnabled = getConfig().getBoolean("FinalCommandEnabled");
		finalCommand = getConfig().getString("FinalCommand");

		commandPermission = getConfig().getString("CommandPermission");
		topCommandPermission = getConfig().getString("TopCommandPermission");

		MobHandler.loadMobs();
	}

	public String getPrefix() {
		return prefix;
	}

	public boolean isMessageEnabled() {
		return messagesEnabled;
	}

	/**
	 * %prefix% is replaced on each call, so the stored message keeps the token and picks up the
	 * current prefix.
	 */
	public String getClaimedMessage() {
		return claimedMessage.replace("%prefix%", getPrefix());
	}

	public String getAlreadyClaimedMessage() {
		return alreadyClaimedMessage.replace("%prefix%", getPrefix());
	}

	public String getCommandPermission() {
		return commandPermission;
	}

	public String getTopCommandPermission() {
		return topCommandPermission;
	}

	public String getTopChatFormat() {
		return topChatFormat.replace("%prefix%", getPrefix());
	}

	public int getTopValue() {
		return topValue;
	}

	public boolean isFinalCommandEnabled() {
		return finalCommandEnabled;
	}

	public String getFinalCommand() {
		return finalCommand;
	}

	/**
	 * Returns the field itself, which loadSettings replaces with a new list on each reload.
	 */
	public List<String> getEnabledAnimations() {
		return enabledAnimations;
	}

	public static Main getInstance() {
		return instance;
	}
}
