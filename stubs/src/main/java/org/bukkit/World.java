package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

/**
 * Stand-in for a Bukkit world: flat ground, GRASS from y 0 to 63 and AIR above and below, with the
 * blocks that were changed kept by their x, y, z.
 */
public class World {
	private final Server server;
	private final String name;
	public final Map<List<Integer>, Material> changedBlocks = new HashMap<>();

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location location) {
		return new Block(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type, SpawnReason.CUSTOM);
	}

	/**
	 * Creates the entity and, for a living one, fires CreatureSpawnEvent; a cancelled spawn takes
	 * it out again.
	 */
	public Entity spawn(Location location, EntityType type, SpawnReason reason) {
		Entity entity = CraftEntity.create(type, location);
		System.out.println("spawned " + entity);
		if (entity instanceof LivingEntity living) {
			CreatureSpawnEvent event = new CreatureSpawnEvent(living, reason);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				entity.remove();
			}
		}
		return entity;
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " " + data + " at " + location);
	}
}
