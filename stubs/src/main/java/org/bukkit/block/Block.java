// Stand-in for a block.
package org.bukkit.block;

import com.mojang.authlib.GameProfile;
import org.bukkit.*;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	GameProfile profile;

	public Block(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	public int getX() { return location.getBlockX(); }
	public int getY() { return location.getBlockY(); }
	public int getZ() { return location.getBlockZ(); }
	public World getWorld() { return location.getWorld(); }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; profile = null; }
	/**
	 * Other blocks give null here; Bukkit always returns a BlockState.
	 */
	public Skull getState() { return type.name().endsWith("HEAD") ? new Skull(this) : null; }
}
