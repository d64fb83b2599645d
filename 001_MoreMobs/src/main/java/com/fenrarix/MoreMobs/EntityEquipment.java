package com.fenrarix.MoreMobs;

import net.minecraft.server.EntityLiving;

import org.bukkit.craftbukkit.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.inventory.CraftItemStack;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

/**
 * Static helpers that set and read mob equipment through the server's own entity classes. Slots as
 * used below are 0 hand, 1 boots, 2 pants, 3 chestplate, 4 helmet.
 */
public class EntityEquipment {

	/**
	 * Sets the mob's equipment in the desired slot.
	 * 
	 * @param mob
	 *            instance of LivingEntity.
	 * @param item
	 *            instance of the ItemStack that will be set.
	 * @param slot
	 *            number in which slot your item is to be set
	 */
	public static void setEquipment(LivingEntity mob, ItemStack item, int slot) {
		// Mobs that are not applicable are skipped silently, so callers get no error when
		// equipping them.
		if (!isApplicable(mob)) {
			return;
		}

		// The cast only holds for CraftBukkit's implementation of LivingEntity.
		EntityLiving ent = ((CraftLivingEntity) mob).getHandle();
		// The Bukkit stack is wrapped so that its server-side handle can be stored on the entity.
		CraftItemStack craftItemStack = new CraftItemStack(item);
		net.minecraft.server.ItemStack itemStack = craftItemStack.getHandle();
		ent.setEquipment(slot, itemStack);
	}

	/**
	 * Gets the item in the desired slot.
	 * 
	 * @param mob
	 *            instance of LivingEntity.
	 * @param slot
	 *            number of the slot to read
	 * @return ItemStack instance, or null if the mob is not applicable.
	 */
	public static ItemStack getEquipment(LivingEntity mob, int slot) {
		if (!isApplicable(mob)) {
			return null;
		}

		EntityLiving ent = ((CraftLivingEntity) mob).getHandle();
		// Each call returns a new wrapper, so callers must compare results with equals rather than
		// ==.
		return new CraftItemStack(ent.getEquipment(slot));
	}

	/**
	 * Sets the weapon in the mob's hand.
	 * 
	 * @param mob
	 *            instance of LivingEntity.
	 * @param item
	 *            instance of the item that will be set.
	 */
	public static void setWeapon(LivingEntity mob, ItemStack item) {
		setEquipment(mob, item, 0);
	}

	/**
	 * Gets the item in the mob's hand.
	 * 
	 * @param mob
	 *            instance of LivingEntity.
	 * @return ItemStack instance.
	 */
	public static ItemStack getWeapon(LivingEntity mob) {
		return getEquipment(mob, 0);
	}

	/**
	 * Sets the helmet of the mob.
	 * 
	 * @param mob
	 *            instance of the LivingEntity.
	 * @param item
	 *            instance of ItemStack which will be set.
	 */
	public static void setHelmet(LivingEntity mob, ItemStack item) {
		setEquipment(mob, item, 4);
	}

	/**
	 * Gets the helmet of the mob.
	 * 
	 * @param mob
	 *            instance of LivingEntity.
	 * @return ItemStack instance of the item in the helmet slot.
	 */
	public static ItemStack getHelmet(LivingEntity mob) {
		return getEquipment(mob, 4);
	}

	public static void setChestplate(LivingEntity mob, ItemStack item) {
		setEquipment(mob, item, 3);
	}

	public static ItemStack getChestplate(LivingEntity mob) {
		return getEquipment(mob, 3);
	}

	public static void setPants(LivingEntity mob, ItemStack item) {
		setEquipment(mob, item, 2);
	}

	public static ItemStack getPants(LivingEntity mob) {
		return getEquipment(mob, 2);
	}

	public static void setBoots(LivingEntity mob, ItemStack item) {
		setEquipment(mob, item, 1);
	}

	public static ItemStack getBoots(LivingEntity mob) {
		return getEquipment(mob, 1);
	}

	/**
	 * Checks if the EntityType is applicable for equipment modifications.
	 * 
	 * @param entity
	 *            instance of the LivingEntity.
	 * @return true if the mob is applicable, otherwise false.
	 */
	public static boolean isApplicable(LivingEntity entity) {
		// Only these three types can be changed. Wraiths count as zombies, so they pass this
		// check.
		switch (entity.getType()) {
		case SKELETON:
		case ZOMBIE:
		case PIG_ZOMBIE:
			return true;
		default:
			return false;

		}
	}
}
