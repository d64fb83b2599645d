package org.bukkit.event;

/**
 * Stand-in for Bukkit's listener: a class holding event handlers.
 */
public interface Listener {
}
