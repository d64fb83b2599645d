/*
 * Disguises a skeleton as a block: it wears the block found beneath it as a helmet, becomes
 * invisible and holds nothing. Other mobs are first replaced by a new skeleton that gets the same
 * setup. Any invisible skeleton with any helmet is recognised as this type, and its death and
 * attack hooks do nothing.
 */
package com.fenrarix.MoreMobs.Mobs;

import com.fenrarix.MoreMobs.MoreMobsCore;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Skeleton;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HeroBlockHandler implements BaseMobHandler {

	MoreMobsCore plugin;
	
	public HeroBlockHandler(MoreMobsCore p) {
		plugin = p;
	}

	@Override
	public void create(Entity baseMob) {
		if(baseMob instanceof Skeleton){
			Skeleton s = (Skeleton) baseMob;
			setup(s);
		}else{
			Skeleton s = (Skeleton) baseMob.getWorld().spawnEntity(baseMob.getLocation(), EntityType.SKELETON);
			setup(s);
			baseMob.remove();
		}
	}

	@Override
	public boolean isThisType(Entity entity) {
		// Both traits that setup applies must be present, but the helmet's material is not
		// checked.
		if(entity instanceof Skeleton && ((Skeleton) entity).hasPotionEffect(PotionEffectType.INVISIBILITY) && ((Skeleton) entity).getEquipment().getHelmet() != null){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void Die(EntityDeathEvent event) {
		
	}

	@Override
	public void specialAttack(Entity thisMob, Entity target) {
		
	}
	
	private void setup(Skeleton s){
		EntityEquipment e = s.getEquipment();
		// Example: a skeleton standing on grass at y 64 has air at its feet, so the search steps
		// down to y 63 and the helmet becomes grass.
		Material m = getHighestBlockBeneath(s.getLocation()).getBlock().getType();
		e.setHelmet(new ItemStack(m));
		s.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, false));
		e.setItemInHand(new ItemStack(Material.AIR));
	}

	/**
	 * Steps down one block at a time and returns the first location that isn't air, or y 0 over
	 * the void.
	 */
	public Location getHighestBlockBeneath(Location loc){
		if(loc.getY() > 0 && loc.getWorld().getBlockAt(loc).getType() == Material.AIR){
			return getHighestBlockBeneath(new Location(loc.getWorld(), loc.getX(), loc.getY() - 1, loc.getZ()));
		}else{
			return loc;
		}
	}
	
}
