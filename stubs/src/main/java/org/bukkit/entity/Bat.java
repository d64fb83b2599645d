package org.bukkit.entity;

/**
 * Stand-in for Bukkit's bat.
 */
public interface Bat extends LivingEntity {
}
