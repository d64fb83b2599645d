/*
 * Types come from recorded changes, otherwise GRASS at y 0 to 63 and AIR elsewhere, not from real
 * terrain.
 */
package org.bukkit.block;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Stand-in for a Bukkit block: one place in a world's flat ground.
 */
public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.changedBlocks.getOrDefault(List.of(x, y, z), y >= 0 && y <= 63 ? Material.GRASS : Material.AIR);
	}

	public void setType(Material type) {
		world.changedBlocks.put(List.of(x, y, z), type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Block getRelative(int modX, int modY, int modZ) {
		return new Block(world, x + modX, y + modY, z + modZ);
	}
}
