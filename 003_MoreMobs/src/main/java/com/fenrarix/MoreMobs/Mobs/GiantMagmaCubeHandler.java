/*
 * Makes a size-20 magma cube, either by resizing an existing cube or by swapping any other mob for
 * a new cube at the same spot. It treats every magma cube larger than size 4 as this type, and its
 * death and attack hooks do nothing.
 */
package com.fenrarix.MoreMobs.Mobs;

import com.fenrarix.MoreMobs.MoreMobsCore;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.MagmaCube;
import org.bukkit.event.entity.EntityDeathEvent;

public class GiantMagmaCubeHandler implements BaseMobHandler {

	MoreMobsCore plugin;
	public GiantMagmaCubeHandler(MoreMobsCore p){
		plugin = p;
	}

	@Override
	public void create(Entity baseMob) {
		if(baseMob instanceof MagmaCube){
			MagmaCube cube = (MagmaCube) baseMob;
			cube.setSize(20);
		}else{
			MagmaCube cube = (MagmaCube) baseMob.getWorld().spawnEntity(baseMob.getLocation(), EntityType.MAGMA_CUBE);
			cube.setSize(20);
			baseMob.remove();
		}
	}

	@Override
	public boolean isThisType(Entity entity) {
		if(entity instanceof MagmaCube){
			MagmaCube cube = (MagmaCube) entity;
			// The threshold is looser than the creation size, so a cube of size 5 also counts.
			if(cube.getSize() > 4){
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
