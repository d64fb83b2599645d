package net.minecraft.server;

import org.bukkit.Color;
import org.bukkit.Material;

/**
 * Stand-in for the Minecraft server's item stack, as an entity's equipment slots hold it.
 */
public record ItemStack(Material type, int count, short damage, Color color) {
}
