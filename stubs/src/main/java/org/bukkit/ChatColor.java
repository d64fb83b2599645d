package org.bukkit;

/**
 * Stand-in for Bukkit's chat colours: each one prints as the section sign and its code.
 */
public enum ChatColor {
	AQUA('b'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
