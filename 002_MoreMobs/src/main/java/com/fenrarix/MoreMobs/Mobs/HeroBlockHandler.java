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
	
	public HeroBlockHandler(MoreMobsCore plugin) {
		this.plugin = plugin;
	}

	@Override
	public void create(Entity baseMob) {
		if(baseMob instanceof Skeleton){
		Skeleton s = (Skeleton)baseMob;
		setup(s);
		}else{
			Skeleton s = (Skeleton) baseMob.getWorld().spawnEntity(baseMob.getLocation(), EntityType.SKELETON);
			setup(s);
			baseMob.remove();
		}
	}

	@Override
	public boolean isThisType(Entity entity) {
		// a hero block is an invisible skeleton wearing a block as its helmet
		if(entity instanceof Skeleton){
			// The match needs both the invisibility and a non-air helmet that setup applies.
			if(((Skeleton)entity).hasPotionEffect(PotionEffectType.INVISIBILITY)){
				if(((Skeleton)entity).getEquipment().getHelmet()!=null&&((Skeleton)entity).getEquipment().getHelmet().getType()!=Material.AIR){
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void Die(EntityDeathEvent event) {
		
	}

	@Override
	public void specialAttack(Entity thisMob, Entity target) {
		
	}
	
	private void setup(Skeleton s){
		EntityEquipment e = s.getEquipment();
		// The helmet copies the first non-air block at or below the spawn point.
		Material m = getHighestBlockBeneath(s.getLocation()).getBlock().getType();
		e.setHelmet(new ItemStack(m));
		s.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1,false));
		// The hand item is emptied, leaving only the helmet visible.
		e.setItemInHand(new ItemStack(Material.AIR));
	}
	
	/**
	 * Each call steps down one block while the block is AIR, down to y=0 over the void. A skeleton
	 * at y=64 standing on grass at y=63 gets y=63.
	 */
	public Location getHighestBlockBeneath(Location loc){
		if(loc.getY() > 0 && loc.getWorld().getBlockAt(loc).getType() == Material.AIR){
			return this.getHighestBlockBeneath(new Location(loc.getWorld(),loc.getX()  ,loc.getY()-1,loc.getZ()));
		}else{
			return loc;
		}
	}

}
