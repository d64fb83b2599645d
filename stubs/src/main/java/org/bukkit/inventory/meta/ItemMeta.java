package org.bukkit.inventory.meta;

/**
 * Stand-in for Bukkit's item meta.
 */
public interface ItemMeta {
}
