package org.bukkit.entity;

/**
 * Stand-in for Bukkit's slime.
 */
public interface Slime extends LivingEntity {
	int getSize();

	void setSize(int size);
}
