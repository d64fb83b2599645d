package org.bukkit.entity;

/**
 * Stand-in for Bukkit's pig.
 */
public interface Pig extends Creature {
}
