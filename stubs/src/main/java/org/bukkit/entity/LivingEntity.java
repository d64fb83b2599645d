package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for Bukkit's living entity, with the whole-number health of the Bukkit the plugins were
 * written for.
 */
public interface LivingEntity extends Entity {
	int getHealth();

	int getMaxHealth();

	void setHealth(int health);

	EntityEquipment getEquipment();

	boolean addPotionEffect(PotionEffect effect);

	boolean hasPotionEffect(PotionEffectType type);

	Player getKiller();
}
