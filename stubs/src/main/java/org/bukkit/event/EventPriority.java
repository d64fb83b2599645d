package org.bukkit.event;

/**
 * Stand-in for Bukkit's handler priorities, in the order the handlers run.
 */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
