// Stand-in for a click on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Unlike Bukkit's event, this one carries no item or block face and cannot be cancelled.
 */
public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;
	private final EquipmentSlot hand;
	private final Block block;

	public PlayerInteractEvent(Player player, Action action, EquipmentSlot hand, Block block) {
		super(player);
		this.action = action;
		this.hand = hand;
		this.block = block;
	}

	public Action getAction() { return action; }
	public EquipmentSlot getHand() { return hand; }
	public Block getClickedBlock() { return block; }
}
