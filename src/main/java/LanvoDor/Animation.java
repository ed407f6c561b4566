/*
 * Launches a firework at the given location when Main's enabled animations include "Firework", and
 * does nothing otherwise; the firework gets one effect in a random colour and power 0.
 */
package LanvoDor;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Plays the animations enabled under MobFoundAnimation where a mob is claimed.
 */
public class Animation {

	private static final Random random = new Random();

	public static void play(Location location) {
		if(Main.getInstance().getEnabledAnimations().contains("Firework")) {
			Firework firework = location.getWorld().spawn(location, Firework.class);
			FireworkMeta meta = firework.getFireworkMeta();
			// Each channel is drawn from 0 to 255, because nextInt excludes its bound.
			meta.addEffect(FireworkEffect.builder().withColor(Color.fromRGB(random.nextInt(256), random.nextInt(256), random.nextInt(256))).build());
			meta.setPower(0);
			firework.setFireworkMeta(meta);
		}
	}
}
