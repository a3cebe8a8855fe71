// Stand-in for Bukkit's API (org.bukkit.Color), not Bukkit itself: the named colours the plug-in's fireworks use.
package org.bukkit;

public final class Color {

	public static final Color BLACK = new Color("BLACK");
	public static final Color GRAY = new Color("GRAY");
	public static final Color GREEN = new Color("GREEN");
	public static final Color ORANGE = new Color("ORANGE");
	public static final Color RED = new Color("RED");
	public static final Color TEAL = new Color("TEAL");

	private final String name;

	private Color(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
