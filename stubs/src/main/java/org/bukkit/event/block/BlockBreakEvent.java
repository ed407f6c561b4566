// Stand-in for a block break.
package org.bukkit.event.block;

public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(org.bukkit.entity.Player player, org.bukkit.block.Block block) { super(player, block); }
}
