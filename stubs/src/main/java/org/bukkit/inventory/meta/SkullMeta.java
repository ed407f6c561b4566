// Stand-in for a head item's meta.
package org.bukkit.inventory.meta;

/**
 * No owner methods here, unlike Bukkit's SkullMeta.
 */
public class SkullMeta extends ItemMeta {}
