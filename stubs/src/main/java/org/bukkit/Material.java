// Stand-in for the materials the plugin sees.
package org.bukkit;

public enum Material { AIR, PLAYER_HEAD, PLAYER_WALL_HEAD, LEGACY_SKULL }
