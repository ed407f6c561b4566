// Stand-in for a click's kind.
package org.bukkit.event.block;

public enum Action { RIGHT_CLICK_BLOCK }
