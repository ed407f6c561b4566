// Stand-in for authlib's head profile.
package com.mojang.authlib;

import com.mojang.authlib.properties.Property;
import java.util.*;

public class GameProfile {
	private final Map<String, Property> properties = new HashMap<>();

	/**
	 * id and name are dropped here; authlib's GameProfile keeps both.
	 */
	public GameProfile(UUID id, String name) {}
	public Map<String, Property> getProperties() { return properties; }
}
