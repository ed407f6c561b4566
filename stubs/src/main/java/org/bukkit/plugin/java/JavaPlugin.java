// Stand-in for a plugin's base class.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File dataFolder;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public void init(File dataFolder, PluginDescriptionFile description) { this.dataFolder = dataFolder; this.description = description; }
	public void onEnable() {}
	public void onDisable() {}
	public File getDataFolder() { return dataFolder; }
	public PluginDescriptionFile getDescription() { return description; }

	public FileConfiguration getConfig() {
		if(config == null)
			reloadConfig();
		return config;
	}

	/**
	 * Only the data folder's file is read; Bukkit also applies the config.yml bundled in the
	 * plugin jar as defaults.
	 */
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

	public PluginCommand getCommand(String name) { return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null; }
}
