package org.bukkit.entity;

/**
 * Stand-in for Bukkit's entity types: the ones the plugins spawn, replace or recognise.
 */
public enum EntityType {
	PLAYER, ZOMBIE, PIG_ZOMBIE, GIANT, SKELETON, SPIDER, CAVE_SPIDER, CREEPER, ENDERMAN, GHAST, SLIME,
	MAGMA_CUBE, WOLF, PIG, BAT, SQUID, MINECART_CHEST;

	public String getName() {
		return name();
	}
}
