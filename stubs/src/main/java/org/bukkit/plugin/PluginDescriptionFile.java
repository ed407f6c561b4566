// Stand-in for plugin.yml.
package org.bukkit.plugin;

import java.util.*;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	/**
	 * A missing name, main or version key gives null here, where Bukkit throws instead.
	 */
	public PluginDescriptionFile(java.io.InputStream in) { yaml = new org.yaml.snakeyaml.Yaml().load(in); }
	public String getName() { return (String) yaml.get("name"); }
	public String getMain() { return (String) yaml.get("main"); }
	public String getVersion() { return (String) yaml.get("version"); }
	public List<String> getAuthors() { return (List<String>) yaml.get("authors"); }
	public Map<?, ?> getCommands() { return (Map<?, ?>) yaml.get("commands"); }
}
