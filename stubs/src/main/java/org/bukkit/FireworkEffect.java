// Stand-in for a firework effect.
package org.bukkit;

public class FireworkEffect {
	private final Color color;

	private FireworkEffect(Color color) { this.color = color; }
	public static Builder builder() { return new Builder(); }
	@Override
	public String toString() { return "effect " + color; }

	public static class Builder {
		private Color color;

		/**
		 * Keeps only the last colour; Bukkit's builder keeps every one.
		 */
		public Builder withColor(Color color) { this.color = color; return this; }
		public FireworkEffect build() { return new FireworkEffect(color); }
	}
}
