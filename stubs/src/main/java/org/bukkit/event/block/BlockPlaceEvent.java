// Stand-in for a block placement.
package org.bukkit.event.block;

public class BlockPlaceEvent extends BlockEvent {
	public BlockPlaceEvent(org.bukkit.entity.Player player, org.bukkit.block.Block block) { super(player, block); }
}
