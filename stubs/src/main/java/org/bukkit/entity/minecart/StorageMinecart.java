package org.bukkit.entity.minecart;

import org.bukkit.entity.Entity;

/**
 * Stand-in for Bukkit's minecart with a chest.
 */
public interface StorageMinecart extends Entity {
}
