package com.fenrarix.MoreMobs.Mobs;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * One handler per custom mob type; isThisType should recognise what create leaves behind.
 */
public interface BaseMobHandler {
	
	//create the custom mob of this type, create a mob if necessary.
	public void create(Entity baseMob);
	
	//is this entity of this custom mob type?
	public boolean isThisType(Entity entity);
	
	//run when this mob type is killed
	public void Die(EntityDeathEvent event);
	
	//special attack against the target
	public void specialAttack(Entity thisMob, Entity target);

}
