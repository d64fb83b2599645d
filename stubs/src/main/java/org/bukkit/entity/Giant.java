package org.bukkit.entity;

/**
 * Stand-in for Bukkit's giant.
 */
public interface Giant extends Creature {
}
