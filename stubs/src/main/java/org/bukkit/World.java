// Stand-in for the one world: blocks, air until set, and fireworks.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Firework;

public class World {
	private final String name;
	private final Map<Location, Block> blocks = new HashMap<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new); }
	public Firework spawn(Location location, Class<Firework> type) { return new Firework(location); }
}
