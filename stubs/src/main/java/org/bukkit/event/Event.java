package org.bukkit.event;

/**
 * Stand-in for Bukkit's event: what the plugin manager hands to the listeners; a listener may
 * cancel it.
 */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
