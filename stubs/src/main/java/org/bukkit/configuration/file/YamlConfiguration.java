// Stand-in for a YAML file's configuration.
package org.bukkit.configuration.file;

import java.io.*;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try {
			if(file.exists())
				configuration.load(file);
		} catch(IOException e) {
			e.printStackTrace();
		}
		return configuration;
	}
}
