package org.bukkit.craftbukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Stand-in for CraftBukkit's player: a name, an op flag that alone gives permissions, messages
 * printed as [NAME] text, and the item in hand held in the hand slot.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private boolean op;

	public CraftPlayer(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * The first block that is not air straight below the player, within the distance.
	 */
	@Override
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		Block block = getLocation().getBlock();
		for (int distance = 0; distance < maxDistance && block.getType() == Material.AIR; distance++) {
			block = block.getRelative(0, -1, 0);
		}
		return block;
	}
}
