// Stand-in for a head's state: update() writes its profile back.
package org.bukkit.block;

import com.mojang.authlib.GameProfile;

public class Skull {
	private final Block block;
	private GameProfile profile;

	Skull(Block block) { this.block = block; profile = block.profile; }
	public boolean update() { block.profile = profile; return true; }
}
