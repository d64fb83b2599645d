/*
 * Changes mob spawns by chance, set per mob type in the config, and strengthens the giants and
 * hellhounds it creates. When they are hit, they target the attacker and regain health, and giants
 * killed in melee drop extra loot. onEnable registers this instance as the listener for its own
 * handlers and writes the default config. Every handler reads its config keys on each event
 * instead of caching them.
 */
package com.fenrarix.MoreMobs;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MoreMobs extends JavaPlugin implements Listener{

	public void onEnable(){
		getServer().getPluginManager().registerEvents(this, this);
		saveDefaultConfig();
	}

	@EventHandler
	public void onMobSpawn(CreatureSpawnEvent event){

		// One roll from 0 to 99 is shared by all mob checks in this event. A chance c succeeds
		// when the roll is at least 100 - c, which covers c of the 100 values; for example, chance
		// 5 accepts 95 to 99.
		int randomnum = ((int)(Math.random() * 100));
		World world = event.getEntity().getWorld();
		// Worlds named under disabledWorlds skip every spawn change below.
		if(!getConfig().getStringList("disabledWorlds").contains(world.getName())){
			
		
		Location moblocation = event.getEntity().getLocation();
		// Zombies from spawners never become giants, and cancelled spawns are ignored in each
		// branch.
		if(event.getEntityType() == EntityType.ZOMBIE && event.getSpawnReason() != SpawnReason.SPAWNER &&!event.isCancelled()){
			int giantZombieChance = getConfig().getInt("giantZombieChance");
			if(randomnum >= 100 - giantZombieChance && randomnum <= 100){
				// The zombie is removed and a giant spawned at its location; the return ends the
				// handler for this event.
				event.getEntity().remove();
				LivingEntity giant = (LivingEntity) world.spawnEntity(moblocation, EntityType.GIANT);
				giant.setHealth(giant.getMaxHealth());
				return;
			}
		}
		if(event.getEntityType() == EntityType.SLIME && !event.isCancelled()){
			int giantSlimeChance = getConfig().getInt("giantSlimeChance");
			if(randomnum >= 100 - giantSlimeChance && randomnum <= 100){
				Slime megaSlime = (Slime) event.getEntity();
				// Size 12 is applied to the spawning slime itself rather than to a new entity.
				megaSlime.setSize(12);
				return;
			}	
		}
		if(event.getEntityType() == EntityType.MAGMA_CUBE && !event.isCancelled()){
			int magmaCubeChance = getConfig().getInt("magmaCubeChance");
			if(randomnum >= 100 - magmaCubeChance && randomnum <= 100){
				MagmaCube megaCube = (MagmaCube) event.getEntity();
				megaCube.setSize(12);
				return;
			}	
		}
		if(event.getEntityType() == EntityType.SKELETON && !event.isCancelled()){
			int hellhoundChance = getConfig().getInt("hellhoundChance");
			if(randomnum >= 100 - hellhoundChance && randomnum <= 100){
				// A hellhound is an angry, permanently burning wolf spawned next to the skeleton
				Wolf hellhound = (Wolf) world.spawnEntity(moblocation, EntityType.WOLF);
				hellhound.setAngry(true);
				hellhound.setHealth(8);
				// The wolf burns for 24000 ticks, and the skeleton still spawns beside it.
				hellhound.setFireTicks(24000);
			}
		}
		}
	}


	@EventHandler
	public void onAttackGiant(EntityDamageByEntityEvent event){
		if(event.getEntity().getType() == EntityType.GIANT && event.getDamager() instanceof LivingEntity){
			Creature giant = ((Creature)event.getEntity()); 
			giant.setTarget((LivingEntity) event.getDamager());
			// Armor: give back part of the health when hit, if it fits under the maximum
			int health = giant.getHealth();
			// For example, with max health 100 and armor 10, health 95 gets no heal because 105
			// would exceed the maximum.
			if(health <= giant.getMaxHealth() - getConfig().getInt("giantZombieArmor"))
				giant.setHealth(health + getConfig().getInt("giantZombieArmor"));
			}if(event.getEntity().getType() == EntityType.WOLF && event.getDamager() instanceof LivingEntity){
				Wolf wolf = ((Wolf)event.getEntity());
				// Only a wolf that is both angry and burning is treated as a hellhound.
				if(wolf.isAngry() && wolf.getFireTicks() > 0){
					int health = wolf.getHealth();
					wolf.setTarget(((LivingEntity) event.getDamager()));
				try{
					// The heal also needs health of at least the armor value; with armor 2, a wolf
					// at health 1 is not healed. If setHealth rejects the value, the catch logs
					// both numbers.
					if(health <= wolf.getMaxHealth() - getConfig().getInt("HellhoundArmor") &&
					 health >= getConfig().getInt("HellhoundArmor"))			
						wolf.setHealth(health + getConfig().getInt("HellhoundArmor"));
					}
				catch(IllegalArgumentException e){
					System.out.println("original health was " + health);
					System.out.println("new health that failed was " + (health + getConfig().getInt("HellhoundArmor")));
				}
				wolf.setTarget(((LivingEntity) event.getDamager()));
			}
		}
	}

	@EventHandler
	public void onWolfDamage(EntityDamageEvent event){
		// Only fire tick damage on angry wolves is handled here.
		if(event.getCause() == DamageCause.FIRE_TICK && event.getEntity().getType() == EntityType.WOLF && ((Wolf) event.getEntity()).isAngry()){
			int health = ((LivingEntity)event.getEntity()).getHealth();
			// Hellhounds keep burning and are healed by their own fire
			event.getEntity().setFireTicks(10000);
			try{
				// This heals one point per fire tick while health is below 8, the health
				// hellhounds are given at spawn.
				if(health < 8 && health >= -1)
					((LivingEntity)event.getEntity()).setHealth(health+1);
				}
			catch(IllegalArgumentException e){
				System.out.println("original health was " + health);
				System.out.println("new health that failed was " + (health+1));
			}			
		}
	}
	
	@EventHandler
	public void onMobDeath(EntityDeathEvent event){
		DamageCause dc;
		// With no recorded damage cause, dc stays null and no loot is added.
		EntityDamageEvent ede = event.getEntity().getLastDamageCause();
		if(ede != null)
		 dc = ede.getCause();
		else
			dc = null;
		// Only melee kills add 5 diamonds, 5 emeralds and 100 experience on top of the normal
		// drops.
		if(event.getEntity().getType() == EntityType.GIANT && dc == DamageCause.ENTITY_ATTACK){
			ItemStack itemstack = new ItemStack(Material.DIAMOND, 5);
			ItemStack itemstack2 = new ItemStack(Material.EMERALD, 5);
			event.getDrops().add(itemstack);
			event.getDrops().add(itemstack2);
			event.setDroppedExp(100);
		}
	}

}
