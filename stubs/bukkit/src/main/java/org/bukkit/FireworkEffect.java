// Stand-in for Bukkit's API (org.bukkit.FireworkEffect), not Bukkit itself: a firework burst's shape and colours.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

	public enum Type {
		BALL_LARGE, BURST
	}

	private final boolean flicker;
	private final boolean trail;
	private final Type type;
	private final List<Color> colors;
	private final List<Color> fadeColors;

	private FireworkEffect(Builder builder) {
		flicker = builder.flicker;
		trail = builder.trail;
		type = builder.type;
		colors = new ArrayList<Color>(builder.colors);
		fadeColors = new ArrayList<Color>(builder.fadeColors);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Prints the type, the colours, the fade colours and the flags; Bukkit's FireworkEffect prints
	 * its serialized map instead.
	 */
	@Override
	public String toString() {
		return type + " " + colors + " fading to " + fadeColors + (flicker ? " flicker" : "") + (trail ? " trail" : "");
	}

	public static final class Builder {
		private boolean flicker;
		private boolean trail;
		private Type type = Type.BALL_LARGE;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fadeColors = new ArrayList<Color>();

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			fadeColors.add(color);
			return this;
		}

		/**
		 * Makes no colour check; Bukkit's builder rejects an effect with no colour.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
