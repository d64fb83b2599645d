/*
 * Makes a size-20 slime, either by resizing an existing slime or by replacing any other mob with a
 * new slime at its location. It counts a slime that is not a magma cube as this type once its size
 * is above 4, and its death and attack hooks are empty.
 */
package com.fenrarix.MoreMobs.Mobs;

import com.fenrarix.MoreMobs.MoreMobsCore;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Slime;
import org.bukkit.event.entity.EntityDeathEvent;

public class GiantSlimeHandler implements BaseMobHandler {

	MoreMobsCore plugin;
	public GiantSlimeHandler(MoreMobsCore p){
		plugin = p;
	}

	@Override
	public void create(Entity baseMob) {
		if(baseMob instanceof Slime){
			Slime s = (Slime) baseMob;
			s.setSize(20);
		}else{
			Slime s = (Slime) baseMob.getWorld().spawnEntity(baseMob.getLocation(), EntityType.SLIME);
			s.setSize(20);
			baseMob.remove();
		}
	}

	@Override
	public boolean isThisType(Entity entity) {
		// MagmaCube extends Slime in Bukkit, so magma cubes are left to GiantMagmaCubeHandler.
		if(entity instanceof Slime && !(entity instanceof MagmaCube)){
			Slime s = (Slime) entity;
			// A slime sized 20 by create passes this check, while slimes of size 1 to 4 fail it.
			if(s.getSize() > 4){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	@Override
	public void Die(EntityDeathEvent event) {
	}

	@Override
	public void specialAttack(Entity thisMob, Entity target) {
		return;
	}

}
