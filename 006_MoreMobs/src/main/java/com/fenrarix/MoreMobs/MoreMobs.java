/*
 * Adds variant mobs to a Bukkit server, either spawned by a player's command or made from natural
 * spawns at chances set in the config. Wraiths are zombies with a fixed pumpkin, iron chestplate
 * and iron hoe. When one hits a player at low health, the player is teleported to a configured
 * place. Wisps are invisible bats: the command adds them to a static list, a repeating task draws
 * particles at each one and prunes it, and the death handler removes dead ones. Config values are
 * read again on each event, so edits to them apply to later events.
 */
package com.fenrarix.MoreMobs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MoreMobs extends JavaPlugin implements Listener{
	/**
	 * These three stacks serve as wraith equipment and also as its signature: onAttack knows a
	 * wraith only by comparing its helmet, chestplate and hand item to these same stacks with
	 * equals, so changing one changes which zombies count as wraiths.
	 */
	ItemStack pumkin = new ItemStack(Material.PUMPKIN, 1);
	ItemStack hoe = new ItemStack(Material.IRON_HOE,1);
	ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE,1);
	/**
	 * Bats spawned as wisps. The repeating task draws effects around each one and drops those that
	 * are no longer in a world, and onMobDeath drops them when they die.
	 */
	static ArrayList<LivingEntity> bats = new ArrayList<LivingEntity>();
	@Override
	public void onEnable(){
		// Registering this object as a listener is what routes spawn, damage and death events to
		// the three @EventHandler methods. saveDefaultConfig copies the config.yml bundled in the
		// plugin jar only when none exists yet.
		getServer().getPluginManager().registerEvents(this,this);
		saveDefaultConfig();
        // The task runs on the main server thread with a 2 tick delay and a 2 tick period, the
        // same thread as the event handlers, so the bats list needs no locking.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
            	// Pruning first means effects are only played for entities that are still valid,
            	// and bats that died or were removed drop out of the list.
            	bats.removeIf(bat -> !bat.isValid());
            	Iterator<LivingEntity> batIterator = bats.iterator();
            	while (batIterator.hasNext()){
            		LivingEntity bat = batIterator.next();
            		// Each run plays eight effects at the bat's location, including POTION_BREAK
            		// with five different data values.
            		bat.getWorld().playEffect(bat.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 0);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.SMOKE, 0);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.ENDER_SIGNAL, 0);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 1);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 2);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 3);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 4);
            	}
            	
                //This code will run every 2 ticks (1/10th of a second)
            }
        }, 2L, 2L);
	}
	/**
	 * Both command names take this path. Returning false, for a console sender, a wrong argument
	 * count or an unknown creature name, makes Bukkit show the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
        if (cmd.getName().equalsIgnoreCase("moremobs") || cmd.getName().equalsIgnoreCase("mm")) 
        {
        	if (!(sender instanceof Player)){
        		sender.sendMessage("This command can only be run by a player.");
        		return false;
        	}
        	// The cast is reached only after the sender has been checked to be a player.
        	Player player = ((Player) sender);
        	World world = player.getWorld();
        	// Every creature spawns on top of the block the player looks at, up to 200 blocks away.
        	// It is looked up before the arguments are checked.
        	Location moblocation = player.getTargetBlock(null, 200).getRelative(0, 1, 0).getLocation();
            if (args.length > 1){
              sender.sendMessage("Too many arguments!");
              return false;
            }
            if (args.length < 1){
              sender.sendMessage("Not enough arguments!");
              return false;
            }
            if(args[0] != null){
              String input = args[0];
              if(input.equalsIgnoreCase("help")){
                player.sendMessage("Use this command to spawn the MoreMobs creatures.");
                player.sendMessage("Available creatures:WRAITH, HEROBLOCK, GIANT, SLIME, MAGMACUBE, WISP");
                return true;
              }
              else if(input.equalsIgnoreCase("wisp")){
            	// The invisibility lasts 12000 ticks, 10 minutes at 20 ticks per second, with
            	// amplifier 10. Adding the bat to the list is what gives it the particle trail.
            	LivingEntity bat = (LivingEntity) world.spawnEntity(moblocation, EntityType.BAT);
                PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY,12000,10);
                effect.apply(bat);
                bats.add(bat);
              }
              else if(input.equalsIgnoreCase("wraith")){
                  	LivingEntity zombie = (LivingEntity) world.spawnEntity(moblocation, EntityType.ZOMBIE);
                  	EntityEquipment zombieInventory = zombie.getEquipment();
                  	// These are the shared stacks, so a wraith made here passes the equipment test
                  	// in onAttack.
                  	zombieInventory.setItemInHand(hoe);
                  	zombieInventory.setChestplate(chestplate);
                  	zombieInventory.setHelmet(pumkin);
                    PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY,12000,10);
                    effect.apply(zombie);
              }
              else if(input.equalsIgnoreCase("giant")){
            	  LivingEntity giant = (LivingEntity) world.spawnEntity(moblocation, EntityType.GIANT);
            	  giant.setHealth(giant.getMaxHealth());
              }
              else if(input.equalsIgnoreCase("slime")){
            	  Slime megaSlime = (Slime) world.spawnEntity(moblocation, EntityType.SLIME);
            	  // Setting size 12 makes the slime far larger than its natural sizes. The magma
            	  // cube below gets the same size.
            	  megaSlime.setSize(12);
              }
              else if(input.equalsIgnoreCase("magmacube")){
            	  MagmaCube megaCube = (MagmaCube) world.spawnEntity(moblocation, EntityType.MAGMA_CUBE);
            	  megaCube.setSize(12);
              }
              else if(input.equalsIgnoreCase("heroblock")){
            	  LivingEntity skele = (LivingEntity) world.spawnEntity(moblocation, EntityType.SKELETON);
            	  EntityEquipment skeleInventory = skele.getEquipment();
            	  PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY,12000,10);
            	  effect.apply(skele);
            	  skele.getWorld().playEffect(skele.getLocation(), Effect.POTION_BREAK, 12);
            	  // The skeleton's helmet and held item are taken from the world: the first
            	  // non-air block at or below its feet is copied as a one-item stack and then set
            	  // to air. Example: the skeleton stands in air at y 65 with grass at y 64, so the
            	  // search steps to y 64, the stack becomes grass, and that grass block is
            	  // removed.
            	  Location loc = skele.getLocation();
            	  Location loc2 = getHighestBlockBeneath(loc);
            	  ItemStack headBlock = new ItemStack(loc2.getWorld().getBlockAt(loc2).getType(),1);
            	  loc2.getWorld().getBlockAt(loc2).setType(Material.AIR);
            	  skeleInventory.setHelmet(headBlock);
            	  skeleInventory.setItemInHand(headBlock);
              }
              else{
                return false;
              }
            }
            // This is reached after any known creature is spawned, while an unknown name has
            // already returned false.
            return true;
        }
        return false;
    }
	@EventHandler
	public void onMobSpawn(CreatureSpawnEvent event){
		// randomnum is truncated from Math.random()*100, so it falls in 0 to 99. Each branch below
		// passes when randomnum >= 100 - chance. With chance 5, only 95 to 99 pass, which is 5 of
		// 100 values. A chance of 0 never passes, and 100 or more always does.
		int randomnum = (int)(Math.random()*100);
		World world = event.getEntity().getWorld();
		// A world whose name is in disabledWorlds gets none of the spawn variants.
		List<String> disabledWorlds = getConfig().getStringList("disabledWorlds");
		
		if(!disabledWorlds.contains(world.getName())){
			Location moblocation = event.getEntity().getLocation();
			
			//Giant
			if(event.getEntityType() == EntityType.SPIDER){
				// World.spawnEntity spawns with reason CUSTOM, so skipping CUSTOM keeps the
				// giants, skeletons and pigs this handler creates from being turned into variants
				// again. Spawner mobs and spawns cancelled by another listener are left alone too.
				if(event.getSpawnReason() != SpawnReason.SPAWNER && event.getSpawnReason() != SpawnReason.CUSTOM && !event.isCancelled()){
					int giantZombieChance = getConfig().getInt("giantZombieChance");
					if (randomnum >= 100-giantZombieChance && randomnum <= 100){
						// The spider is removed and a giant is spawned at its location in its
						// place.
						event.getEntity().remove();
						LivingEntity giant = (LivingEntity) world.spawnEntity(moblocation, EntityType.GIANT);
		            	giant.setHealth(giant.getMaxHealth());
		              }
				}
			}
			
			//Mega Slime
			if(event.getEntityType() == EntityType.SLIME){
				if(event.getSpawnReason() != SpawnReason.SPAWNER && event.getSpawnReason() != SpawnReason.CUSTOM && !event.isCancelled()){
					int giantSlimeChance = getConfig().getInt("giantSlimeChance");
					if (randomnum >= 100-giantSlimeChance && randomnum <= 100){
						// Slimes and magma cubes are enlarged in place, with no new entity
						// spawned.
						Slime megaSlime = (Slime) event.getEntity();
						megaSlime.setSize(12);
		              }
				}
			}
			
			//Mega Magma Cube
			if(event.getEntityType() == EntityType.MAGMA_CUBE){
				if(event.getSpawnReason() != SpawnReason.SPAWNER && event.getSpawnReason() != SpawnReason.CUSTOM && !event.isCancelled()){
					int magmaCubeChance = getConfig().getInt("magmaCubeChance");
					if (randomnum >= 100-magmaCubeChance && randomnum <= 100){
						MagmaCube megaCube = (MagmaCube) event.getEntity();
						megaCube.setSize(12);
		              }
				}
			}
			
			//Wraith
			if(event.getEntityType() == EntityType.ZOMBIE){
				if(event.getSpawnReason() != SpawnReason.SPAWNER && event.getSpawnReason() != SpawnReason.CUSTOM && !event.isCancelled()){
					int wraithChance = getConfig().getInt("wraithChance");
					if (randomnum >= 100-wraithChance && randomnum <= 100){
						// The spawning zombie itself is made a wraith, using the same shared
						// stacks as the command.
						LivingEntity zombie = event.getEntity();
	                  	EntityEquipment zombieInventory = zombie.getEquipment();
	                  	zombieInventory.setItemInHand(hoe);
	                  	zombieInventory.setChestplate(chestplate);
	                  	zombieInventory.setHelmet(pumkin);
	                    PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY,12000,10);
	                    effect.apply(zombie);
		              }
				}
			}
			
			//HeroBlock
			if(event.getEntityType() == EntityType.SKELETON){
				if(event.getSpawnReason() != SpawnReason.SPAWNER && event.getSpawnReason() != SpawnReason.CUSTOM && !event.isCancelled()){
					int heroChance = getConfig().getInt("heroBlockChance");
					if (randomnum >= 100-heroChance && randomnum <= 100){
						// A new skeleton with reason CUSTOM replaces the spawning one, which is
						// removed. It takes its block as the command does.
						LivingEntity skele = (LivingEntity) world.spawnEntity(moblocation, EntityType.SKELETON);
						EntityEquipment skeleInventory = skele.getEquipment();
						PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY,12000,10);
						effect.apply(skele);
						event.getEntity().remove();
						skele.getWorld().playEffect(skele.getLocation(), Effect.POTION_BREAK, 12);
						Location loc = skele.getLocation();
						Location loc2 = getHighestBlockBeneath(loc);
						ItemStack headBlock = new ItemStack(loc2.getWorld().getBlockAt(loc2).getType(),1);
						loc2.getWorld().getBlockAt(loc2).setType(Material.AIR);
						skeleInventory.setHelmet(headBlock);
						skeleInventory.setItemInHand(headBlock);
		              }
				}
			}

			//Pig Jockey
			if(event.getEntityType() == EntityType.PIG_ZOMBIE){
				if(event.getSpawnReason() != SpawnReason.SPAWNER && event.getSpawnReason() != SpawnReason.CUSTOM && !event.isCancelled()){
					int pigJockeyChance = getConfig().getInt("pigJockeyChance");
					if (randomnum >= 100-pigJockeyChance && randomnum <= 100){
						// A new pig is spawned at the same location and the pig zombie is seated
						// on it, holding a fresh iron sword.
						Pig pig = (Pig) world.spawnEntity(moblocation, EntityType.PIG);
						LivingEntity pigZombie = event.getEntity();
						EntityEquipment pigEquip = pigZombie.getEquipment();
						ItemStack sword = new ItemStack(Material.IRON_SWORD,1);
						pigEquip.setItemInHand(sword);
						pig.setPassenger(pigZombie);
		              }
				}
			}
		}
	}
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event){
		// Only damage to players from zombies is handled, and only while useWraithHell is true.
		if(event.getEntity().getType() == EntityType.PLAYER){
			if(event.getDamager() instanceof Zombie){
				if(getConfig().getBoolean("useWraithHell")){
					LivingEntity zombie = (LivingEntity) event.getDamager();
					EntityEquipment zombieEquipment = zombie.getEquipment();
					ItemStack zombiehat = zombieEquipment.getHelmet();
					ItemStack zombiechest = zombieEquipment.getChestplate();
					ItemStack zombieweapon = zombieEquipment.getItemInHand();
					// A zombie counts as a wraith only if all three equipment stacks equal the
					// shared wraith stacks.
					if(zombiehat.equals(pumkin) && zombiechest.equals(chestplate) && zombieweapon.equals(hoe)){
						Player player = (Player) event.getEntity();
						// The health checked is the player's health at the time of the event. At 8
						// or below, which is four hearts, the player is moved and their health is
						// then set to 16.
						if (player.getHealth() <= 8){
							// The target world is looked up by the name in wraithTpWorld. If no
							// world has that name, nothing happens. wraithX, wraithY and wraithZ
							// are read as whole numbers.
							if (getServer().getWorld(getConfig().getString("wraithTpWorld")) != null){
								Location location = new Location(getServer().getWorld(getConfig().getString("wraithTpWorld")),getConfig().getInt("wraithX"),getConfig().getInt("wraithY"),getConfig().getInt("wraithZ"));
								player.teleport(location);
								player.setHealth(16);
								getServer().broadcastMessage(player.getName()+" had their soul reaped by a Wraith");
							}
						}
					}
				}
			}
		}
	}
	@EventHandler
	public void onMobDeath(EntityDeathEvent event){
		if(event.getEntity().getType() == EntityType.BAT){
			// The dead wisp leaves the list at once rather than waiting for the task's next
			// pruning pass.
			if(MoreMobs.bats.contains(event.getEntity())){
				MoreMobs.bats.remove(event.getEntity());
			}
		}
	}
	/**
	 * Gives the zombie the same invisibility as the other mobs, 12000 ticks at amplifier 10, and
	 * makes it a baby.
	 */
	public static void setUpWisp(Zombie zombie){
		PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY,12000,10);
		effect.apply(zombie);
		zombie.setBaby(true);
	}
	/**
	 * Steps down one block per call while the block is air and returns the first non-air location,
	 * or the first at y 0 or below, over the void. This may be the starting block itself.
	 */
	public static Location getHighestBlockBeneath(Location loc){
		if (loc.getY() > 0 && loc.getWorld().getBlockAt(loc).getType() == Material.AIR){
			// Each call builds a new Location one block lower with the same x and z, so the
			// recursion depth equals the number of air blocks passed.
			return getHighestBlockBeneath(new Location(loc.getWorld(),loc.getX(),loc.getY()-1,loc.getZ()));
		}
		else{
			return loc;
		}
	}
}
