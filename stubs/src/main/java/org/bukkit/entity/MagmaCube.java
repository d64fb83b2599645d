package org.bukkit.entity;

/**
 * Stand-in for Bukkit's magma cube.
 */
public interface MagmaCube extends Slime {
}
