/*
 * Turns a mob into a baby zombie, either by flagging an existing zombie or by spawning a zombie in
 * its place and removing the original. It recognises baby zombies so that their deaths add two
 * gold nuggets to the drops.
 */
package com.fenrarix.MoreMobs.Mobs;

import com.fenrarix.MoreMobs.MoreMobsCore;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class BabyZombieHandler implements BaseMobHandler {

	MoreMobsCore plugin;
	
	public BabyZombieHandler(MoreMobsCore p) {
		plugin = p;
	}

	@Override
	public void create(Entity baseMob) {
		if(baseMob instanceof Zombie){
			((Zombie) baseMob).setBaby(true);
		}else{
			// spawnEntity returns a plain Entity, and the cast holds because the requested type is
			// ZOMBIE.
			Zombie z = (Zombie) baseMob.getWorld().spawnEntity(baseMob.getLocation(), EntityType.ZOMBIE);
			z.setBaby(true);
			baseMob.remove();
		}
	}

	public boolean isThisType(Entity entity) {
		if(entity.getType() == EntityType.ZOMBIE){
			Zombie z = (Zombie) entity;
			if(z.isBaby()){
				return true;
			}else{
				return false;
			}
		}else
		return false;
	}

	public void Die(EntityDeathEvent event) {
		event.getDrops().add(new ItemStack(Material.GOLD_NUGGET, 2));
	}
	
	public void specialAttack(Entity thisMob, Entity target){
		return;
	}

}
