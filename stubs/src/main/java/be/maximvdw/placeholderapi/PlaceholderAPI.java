// Stand-in for MVdWPlaceholderAPI: registered names replace {name}.
package be.maximvdw.placeholderapi;

import java.util.*;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
	private static final Map<String, PlaceholderReplacer> replacers = new HashMap<>();

	public static boolean registerPlaceholder(org.bukkit.plugin.java.JavaPlugin plugin, String name, PlaceholderReplacer replacer) { return replacers.put(name, replacer) == null; }

	public static String replacePlaceholders(Player player, String text) {
		for(Map.Entry<String, PlaceholderReplacer> placeholder : replacers.entrySet())
			if(text.contains("{" + placeholder.getKey() + "}"))
				text = text.replace("{" + placeholder.getKey() + "}", placeholder.getValue().onPlaceholderReplace(new PlaceholderReplaceEvent(player)));
		return text;
	}
}
