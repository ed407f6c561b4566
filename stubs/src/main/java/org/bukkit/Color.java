// Stand-in for a colour.
package org.bukkit;

public class Color {
	private final int rgb;

	private Color(int rgb) { this.rgb = rgb; }
	/**
	 * No range check; Bukkit throws for values outside 0 to 255.
	 */
	public static Color fromRGB(int red, int green, int blue) { return new Color(red << 16 | green << 8 | blue); }
	@Override
	public String toString() { return String.format("#%06x", rgb); }
}
