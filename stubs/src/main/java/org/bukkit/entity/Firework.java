// Stand-in for a firework: setting its meta prints it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {
	private final Location location;
	private FireworkMeta meta = new FireworkMeta();

	public Firework(Location location) { this.location = location; }
	public FireworkMeta getFireworkMeta() { return meta; }

	/**
	 * Prints the firework for tests to read; Bukkit only applies the meta.
	 */
	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		org.bukkit.Bukkit.out.println("[firework] " + location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ() + " " + meta);
	}
}
