package org.bukkit.potion;

/**
 * Stand-in for Bukkit's potion effect types: the one the plugins use.
 */
public enum PotionEffectType {
	INVISIBILITY
}
