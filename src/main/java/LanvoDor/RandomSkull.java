package LanvoDor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

/**
 * Picks the skin of a new mob head, as the value of a GameProfile's textures property.
 */
public class RandomSkull {

	// Placeholder skin names until the project has skins of its own.
	private static final String[] SKINS = {"lanvodor_mob_1", "lanvodor_mob_2", "lanvodor_mob_3"};

	private static final Random random = new Random();

	public static String getTexture() {
		String url = "http://textures.minecraft.net/texture/"+SKINS[random.nextInt(SKINS.length)];
		// The skin JSON is Base64-encoded, the form a textures property value takes.
		return Base64.getEncoder().encodeToString(("{\"textures\":{\"SKIN\":{\"url\":\""+url+"\"}}}").getBytes(StandardCharsets.UTF_8));
	}
}
