// Stand-in for a PlaceholderAPI expansion.
package me.clip.placeholderapi.expansion;

public abstract class PlaceholderExpansion {
	public abstract String getIdentifier();
	public abstract String getAuthor();
	public abstract String getVersion();
	public String onPlaceholderRequest(org.bukkit.entity.Player player, String identifier) { return null; }
	public boolean register() { return me.clip.placeholderapi.PlaceholderAPI.registerExpansion(this); }
}
