/*
 * Routes Bukkit events to the mob handlers held on MoreMobsCore. Natural spawns may be swapped for
 * a custom mob by a per-type percentage roll, and a pig can be turned into a PigChest. Deaths
 * caused by a player, and damage dealt to a player, go to the first handler whose isThisType
 * claims the entity, so checks stop at the first match.
 */
package com.fenrarix.MoreMobs;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class MoreMobsListener implements Listener{
	
	MoreMobsCore plugin;
	
	MoreMobsListener(MoreMobsCore plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event){
		if(event.getRightClicked() instanceof Pig){
			if(event.getPlayer().getItemInHand().getType() == Material.STORAGE_MINECART){
				// The held stack is replaced with air as a whole, so a stack of storage minecarts
				// is used up entirely, not just one.
				plugin.PCH.create(event.getRightClicked());
				event.getPlayer().setItemInHand(new ItemStack(Material.AIR));
				event.getPlayer().sendMessage("<"+ChatColor.AQUA+"MoreMobs"+ChatColor.RESET+"> You have created a PigChest!");
				}
		}
	}
	
	/**
	 * MONITOR runs after other listeners, so the cancellation check sees their final decision.
	 * Entities from spawnEntity carry SpawnReason.CUSTOM, including the replacement mobs that
	 * create() spawns; skipping them stops a replacement from being rolled again.
	 */
	@EventHandler(priority=EventPriority.MONITOR)
	public void onEntitySpawn(CreatureSpawnEvent event){
		if(!event.isCancelled()){
			plugin.debug("CreatureSpwnEvent called");
			if(event.getSpawnReason() == SpawnReason.CUSTOM||event.getSpawnReason() == SpawnReason.SPAWNER){
				return;
			}else{
				plugin.debug("was not SpawnReason.CUSTOM");
				plugin.debug(event.getEntityType().getName());

			}
			Entity e = event.getEntity();
			EntityType t = e.getType();
			// Each check rolls on its own; if two kinds share a replace type, the later one is
			// reached only when the earlier roll fails, lowering its real chance.
			if(t == plugin.giantZombieReplaceType){
				if(chance(plugin.giantZombieChance)){
					plugin.GZH.create(e);
					return;
				}
			}
			if(t == plugin.giantSlimeReplaceType){
				if(chance(plugin.giantSlimeChance)){
					plugin.GSH.create(e);
					return;
				}
			}
			if(t == plugin.giantMagmaCubeReplaceType){
				if(chance(plugin.giantMagmaCubeChance)){
					plugin.GMCH.create(e);
					return;
				}
			}
			if(t == plugin.wraithReplaceType){
				if(chance(plugin.wraithChance)){
					plugin.WH.create(e);
					return;
				}
			}
			if(t == plugin.heroBlockReplaceType){
				if(chance(plugin.heroBlockChance)){
					plugin.HBH.create(e);
					return;
				}
			}
			if(t == plugin.babyZombieReplaceType){
				if(chance(plugin.babyZombieChance)){
					plugin.BZH.create(e);
					return;
				}
			}
			plugin.debug("Was not any of the MoreMob types");
		}
	}
	
	@EventHandler
	public void onEntityDie(EntityDeathEvent event){
		Entity e = event.getEntity();
		// Deaths with no player killer get no custom handling.
		if(event.getEntity().getKiller() instanceof Player){
			if(plugin.GZH.isThisType(e)){
				plugin.GZH.Die(event);
				return;
			}else if(plugin.BZH.isThisType(e)){
				plugin.BZH.Die(event);
				return;
			}else if(plugin.HBH.isThisType(e)){
				plugin.HBH.Die(event);
				return;
			}else if(plugin.WH.isThisType(e)){
				plugin.WH.Die(event);
				return;
			}else if(plugin.GSH.isThisType(e)){
				plugin.GSH.Die(event);
				return;
			}else if(plugin.GMCH.isThisType(e)){
				plugin.GMCH.Die(event);
				return;
			}else if(plugin.PCH.isThisType(e)){
				plugin.PCH.Die(event);
				return;
			}
		}
	}
	
	@EventHandler
	public void onEntityAttackEntity(EntityDamageByEntityEvent event){
		plugin.debug("Damage by Entity Event");
		// The damager, not the injured player, is matched against the handlers; PCH is not checked
		// here.
		if(event.getEntity() instanceof Player){
			plugin.debug("Damaged entity was a player");
			Player p = (Player)event.getEntity();
			Entity e = event.getDamager();
			if(plugin.GZH.isThisType(e)){
				plugin.debug("was a gZ");
				plugin.GZH.specialAttack(e,p);
				return;
			}else if(plugin.BZH.isThisType(e)){
				plugin.debug("was a BZ");
				plugin.BZH.specialAttack(e,p);
				return;
			}else if(plugin.HBH.isThisType(e)){
				plugin.debug("was a HB");
				plugin.HBH.specialAttack(e,p);
				return;
			}else if(plugin.WH.isThisType(e)){
				plugin.debug("was a wraith");
				plugin.WH.specialAttack(e,p);
				return;
			}else if(plugin.GSH.isThisType(e)){
				plugin.GSH.specialAttack(e,p);
				return;
			}else if(plugin.GMCH.isThisType(e)){
				plugin.GMCH.specialAttack(e,p);
				return;
			}
		}
	}
	
	/**
	 * Math.random()*100 truncates to 0–99, so a chance of 25 succeeds for 0–24, 25 of 100
	 * outcomes; 0 or less never succeeds, 100 or more always does.
	 */
	private boolean chance(int chanceOfHundred){
		int testNum = (int) (Math.random()*100);
		if(testNum < chanceOfHundred){
			return true;
		}else{
			return false;
		}
	}
}
