/*
 * Changes what spawns in any world not named in the config list "disabledWorlds", based on one
 * random roll per spawn event. Zombies may become giants, slimes and magma cubes may grow to size
 * 12, and skeletons may bring an angry burning wolf. Spiders may be replaced by an invisible
 * zombie "wraith" in the three items below, and pig zombies may ride a pig with a bow. The damage
 * and death handlers then act on these mobs: giants and burning wolves regain health when hit,
 * wraiths teleport nearly dead players, and giants drop extra loot. Wraiths are recognised only by
 * their equipment matching the shared item fields.
 */
package com.fenrarix.MoreMobs;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MoreMobs extends JavaPlugin implements Listener {
	


	
	// Wraith equipment, also used to recognise wraiths.
	ItemStack pumkin = new ItemStack(Material.PUMPKIN, 1);
	ItemStack hoe = new ItemStack(Material.IRON_HOE, 1);
	ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE, 1);

	/**
	 * Registers this object so its annotated handlers receive events. saveDefaultConfig writes the
	 * bundled config if none exists, so the chance and armor keys read later resolve.
	 */
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
        saveDefaultConfig();
	}

	@EventHandler
	public void onMobSpawn(CreatureSpawnEvent event) {
		//setup basics
		int randomnum = (int)(Math.random() * 100);
		World world = event.getEntity().getWorld();
		
		//Disabled Worlds
		if(!getConfig().getStringList("disabledWorlds").contains(world.getName()))
		{
			// Every variant below tests a different entity type, so the one random roll made above
			// is used by at most one of them per event.
			Location moblocation = event.getEntity().getLocation();
			
			//GIANT ZOMBIES
			if (event.getEntityType() == EntityType.ZOMBIE && event.getSpawnReason() != SpawnReason.SPAWNER
					&& event.getSpawnReason() != SpawnReason.CUSTOM && !event.isCancelled()) {
				int giantZombieChance = getConfig().getInt("giantZombieChance");
				// The roll is 0 to 99, so the upper bound always holds and the chance is a
				// percentage. With giantZombieChance 10, rolls 90 to 99 pass: 10 of 100 values. A
				// chance of 0 needs a roll of at least 100 and never passes.
				if (randomnum >= 100 - giantZombieChance && randomnum <= 100) {
					// Zombies from spawners are never replaced, nor those this plugin spawns, such
					// as a wraith. The return skips every later variant check.
					event.getEntity().remove();
					LivingEntity Giant = (LivingEntity)world.spawnEntity(moblocation, EntityType.GIANT);
					Giant.setHealth(Giant.getMaxHealth());
					return;
				}
			}

			// GIGA SLIMES
			if (event.getEntityType() == EntityType.SLIME && !event.isCancelled()) {
				int giantSlimeChance = getConfig().getInt("giantSlimeChance");
				if (randomnum >= 100 - giantSlimeChance && randomnum <= 100) {
					Slime megaSlime = (Slime) event.getEntity();
					// return ends the handler; the later checks test other entity types, so
					// nothing else is skipped here.
					megaSlime.setSize(12);
					return;
				}
			}
			
			// MEGA MAGMA CUBES
			if (event.getEntityType() == EntityType.MAGMA_CUBE && !event.isCancelled()) {
				int magmaCubeChance = getConfig().getInt("magmaCubeChance");
				if (randomnum >= 100 - magmaCubeChance && randomnum <= 100) {
					MagmaCube megaCube = (MagmaCube) event.getEntity();
					megaCube.setSize(12);
					return;
				}
			}

			
			//Burning Wolves, -------------------------------------------
			if (event.getEntityType() == EntityType.SKELETON && !event.isCancelled()) {
				int hellhoundChance = getConfig().getInt("hellhoundChance");
				if (randomnum >= 100 - hellhoundChance && randomnum <= 100) {
					// The skeleton is kept and the wolf is added beside it. The later handlers
					// treat a wolf as a hellhound only while it is angry and burning. Health 8
					// matches the ceiling that onWolfDamage heals towards, and 24000 ticks is 20
					// minutes at 20 ticks per second.
					Wolf hellhound = (Wolf) world.spawnEntity(moblocation, EntityType.WOLF);
					hellhound.setAngry(true);
					hellhound.setHealth(8);
					hellhound.setFireTicks(24000);
				}
			}

			
			//Wraiths......--------------------------------------------------
			if (event.getEntityType() == EntityType.SPIDER && !event.isCancelled()) {
				int wraithChance = getConfig().getInt("wraithChance");
				if (randomnum >= 100 - wraithChance && randomnum <= 100) {
					// The zombie is fully equipped before the spider is removed. Invisibility
					// lasts 12000 ticks, or 10 minutes, at amplifier 10.
					LivingEntity zombie = (LivingEntity)world.spawnEntity(moblocation, EntityType.ZOMBIE);
					EntityEquipment.setWeapon(zombie, hoe);
					EntityEquipment.setChestplate(zombie, chestplate);
					EntityEquipment.setHelmet(zombie, pumkin);
					PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY,
							12000, 10);
					effect.apply(zombie);
					event.getEntity().remove();
				}
			}
			// Pigjockeys------------------------------------------------------------------
			if (event.getEntityType() == EntityType.PIG_ZOMBIE && !event.isCancelled()) {
				int pigJockeyChance = getConfig().getInt("pigJockeyChance");
				if (randomnum >= 100 - pigJockeyChance && randomnum <= 100) {
					// The pig zombie itself is kept and mounted on a new pig. EntityEquipment
					// accepts pig zombies, so the bow is applied.
					Pig pig = (Pig) world.spawnEntity(moblocation, EntityType.PIG);
					LivingEntity pigZombie = event.getEntity();
					ItemStack bow = new ItemStack(Material.BOW, 1);
					pig.setPassenger(pigZombie);
					EntityEquipment.setWeapon(pigZombie, bow);
				}
			}
		}
	}

	//Behavior controllers -----------------------------------------------------------------------
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event) {
		// boost giants armor when attacked
		if (event.getEntity().getType() == EntityType.GIANT
				&& event.getDamager() instanceof LivingEntity) {
			Creature giant = (Creature) event.getEntity();
			giant.setTarget((LivingEntity) event.getDamager());
			// Health is only raised when adding giantZombieArmor keeps it at or below the maximum.
			// For example, with a maximum of 100 and armor 20, health 75 becomes 95, while health
			// 90 is left alone. The event fires before the hit is subtracted, so the added health
			// absorbs that much of the damage.
			int health = giant.getHealth();
			if (health <= giant.getMaxHealth()
					- getConfig().getInt("giantZombieArmor")) {
				giant.setHealth(health + getConfig().getInt("giantZombieArmor"));
			}
		}

		// burning wolves target their attacker and gain armor when attacked.
		if (event.getEntity().getType() == EntityType.WOLF
				&& event.getDamager() instanceof LivingEntity) {
			Wolf wolf = (Wolf) event.getEntity();
			if (wolf.isAngry()) {
				if (wolf.getFireTicks() > 0) {
					// The heal needs health of at least HellhoundArmor and at most the maximum
					// minus HellhoundArmor. With armor 2 and a maximum of 8, health 5 becomes 7,
					// but health 1 or 7 is left unchanged.
					int health = wolf.getHealth();

					wolf.setTarget((LivingEntity) event.getDamager());

					try {
						if (health <= wolf.getMaxHealth()
								- getConfig().getInt("HellhoundArmor")
								&& health >= getConfig().getInt("HellhoundArmor")) {
							wolf.setHealth(health
									+ getConfig().getInt("HellhoundArmor"));
						}
					} catch (IllegalArgumentException e) {
						// setHealth rejects values outside its range with
						// IllegalArgumentException, so a bad configured armor value is logged here
						// instead of failing the handler.
						System.out.println("original health was " + health);
						System.out
								.println("new health that failed was "
										+ (health + getConfig().getInt(
												"HellhoundArmor")));
					}
					wolf.setTarget((LivingEntity) event.getDamager());
				}
			}
		}

		// Teleport players to the configured wraith location when they are
		// about to die to a wraith.
		if (event.getEntity().getType() == EntityType.PLAYER
				&& event.getDamager() instanceof Zombie && getConfig().getBoolean("useWraithHell")) {

			// Any zombie that hits a player is checked, but it counts as a wraith only when all
			// three slots equal the plugin's wraith items.
			LivingEntity zombie = (LivingEntity) event.getDamager();
			ItemStack zombiehat = EntityEquipment.getHelmet(zombie);
			ItemStack zombiechest = EntityEquipment.getChestplate(zombie);
			ItemStack zombieweapon = EntityEquipment.getWeapon(zombie);
			if (zombiehat.equals(pumkin) && zombiechest.equals(chestplate)
					&& zombieweapon.equals(hoe)) {
				Player player = (Player) event.getEntity();
				// Health is read before this hit is applied, so a player at 4 or less is moved
				// away before the damage lands.
				if (player.getHealth() <= 4) {
					Location location = new Location(getServer().getWorld(getConfig().getString("wraithTpWorld")), getConfig().getInt("wraithX"), getConfig().getInt("wraithY"), getConfig().getInt("wraithZ"));
					player.teleport(location);
				}
			}
		}
	}

	// Burning wolves keep burning and heal while fire damage lasts.
	@EventHandler
	public void onWolfDamage(EntityDamageEvent event) {
		
		// Only angry wolves are handled here, and on each fire tick their fire is renewed for
		// 10000 ticks. Health from -1 to 7 gains 1: for example, 7 becomes 8, and at 8 the heal
		// stops, which keeps it at the spawn health.
		if (event.getCause() == DamageCause.FIRE_TICK
				&& event.getEntity().getType() == EntityType.WOLF) {
			if (((Wolf) event.getEntity()).isAngry()) {
				int health = ((LivingEntity) event.getEntity()).getHealth();
				event.getEntity().setFireTicks(10000);
				try {
					if (health < 8 && health >= -1) {
						((LivingEntity) event.getEntity())
								.setHealth(health + 1);
					}
				} catch (IllegalArgumentException e) {
					System.out.println("original health was " + health);
					System.out.println("new health that failed was "
							+ (health + 1));
				}
			}
		}
	}

	// Gives Giants some unique drops.
	@EventHandler
	public void onMobDeath(EntityDeathEvent event) {
	    // The last damage cause can be null, so dc stays null and the bonus is skipped.
	    EntityDamageEvent ede = event.getEntity().getLastDamageCause();
	    DamageCause dc = null;
	    if (ede != null) {
	        dc = ede.getCause();
	    }
		// The bonus needs a direct entity attack as the killing cause, so fire or projectile
		// deaths give no bonus. The bonus items are added to the normal drops, not put in their
		// place.
		if (event.getEntity().getType() == EntityType.GIANT && dc == DamageCause.ENTITY_ATTACK) {
			ItemStack itemstack = new ItemStack(Material.DIAMOND, 5);
			ItemStack itemstack2 = new ItemStack(Material.EMERALD, 5);
			event.getDrops().add(itemstack);
			event.getDrops().add(itemstack2);
			event.setDroppedExp(100);
		}
	}

}
