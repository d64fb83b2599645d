/*
 * Seats a storage minecart on an existing pig as its passenger and leaves any other mob unchanged.
 * A pig carrying such a cart is this type, and when it dies the cart is removed so it is not left
 * behind.
 */
package com.fenrarix.MoreMobs.Mobs;

import com.fenrarix.MoreMobs.MoreMobsCore;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.minecart.StorageMinecart;
import org.bukkit.event.entity.EntityDeathEvent;

public class PigChestHandler implements BaseMobHandler {

	MoreMobsCore plugin;
	public PigChestHandler(MoreMobsCore p){
		plugin = p;
	}

	@Override
	public void create(Entity baseMob) {
		if(baseMob instanceof Pig){
			Pig p = (Pig) baseMob;
			StorageMinecart c = (StorageMinecart) p.getWorld().spawnEntity(p.getLocation(), EntityType.MINECART_CHEST);
			p.setPassenger(c);
		}
		
	}

	@Override
	public boolean isThisType(Entity entity) {
		if(entity instanceof Pig && entity.getPassenger() instanceof StorageMinecart){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void Die(EntityDeathEvent event) {
		// The cast relies on Die being reached only for pigs that passed isThisType.
		StorageMinecart m = (StorageMinecart) event.getEntity().getPassenger();
		m.remove();
	}

	@Override
	public void specialAttack(Entity thisMob, Entity target) {

		
	}

}
