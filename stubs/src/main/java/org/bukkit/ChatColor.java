// Stand-in for chat colour codes.
package org.bukkit;

public final class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		// The letter after the code keeps its case; Bukkit lowercases it.
		return text.replaceAll(java.util.regex.Pattern.quote("" + code) + "(?=[0-9A-FK-ORa-fk-or])", "§");
	}

	public static String stripColor(String text) { return text.replaceAll("§[0-9A-FK-ORa-fk-or]", ""); }
}
