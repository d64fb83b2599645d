package org.bukkit;

/**
 * Stand-in for Bukkit's materials: the ground of the stand-in's worlds and the items the plugins
 * use.
 */
public enum Material {
	AIR, GRASS, PUMPKIN, SKULL_ITEM, IRON_HOE, IRON_SWORD, BOW, IRON_CHESTPLATE, LEATHER_CHESTPLATE,
	DIAMOND, EMERALD, IRON_INGOT, GOLD_NUGGET, STORAGE_MINECART
}
