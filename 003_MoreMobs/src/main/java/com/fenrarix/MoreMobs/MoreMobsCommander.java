/*
 * Handles two plugin commands. MoreMobs spawns one custom mob on the block above where the sending
 * player is looking. setWraithHell stores the player's position as the wraith hell. Spawning
 * creates a plain vanilla entity of a fixed type and passes it to the matching handler's create
 * method on the core plugin. setWraithHell writes the position to the saved config and to the
 * plugin's live field, so the new spot applies at once and survives a restart.
 */
package com.fenrarix.MoreMobs;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class MoreMobsCommander implements CommandExecutor{

	/**
	 * Core plugin; the commander reads its handlers and debug switch and writes its wraith hell
	 * location.
	 */
	MoreMobsCore c;
	
	MoreMobsCommander(MoreMobsCore plugin) {
		c = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("MoreMobs")){
			if(sender.hasPermission("MoreMobs.spawn")){
				c.debug("command found to be MoreMobs");
				// Only exactly one argument, the mob name, is accepted; returning false makes
				// Bukkit print the command's usage text.
				if(args.length > 1){
					c.debug("args length was > 1");
					return false;
				}
				if(args.length < 1){
					c.debug("args length was < 1");
					return false;
				}
				Player p;
				// Spawning needs the sender's line of sight, so a console sender is refused with a
				// message, and returning true keeps the usage text from also appearing.
				if(sender instanceof Player) {
					p = (Player)sender;
				} else {
					sender.sendMessage("Command must be sent by a Player");
					return true;
				}
				String s = args[0];
				
				Location l;
				// Finds the block the player is looking at, searching at most 200 blocks away.
				@SuppressWarnings("deprecation")
				Block b = p.getTargetBlock(null, 200);
				
				// spawn on top of the block the player is looking at
				l = b.getLocation().getBlock().getRelative(0, 1, 0).getLocation();
				World w = p.getWorld();
				// Names are matched ignoring case and with aliases, so "giant" and "GIANTZOMBIE"
				// both reach this branch; a name that matches no branch falls to the final false
				// and gets the usage text.
				if(s.equalsIgnoreCase("Giant") || s.equalsIgnoreCase("GiantZombie")) {
					c.debug("spawning GiantZombie");
					c.GZH.create(w.spawnEntity(l, EntityType.GIANT));
					sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "Giant zombie spawned.");
					return true;
				} else if(s.equalsIgnoreCase("Slime") || s.equalsIgnoreCase("GiantSlime")) {
					c.debug("spawning Slime");
					c.GSH.create(w.spawnEntity(l, EntityType.SLIME));
					sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "Giant slime spawned.");
					return true;
				}  else if(s.equalsIgnoreCase("MagmaCube") || s.equalsIgnoreCase("GiantMagmaCube")) {
					c.debug("spawning MagmaCube");
					c.GMCH.create(w.spawnEntity(l, EntityType.MAGMA_CUBE));
					sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "Giant magmacube spawned.");
					return true;
				} else if(s.equalsIgnoreCase("Wraith")) {
					c.debug("spawning Wraith");
					c.WH.create(w.spawnEntity(l, EntityType.ZOMBIE));
					sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "Wraith spawned.");
					return true;
				} else if(s.equalsIgnoreCase("HeroBlock") || s.equalsIgnoreCase("HerobrineBlock")) {
					c.debug("spawning Heroblock");
					c.HBH.create(w.spawnEntity(l, EntityType.SKELETON));
					sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "Herobrine block spawned.");
					return true;
				} else if(s.equalsIgnoreCase("PigChest") || s.equalsIgnoreCase("PackPig")) {
					c.debug("Spawning PigCHest");
					c.PCH.create(w.spawnEntity(l, EntityType.PIG));
					sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "PigChest spawned.");
					return true;
				} else if(s.equalsIgnoreCase("babyZombie") || s.equalsIgnoreCase("baby")) {
					c.debug("Spawning babyZOmbie");
					c.BZH.create(w.spawnEntity(l, EntityType.ZOMBIE));
					sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "BabyZombie spawned.");
					return true;
				} else if(s.equalsIgnoreCase("AyrSquid")) {
					c.debug("Spawning AyrSquid");
					c.AS.create(w.spawnEntity(l, EntityType.BAT));
					sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "AyrSquid spawned.");
					return true;
				}
				return false;
			} else {
				sender.sendMessage("You don't have permission to spawn MoreMobs");
			}
			
			// Reached only after the permission message, so a player without MoreMobs.spawn sees
			// that message and not the usage text.
			return true;
		} else if(cmd.getName().equalsIgnoreCase("setWraithHell")) {
			if(sender.hasPermission("MoreMobs.setWraithHell")) {
				Player p;
				if(sender instanceof Player) {
					p = (Player)sender;
				} else {
					sender.sendMessage("Command must be run by ingame player");
					return true;
				}
				// Coordinates are saved as doubles, and onEnable reads them back as doubles.
				c.getConfig().set("wraithHellWorld", p.getWorld().getName());
				c.getConfig().set("wraithHellX", p.getLocation().getX());
				c.getConfig().set("wraithHellY", p.getLocation().getY());
				c.getConfig().set("wraithHellZ", p.getLocation().getZ());
				c.saveConfig();
				// The live field keeps the full player location, including facing. After a restart
				// onEnable rebuilds it from x, y and z only, so yaw and pitch come back as zero.
				c.wraithHellLocation = p.getLocation();
				sender.sendMessage("<" + ChatColor.AQUA + "MoreMobs" + ChatColor.RESET + "> " + "wraith hell set");
				return true;
			} else {
				// Without the permission, Bukkit shows the usage text instead of a permission
				// message.
				return false;
			}
		}
		return false;
	}
}
