package org.bukkit.entity;

/**
 * Stand-in for Bukkit's creature: a mob that can target another.
 */
public interface Creature extends LivingEntity {
	void setTarget(LivingEntity target);
}
