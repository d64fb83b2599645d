package org.bukkit;

/**
 * Stand-in for Bukkit's effects: the ones the plugins play.
 */
public enum Effect {
	MOBSPAWNER_FLAMES, POTION_BREAK, SMOKE, ENDER_SIGNAL
}
