/*
 * Replaces any mob with a giant at the same location and recognises every giant as this type. When
 * a giant dies it adds one iron ingot to the drops and plays a smoke effect where it fell.
 */
package com.fenrarix.MoreMobs.Mobs;

import com.fenrarix.MoreMobs.MoreMobsCore;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Giant;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class GiantZombieHandler implements BaseMobHandler {

	MoreMobsCore p;
	public GiantZombieHandler(MoreMobsCore plugin){
		p = plugin;
	}

	@Override
	public void create(Entity baseMob) {
		// There is no type check here, so even an existing giant is swapped for a freshly spawned
		// one.
		baseMob.getWorld().spawnEntity(baseMob.getLocation(), EntityType.GIANT);
		baseMob.remove();
	}

	@Override
	public boolean isThisType(Entity entity) {
		if(entity instanceof Giant){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void specialAttack(Entity thisMob, Entity target) {
		return;	
	}

	@Override
	public void Die(EntityDeathEvent event) {
		// The cast relies on Die being reached only for entities that passed isThisType.
		Giant giant = (Giant) event.getEntity();
		event.getDrops().add(new ItemStack(Material.IRON_INGOT, 1));
		giant.getWorld().playEffect(giant.getLocation(), Effect.SMOKE, 60);
	}

}
