// Stand-in for a firework's meta.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.FireworkEffect;

public class FireworkMeta {
	private final List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	public void addEffect(FireworkEffect effect) { effects.add(effect); }
	/**
	 * There is no range check here, unlike Bukkit, which rejects a negative power.
	 */
	public void setPower(int power) { this.power = power; }
	@Override
	public String toString() { return "power " + power + " " + effects; }
}
