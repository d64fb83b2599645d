/*
 * Declares only a few of Bukkit's Player methods.
 */
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's player.
 */
public interface Player extends LivingEntity, CommandSender {
	String getName();

	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);
}
