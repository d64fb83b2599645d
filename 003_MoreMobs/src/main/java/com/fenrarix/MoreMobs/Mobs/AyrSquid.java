/*
 * Builds a squid carried by a bat: create makes sure it has a Bat, converting any other entity by
 * spawning a bat at its location and removing the original. setup then makes the bat invisible and
 * seats a newly spawned squid on it.
 */
package com.fenrarix.MoreMobs.Mobs;

import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Squid;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AyrSquid implements BaseMobHandler {

	@Override
	public void create(Entity baseMob) {
		if(baseMob instanceof Bat){
			Bat b = (Bat)baseMob;
			setup(b);
		}else{
			Bat b = (Bat)baseMob.getWorld().spawnEntity(baseMob.getLocation(), EntityType.BAT);
			baseMob.remove();
			setup(b);
		}
	}

	@Override
	public boolean isThisType(Entity entity) {
		// Always false, so type checks never recognise this mob.
		return false;
	}

	@Override
	public void Die(EntityDeathEvent event) {
		
	}

	@Override
	public void specialAttack(Entity thisMob, Entity target) {
		
	}
	
	private void setup(Bat b){
		b.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
		Squid s = (Squid) b.getWorld().spawnEntity(b.getLocation(), EntityType.SQUID);
		b.setPassenger(s);
	}

}
