// Stand-in for a hand.
package org.bukkit.inventory;

/**
 * Only the two hands exist here, unlike Bukkit, which also lists armor slots.
 */
public enum EquipmentSlot { HAND, OFF_HAND }
