/*
 * Declares only a few of the methods of Bukkit's Entity.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Stand-in for Bukkit's entity.
 */
public interface Entity {
	int getEntityId();

	EntityType getType();

	Server getServer();

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	void remove();

	boolean isValid();

	Entity getPassenger();

	boolean setPassenger(Entity passenger);

	int getFireTicks();

	void setFireTicks(int ticks);

	EntityDamageEvent getLastDamageCause();

	void setLastDamageCause(EntityDamageEvent event);
}
