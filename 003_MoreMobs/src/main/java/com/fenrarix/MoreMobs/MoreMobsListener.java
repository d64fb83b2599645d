/*
 * Reacts to Bukkit events to turn vanilla mobs into custom ones and to pass custom-mob behaviour
 * to the handlers held by the core plugin. Spawns roll against the configured chances, and
 * right-clicking a pig with a storage minecart makes a PigChest. Deaths by a player and attacks on
 * a player go to the first handler whose isThisType accepts the entity. Each chain stops at its
 * first match, so check order decides which handler wins.
 */
package com.fenrarix.MoreMobs;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class MoreMobsListener implements Listener{

	MoreMobsCore c;
	
	
	MoreMobsListener(MoreMobsCore plugin) {
		c = plugin;
	}
	
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event){
		if((!(event.getRightClicked() instanceof Pig))){
			return;
		}
		// Converts the pig and replaces the whole held stack with air, so a stack of several
		// minecarts is used up at once.
		if(event.getPlayer().getItemInHand().getType() == Material.STORAGE_MINECART){
			c.PCH.create(event.getRightClicked());
			event.getPlayer().setItemInHand(new ItemStack(Material.AIR));
			event.getPlayer().sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "You have created a PigChest!");
		}
	}
	
	@EventHandler
	public void onEntitySpawn(CreatureSpawnEvent event){
		c.debug("CreatureSpwnEvent called");
		// Spawns with the CUSTOM reason are skipped, so mobs spawned through the MoreMobs command
		// are not rolled again.
		if(event.getSpawnReason() == SpawnReason.CUSTOM) {
			return;
		}
		c.debug("was not SpawnReason.CUSTOM");
		c.debug(event.getEntityType().getName());
		Entity e = event.getEntity();
		EntityType t = e.getType();
		// When two replace types are equal, a failed roll falls through to the next check. For
		// example, with zombie for both giant zombie at 10 and wraith at 20, a zombie becomes a
		// giant zombie 10% of the time and a wraith 90% × 20% = 18% of the time.
		if(t == c.giantZombieReplaceType && chance(c.giantZombieChance)) {
			c.GZH.create(e);
			return;
		}
		if(t == c.giantSlimeReplaceType && chance(c.giantSlimeChance)) {
			c.GSH.create(e);
			return;
		}
		if(t == c.giantMagmaCubeReplaceType && chance(c.giantMagmaCubeChance)) {
			c.GMCH.create(e);
			return;
		}
		if(t == c.wraithReplaceType && chance(c.wraithChance)) {
			c.WH.create(e);
			return;
		}
		if(t == c.heroBlockReplaceType && chance(c.heroBlockChance)) {
			c.HBH.create(e);
			return;
		}
		if(t == c.babyZombieReplaceType && chance(c.babyZombieChance)){
			c.BZH.create(e);
			return;
		}
		c.debug("Was not any of the MoreMob types");
	}
	
	@EventHandler
	public void onEntityDie(EntityDeathEvent event) {
		Entity e = event.getEntity();
		// Only deaths with a player as killer reach the handlers' Die methods.
		if(!(event.getEntity().getKiller() instanceof Player)){
			return;
		}
		if(c.GZH.isThisType(e)){
			c.GZH.Die(event);
			return;
		}
		if(c.BZH.isThisType(e)){
			c.BZH.Die(event);
			return;
		}
		if(c.HBH.isThisType(e)){
			c.HBH.Die(event);
			return;
		}
		if(c.WH.isThisType(e)){
			c.WH.Die(event);
			return;
		}
		if(c.GSH.isThisType(e)){
			c.GSH.Die(event);
			return;
		}
		if(c.GMCH.isThisType(e)){
			c.GMCH.Die(event);
			return;
		}
		if(c.PCH.isThisType(e)){
			c.PCH.Die(event);
			return;
		}
	}
	
	
	@EventHandler 
	public void onEntityAttackEntity(EntityDamageByEntityEvent event) {
		c.debug("Damage by Entity Event");
		// Only damage dealt to a player counts. The damager is then matched against six handlers;
		// PigChest and AyrSquid are not checked here.
		if(!(event.getEntity() instanceof Player)){
			return;
		}
		c.debug("Damaged entity was a player");
		Player p = (Player) event.getEntity();
		Entity e = event.getDamager();
		if(c.GZH.isThisType(e)){
			c.debug("was a gZ");
			c.GZH.specialAttack(e, p);
			return;
		}
		if(c.BZH.isThisType(e)){
			c.debug("was a BZ");
			c.BZH.specialAttack(e, p);
			return;
		}
		if(c.HBH.isThisType(e)){
			c.debug("was a HB");
			c.HBH.specialAttack(e, p);
			return;
		}
		if(c.WH.isThisType(e)){
			c.debug("was a wraith");
			c.WH.specialAttack(e, p);
			return;
		}
		if(c.GSH.isThisType(e)){
			c.GSH.specialAttack(e, p);
			return;
		}
		if(c.GMCH.isThisType(e)){
			c.GMCH.specialAttack(e, p);
			return;
		}
	}
	
	/**
	 * Math.random() * 100, truncated, gives 0 to 99, so a chance of 25 passes on the 25 values 0
	 * to 24. A chance of 0 or less never passes, and 100 or more always does.
	 */
	private boolean chance(int chanceOfHundred) {
		int testNum = (int)(Math.random() * 100);
		if(testNum < chanceOfHundred){
			return true;
		} else {
			return false;
		}
	}
}
