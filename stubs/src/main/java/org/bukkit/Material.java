// Stand-in for the materials the plugin names.
package org.bukkit;

public enum Material { AIR, PLAYER_HEAD, LEGACY_SKULL }
