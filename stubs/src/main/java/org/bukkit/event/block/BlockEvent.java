// Stand-in for an event about a player and a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockEvent extends org.bukkit.event.player.PlayerEvent {
	private final Block block;

	public BlockEvent(Player player, Block block) { super(player); this.block = block; }
	public Block getBlock() { return block; }
}
