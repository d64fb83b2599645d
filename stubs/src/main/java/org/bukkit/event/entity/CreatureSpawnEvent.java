package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's event fired when a living entity spawns.
 */
public class CreatureSpawnEvent extends Event {
	private final LivingEntity entity;
	private final SpawnReason spawnReason;

	public CreatureSpawnEvent(LivingEntity entity, SpawnReason spawnReason) {
		this.entity = entity;
		this.spawnReason = spawnReason;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public SpawnReason getSpawnReason() {
		return spawnReason;
	}

	/**
	 * Only three of Bukkit's many spawn reasons.
	 */
	public enum SpawnReason {
		NATURAL, SPAWNER, CUSTOM
	}
}
