// Stand-in for PlaceholderAPI: expansions replace %<identifier>_<name>%.
package me.clip.placeholderapi;

import java.util.*;
import java.util.regex.*;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
	private static final Pattern TOKEN = Pattern.compile("%([^%_]+)_([^%]+)%");
	private static final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

	public static boolean registerExpansion(PlaceholderExpansion expansion) { return expansions.put(expansion.getIdentifier(), expansion) == null; }

	public static String setPlaceholders(Player player, String text) {
		Matcher matcher = TOKEN.matcher(text);
		StringBuffer out = new StringBuffer();
		while(matcher.find()) {
			PlaceholderExpansion expansion = expansions.get(matcher.group(1));
			String value = expansion == null ? null : expansion.onPlaceholderRequest(player, matcher.group(2));
			matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? matcher.group() : value));
		}
		return matcher.appendTail(out).toString();
	}
}
