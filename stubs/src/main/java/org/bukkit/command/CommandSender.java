// Stand-in for the console (null permissions: all) or a player.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {
	private final String name;
	private final Set<String> permissions;

	public CommandSender(String name, Set<String> permissions) { this.name = name; this.permissions = permissions; }
	public String getName() { return name; }
	/**
	 * Only listed names pass; Bukkit also applies each permission's default.
	 */
	public boolean hasPermission(String permission) { return permissions == null || permissions.contains(permission); }
	public void sendMessage(String message) { org.bukkit.Bukkit.out.println("[" + name + "] " + message); }
}
