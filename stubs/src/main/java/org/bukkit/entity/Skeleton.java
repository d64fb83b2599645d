package org.bukkit.entity;

/**
 * Stand-in for Bukkit's skeleton.
 */
public interface Skeleton extends Creature {
}
