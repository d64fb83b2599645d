package org.bukkit.entity;

/**
 * Stand-in for Bukkit's squid.
 */
public interface Squid extends Creature {
}
