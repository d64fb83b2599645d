package org.bukkit.entity;

/**
 * Stand-in for Bukkit's wolf.
 */
public interface Wolf extends Creature {
	boolean isAngry();

	void setAngry(boolean angry);
}
