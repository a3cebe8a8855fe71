package me.Holy.Library;

import java.util.Random;

import org.bukkit.util.Vector;

/**
 * Random helpers for the spells.
 */
public class RandomUtils {

	private static final Random random = new Random();

	/**
	 * Returns a unit vector pointing in a random direction.
	 */
	public static Vector getRandomVector(){
		return new Vector(random.nextDouble() * 2 - 1, random.nextDouble() * 2 - 1, random.nextDouble() * 2 - 1).normalize();
	}
}
