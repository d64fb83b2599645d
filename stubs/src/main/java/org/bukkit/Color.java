package org.bukkit;

/**
 * Stand-in for Bukkit's colour: an RGB value.
 */
public record Color(int rgb) {
	public static final Color BLACK = new Color(0);
}
