package org.bukkit.entity;

/**
 * Stand-in for Bukkit's zombie; a pig zombie is one too.
 */
public interface Zombie extends Creature {
	boolean isBaby();

	void setBaby(boolean baby);
}
