package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's view of a mob's equipment.
 */
public interface EntityEquipment {
	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	ItemStack getChestplate();

	void setChestplate(ItemStack item);

	ItemStack getHelmet();

	void setHelmet(ItemStack item);
}
