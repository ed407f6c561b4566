// Stand-in for a player with permissions and 36 slots.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private final ItemStack[] slots = new ItemStack[36];

	public Player(String name, Set<String> permissions) { super(name, permissions); }
	/**
	 * Derived from the name as offline-mode servers do; online servers use the account's UUID.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
	public ItemStack getItemInHand() { return slots[0]; }
	public void setItemInHand(ItemStack item) { slots[0] = item; }
	// The player stands for its own inventory.
	public Player getInventory() { return this; }

	public Map<Integer, ItemStack> addItem(ItemStack... items) {
		Map<Integer, ItemStack> left = new HashMap<>();
		for(int i = 0; i < items.length; i++) {
			int slot = Arrays.asList(slots).indexOf(null);
			if(slot < 0)
				left.put(i, items[i]);
			else
				slots[slot] = items[i];
		}
		return left;
	}
}
