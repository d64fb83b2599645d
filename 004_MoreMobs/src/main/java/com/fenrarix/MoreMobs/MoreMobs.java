/*
 * Adds custom mob variants to a Bukkit server. A player command spawns them at the block the
 * player is looking at, and a spawn listener turns naturally spawned mobs into them at percent
 * chances read from the plugin config. Wraiths are invisible zombies wearing three shared item
 * fields. The attack handler recognizes them by comparing equipment against those same fields and
 * teleports a low-health player they hit to configured coordinates. Wisp bats live in a static
 * list that the repeating task started in onEnable reads to draw particles. Hero-block skeletons
 * take the type of the block beneath them, found by getHighestBlockBeneath, as helmet and held
 * item.
 */
package com.fenrarix.MoreMobs;

import java.util.ArrayList;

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
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * onEnable registers this same instance as the event listener, so every handler sees the same item
 * fields and the static bat list.
 */
public class MoreMobs extends JavaPlugin implements Listener {

    /**
     * Only bats spawned by the wisp command are added. Entries are removed when the bat dies or is
     * no longer in a world.
     */
    static ArrayList<LivingEntity> bats = new ArrayList<LivingEntity>();

    /**
     * One stack per item is shared by every wraith. Command and spawn code equip these objects,
     * and onAttack treats a zombie as a wraith only when its equipment equals all three.
     */
    ItemStack hoe = new ItemStack(Material.IRON_HOE);
    ItemStack pumkin = new ItemStack(Material.PUMPKIN);
    ItemStack chestplate = new ItemStack(Material.IRON_CHESTPLATE);


    @Override
    public void onEnable() {
        // Writes the bundled default config.yml only when no config file exists yet, so every
        // chance and wraith key read later has a value on first start.
        this.saveDefaultConfig();
        // Without this registration, none of the @EventHandler methods below would receive events.
        getServer().getPluginManager().registerEvents(this, this);

        // Plays particle effects around every wisp bat every two ticks.
        getServer().getScheduler().scheduleSyncRepeatingTask ( this, new Runnable() {
            // The task runs on the main server thread every 2 ticks after a 2-tick delay, the same
            // thread that changes the bat list.
            @Override public void run() {
                // Pruning before the loop means particles are never drawn at a bat that has
                // despawned or left its world but has not fired a death event.
                bats.removeIf(bat -> !bat.isValid());
                for (LivingEntity bat : bats) {
                    // The bat is invisible, so these effects are the only visible sign of a wisp;
                    // the POTION_BREAK calls differ only in their data value.
                    bat.getWorld().playEffect(bat.getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 0);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.SMOKE, 0);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.ENDER_SIGNAL, 0);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 1);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 2);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 3);
                    bat.getWorld().playEffect(bat.getLocation(), Effect.POTION_BREAK, 4);
                }
            }
        }, 2, 2);
    }

    /**
     * Returning false lets the server print the command's usage text. Accepted subcommands and any
     * subcommand refused for missing permission end with true, either directly or at the final
     * return.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, final String args[]) {
        if (cmd.getName().equalsIgnoreCase("moremobs") || cmd.getName().equalsIgnoreCase("mm")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                World world = player.getWorld();
                // With a null transparency set, only air is seen through, up to 200 blocks. The
                // mob spawns on top of the targeted block.
                Location moblocation = player.getTargetBlock(null, 200).getRelative(0, 1, 0).getLocation();

                // Exactly one argument, the creature name, is accepted. For example, "/mm giant"
                // passes, while "/mm" and "/mm giant 2" are rejected with a message and false.
                if (args.length > 1) {
                    sender.sendMessage("Too many arguments!");
                    return false;
                }
                if (args.length < 1) {
                    sender.sendMessage("Not enough arguments!");
                    return false;
                }
                if (args[0] != null) {
                    String input = args[0];

                    // Help menu command
                    if (input.equalsIgnoreCase("help")) {
                        // A sender without permission gets no message, and the call still ends
                        // with true.
                        if (sender.hasPermission("moremobs.help")) {
                            player.sendMessage("Use this command to spawn the MoreMobs creatures.");
                            player.sendMessage("Available creatures:WRAITH, HEROBLOCK, GIANT, SLIME, MAGMACUBE, WISP");
                        }
                    } else if (input.equalsIgnoreCase("wisp")) {
                        if (sender.hasPermission("moremobs.wisp")) {

                            // A wisp is a bat, not the baby zombie that setUpWisp prepares. Adding
                            // it to the list is what gives it particles, and onMobDeath removes it
                            // again.
                            LivingEntity bat = (LivingEntity) world.spawnEntity(moblocation, EntityType.BAT);
                            // 12000 ticks at 20 ticks per second is ten minutes of invisibility
                            // with amplifier 10. After that, the mob becomes visible again.
                            PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 10);
                            effect.apply(bat);
                            bats.add(bat);
                        }
                    } else if (input.equalsIgnoreCase("wraith")) {
                        if (sender.hasPermission("moremobs.wraith")) {
                            //Spawns zombie
                            LivingEntity zombie = (LivingEntity) world.spawnEntity(moblocation, EntityType.ZOMBIE);
                            //Get zombie inventory.
                            EntityEquipment zombieInventory = zombie.getEquipment();
                            //Set zombie items.
                            zombieInventory.setItemInHand(hoe);
                            zombieInventory.setChestplate(chestplate);
                            zombieInventory.setHelmet(pumkin);
                            PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 10);
                            effect.apply(zombie);
                            return true;
                        }
                    } else if (input.equalsIgnoreCase("giant")) {
                        if (sender.hasPermission("moremobs.giant")) {
                            LivingEntity giant = (LivingEntity) world.spawnEntity(moblocation, EntityType.GIANT);
                            // Sets health to the giant's own maximum, so it starts unhurt whatever
                            // that maximum is.
                            giant.setHealth(giant.getMaxHealth());
                            return true;

                        }
                    } else if (input.equalsIgnoreCase("slime")) {
                        if (sender.hasPermission("moremobs.slime")) {
                            //Summon a slime
                            Slime megaSlime = (Slime) world.spawnEntity(moblocation, EntityType.SLIME);
                            //set it to be huge
                            megaSlime.setSize(12);
                            return true;
                        }
                    } else if (input.equalsIgnoreCase("magmacube")) {
                        if (sender.hasPermission("moremobs.magmacube")) {
                            //same as slime
                            MagmaCube megaCube = (MagmaCube) world.spawnEntity(moblocation, EntityType.MAGMA_CUBE);
                            // Magma cubes use the same size 12 as the slime branch. Here a new
                            // entity is spawned, while the spawn listener resizes the spawned one.
                            megaCube.setSize(12);
                            return true;
                        }
                    } else if (input.equalsIgnoreCase("heroblock")) {
                        if (sender.hasPermission("moremobs.heroblock")) {
                            //summon skeleton
                            LivingEntity skele = (LivingEntity) world.spawnEntity(moblocation, EntityType.SKELETON);
                            EntityEquipment skeleInventory = skele.getEquipment();
                            //Turn him invisible
                            PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 10);
                            effect.apply(skele);
                            // Plays a potion-break burst with data value 12 where the invisible
                            // skeleton appears.
                            skele.getWorld().playEffect(skele.getLocation(), Effect.POTION_BREAK, 12);

                            //Get location
                            Location loc = skele.getLocation();
                            //Get highest block beneath him.
                            Location loc2 = getHighestBlockBeneath(loc);
                            //Take out the one beneath him
                            ItemStack headBlock = new ItemStack(loc2.getWorld().getBlockAt(loc2).getType(), 1);
                            // From the command, the block is always removed. The spawn listener
                            // removes it only when doHeroBlockGrief is true.
                            loc2.getWorld().getBlockAt(loc2).setType(Material.AIR);
                            //give him the block...
                            skeleInventory.setHelmet(headBlock);
                            skeleInventory.setItemInHand(headBlock);
                            return true;

                        }

                    } else {
                        // Unknown creature names fall here and return false so usage is shown;
                        // names are matched ignoring case.
                        return false;
                    }
                }
            } else {
                sender.sendMessage("This command can only be run by a player.");
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onMobSpawn(CreatureSpawnEvent event) {
        // Gives 0 to 99. One roll is made per spawn event and compared against whichever chance
        // matches the entity type.
        int randomnum = (int) (Math.random() * 100);
        World world = event.getEntity().getWorld();
        // Worlds listed under disabledWorlds get no conversions at all. A missing list is read as
        // empty, so every world is eligible.
        if (!getConfig().getStringList("disabledWorlds").contains(world.getName())) {
            Location moblocation = event.getEntity().getLocation();

            // Spawner and CUSTOM spawns are skipped, as are cancelled events. Entities a plugin
            // creates with World.spawnEntity report CUSTOM, so the giants, skeletons and pigs made
            // here are not converted again.
            if (event.getEntityType() == EntityType.SPIDER
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM
                    && event.isCancelled() != true) {
                int giantZombieChance = getConfig().getInt("giantZombieChance");
                // The roll passes when it lies in the top giantZombieChance values. With a chance
                // of 10 the threshold is 90, so rolls 90 to 99 pass, which is 10 percent. A chance
                // of 0 never passes, and 100 always does.
                if (randomnum >= 100 - giantZombieChance && randomnum <= 100) {
                    // Replace the spider with a giant
                    event.getEntity().remove();
                    // The spider is removed first, and the giant is spawned at the spider's
                    // location in its place. The return skips every later branch for this event.
                    LivingEntity giant = (LivingEntity) world.spawnEntity(moblocation, EntityType.GIANT);
                    giant.setHealth(giant.getMaxHealth());
                    return;
                }
            }

            if (event.getEntityType() == EntityType.SLIME
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM
                    && event.isCancelled() != true) {
                int giantSlimeChance = getConfig().getInt("giantSlimeChance");
                if (randomnum >= 100 - giantSlimeChance && randomnum <= 100) {
                    // Unlike the spider case, the slime that is already spawning is enlarged in
                    // place, so no second entity appears.
                    Slime megaSlime = (Slime) event.getEntity();
                    megaSlime.setSize(12);
                    return;
                }
            }

            if (event.getEntityType() == EntityType.MAGMA_CUBE
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM
                    && event.isCancelled() != true) {
                int magmaCubeChance = getConfig().getInt("magmaCubeChance");
                if (randomnum >= 100 - magmaCubeChance && randomnum <= 100) {
                    MagmaCube megaCube = (MagmaCube) event.getEntity();
                    megaCube.setSize(12);
                    return;
                }

            }

            if (event.getEntityType() == EntityType.ZOMBIE
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM
                    && event.isCancelled() != true) {
                int wraithChance = getConfig().getInt("wraithChance");
                if (randomnum >= 100 - wraithChance && randomnum <= 100) {
                    // Converts the zombie being spawned into a wraith in place, using the shared
                    // item stacks that onAttack later compares against.
                    LivingEntity zombie = event.getEntity();
                    EntityEquipment zombieInventory = zombie.getEquipment();
                    zombieInventory.setItemInHand(hoe);
                    zombieInventory.setChestplate(chestplate);
                    zombieInventory.setHelmet(pumkin);
                    PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 10);
                    effect.apply(zombie);
                }
            }

            if (event.getEntityType() == EntityType.SKELETON
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM
                    && event.isCancelled() != true) {
                int heroChance = getConfig().getInt("heroBlockChance");
                if (randomnum >= 100 - heroChance && randomnum <= 100) {
                    //summon skeleton
                    LivingEntity skele = (LivingEntity) world.spawnEntity(moblocation, EntityType.SKELETON);
                    EntityEquipment skeleInventory = skele.getEquipment();
                    //Turn him invisible
                    PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 10);
                    effect.apply(skele);
                    // The natural skeleton is removed only after the replacement exists, so the
                    // hero block appears where the original would have stood.
                    event.getEntity().remove();
                    skele.getWorld().playEffect(skele.getLocation(), Effect.POTION_BREAK, 12);
                    //Get location
                    Location loc = skele.getLocation();
                    //Get highest block beneath him.
                    Location loc2 = getHighestBlockBeneath(loc);
                    //Take out the one beneath him if griefing is enabled
                    ItemStack headBlock = new ItemStack(loc2.getWorld().getBlockAt(loc2).getType(), 1);
                    // With griefing off, the skeleton still copies the block type but the world is
                    // left unchanged.
                    if(getConfig().getBoolean("doHeroBlockGrief") == true) {
                        loc2.getWorld().getBlockAt(loc2).setType(Material.AIR);
                    }
                    //give him the block...
                    skeleInventory.setHelmet(headBlock);
                    skeleInventory.setItemInHand(headBlock);
                }
            }
            if (event.getEntityType() == EntityType.PIG_ZOMBIE
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.SPAWNER
                    && event.getSpawnReason() != CreatureSpawnEvent.SpawnReason.CUSTOM
                    && event.isCancelled() != true) {
                int pigJockeyChance = getConfig().getInt("pigJockeyChance");
                if (randomnum >= 100 - pigJockeyChance && randomnum <= 100) {
                    //summon pig
                    Pig pig = (Pig) world.spawnEntity(moblocation, EntityType.PIG);
                    LivingEntity pigZombie = event.getEntity();
                    EntityEquipment pigEquip = pigZombie.getEquipment();
                    //Give the pig zombie a sword
                    ItemStack sword = new ItemStack(Material.IRON_SWORD, 1);
                    pigEquip.setItemInHand(sword);
                    // The pig zombie gets an iron sword and rides a new pig spawned at its own
                    // location, forming the jockey; the pig is spawned through spawnEntity, so
                    // this handler does not convert it again.
                    pig.setPassenger(pigZombie);
                }
            }
        }
    }


    @EventHandler
    public void onAttack(EntityDamageByEntityEvent event) {
        // Runs only when a zombie damages a player and useWraithHell is true; any other damager or
        // victim is ignored.
        if (event.getEntity().getType() == EntityType.PLAYER
                && event.getDamager() instanceof Zombie
                && getConfig().getBoolean("useWraithHell") == true) {

            LivingEntity zombie = (LivingEntity) event.getDamager();
            EntityEquipment zombieEquipment = zombie.getEquipment();
            ItemStack zombiehat = zombieEquipment.getHelmet();
            ItemStack zombiechest = zombieEquipment.getChestplate();
            ItemStack zombieweapon = zombieEquipment.getItemInHand();
            // Only wraiths (zombies in the wraith outfit) reap souls
            if (zombiehat.equals(pumkin)
                    && zombiechest.equals(chestplate)
                    && zombieweapon.equals(hoe)) {
                // The player's health is read before this hit's damage is applied. At 8 or less,
                // which is four hearts, the soul is reaped.
                Player player = (Player) event.getEntity();
                if (player.getHealth() <= 8) {
                    // If wraithTpWorld does not name a loaded world, nothing happens and the hit
                    // proceeds normally.
                    if (getServer().getWorld(getConfig().getString("wraithTpWorld")) != null) {
                        Location location = new Location(getServer().getWorld(getConfig().getString("wraithTpWorld")), getConfig().getInt("wraithX"), getConfig().getInt("wraithY"), getConfig().getInt("wraithZ"));
                        player.teleport(location);
                        // After the teleport, health is raised to 16, which is eight hearts, and
                        // every online player is told by broadcast.
                        player.setHealth(16);
                        getServer().broadcastMessage(player.getName() + " had their soul reaped by a Wraith");
                    }
                }
            }
        }
    }


    @EventHandler
    public void onMobDeath(EntityDeathEvent event) {
        // Only bats in the wisp list are affected. Other bat deaths leave the list untouched.
        if (event.getEntity().getType() == EntityType.BAT
                && bats.contains(event.getEntity())) {
            //remove bat.
            bats.remove(event.getEntity());
        }
    }

    /**
     * Uses the same ten-minute invisibility as the command mobs and makes the zombie a baby. It
     * does not spawn anything or add to the bat list, so the caller must supply the zombie.
     */
    public static void setUpWisp(Zombie zombie) {
        //Makes the zombie an invisible baby
        PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 10);
        effect.apply(zombie);
        zombie.setBaby(true);

    }

    // Walks downward from loc until it reaches a block that is not air, or y 0 over the void.
    public static Location getHighestBlockBeneath(Location loc) {
        // Each call moves one block down, so the depth is at most the starting height. For
        // example, a skeleton at y 64 above grass at y 63 checks air at 64 and then returns 63. A
        // start already inside a solid block is returned unchanged.
        if (loc.getY() > 0 && loc.getWorld().getBlockAt(loc).getType() == Material.AIR) {
            return getHighestBlockBeneath(new Location(loc.getWorld(), loc.getX(), loc.getY() - 1, loc.getZ()));
        } else {
            return loc;
        }
    }
}
