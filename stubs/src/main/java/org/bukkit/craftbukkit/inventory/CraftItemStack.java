package org.bukkit.craftbukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for CraftBukkit's item stack: a Bukkit stack made from a Bukkit or a server-side stack,
 * and the server-side stack made from it. An empty server-side stack reads as AIR.
 */
public class CraftItemStack extends ItemStack {
	public CraftItemStack(ItemStack item) {
		super(item);
	}

	public CraftItemStack(net.minecraft.server.ItemStack item) {
		super(item == null ? Material.AIR : item.type(), item == null ? 0 : item.count(),
				item == null ? 0 : item.damage());
		color = item == null ? null : item.color();
	}

	public net.minecraft.server.ItemStack getHandle() {
		return new net.minecraft.server.ItemStack(getType(), getAmount(), getDurability(), color);
	}
}
