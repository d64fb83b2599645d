/*
 * Unlike CraftBukkit's start, which runs a full game server, this drives the loaded plugins
 * through test actions read one per line from standard input.
 */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftLivingEntity;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server's start: loads and enables each plugin jar named on the command line, then
 * runs one action a line from standard input until "stop" or the end of input.
 */
public class Main {
	private static final CommandSender CONSOLE = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args) {
			URL url = new File(jar).toURI().toURL();
			JavaPlugin.load(server, new URLClassLoader(new URL[] { url }, Main.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				act(server, line.trim());
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	/**
	 * Runs one action; entities are named by id, players also by name.
	 */
	public static void act(Server server, String line) {
		String[] words = line.split(" +");
		switch (words[0]) {
		case "" -> {
		}
		case "join" -> {
			Player player = new CraftPlayer(words[1], new Location(server.getWorld("world"), 0.5, 64, 0.5));
			System.out.println(words[1] + " joined as " + player.getEntityId());
		}
		case "op" -> ((CraftPlayer) find(server, words[1])).setOp(true);
		case "world" -> server.worlds.put(words[1], new World(server, words[1]));
		case "spawn" -> {
			int next = words.length == 3 || words.length == 7 ? 3 : 2;
			SpawnReason reason = next == 3 ? SpawnReason.valueOf(words[2]) : SpawnReason.NATURAL;
			Location location = words.length > next
					? new Location(server.getWorld(words[next]), Double.parseDouble(words[next + 1]),
							Double.parseDouble(words[next + 2]), Double.parseDouble(words[next + 3]))
					: new Location(server.getWorld("world"), 0.5, 64, 0.5);
			location.getWorld().spawn(location, EntityType.valueOf(words[1]), reason);
		}
		case "hold" -> ((Player) find(server, words[1])).setItemInHand(
				new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
		case "use" -> server.getPluginManager()
				.callEvent(new PlayerInteractEntityEvent((Player) find(server, words[1]), find(server, words[2])));
		case "attack" -> hurt(server, new EntityDamageByEntityEvent(find(server, words[1]), find(server, words[2]),
				DamageCause.ENTITY_ATTACK), Integer.parseInt(words[3]));
		case "damage" -> hurt(server, new EntityDamageEvent(find(server, words[1]), DamageCause.valueOf(words[2])),
				Integer.parseInt(words[3]));
		case "tick" -> {
			for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
				server.getScheduler().tick();
			}
		}
		case "list" -> server.entities.values().forEach(System.out::println);
		default -> {
			if (line.startsWith("/")) {
				server.dispatchCommand(CONSOLE, line.substring(1));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				server.dispatchCommand((Player) find(server, words[0]), line.substring(line.indexOf('/') + 1));
			} else {
				throw new IllegalArgumentException("unknown action: " + line);
			}
		}
		}
	}

	private static Entity find(Server server, String key) {
		return server.entities.values().stream()
				.filter(entity -> key.equals(String.valueOf(entity.getEntityId()))
						|| entity instanceof Player player && player.getName().equals(key))
				.findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + key));
	}

	/**
	 * Fires the damage event; unless it is cancelled the victim takes the damage, and at 0 health it
	 * dies: EntityDeathEvent fires, with the killer set when the attacker is a player.
	 */
	private static void hurt(Server server, EntityDamageEvent event, int damage) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled() || !(event.getEntity() instanceof CraftLivingEntity victim)) {
			return;
		}
		victim.setLastDamageCause(event);
		// The damage comes from the action line and is applied after the handlers have run;
		// Bukkit's handlers could change the amount through the event, which this stub's event
		// cannot carry.
		victim.setHealth(Math.max(0, victim.getHealth() - damage));
		System.out.println(victim.getEntityId() + " health " + victim.getHealth() + "/" + victim.getMaxHealth());
		if (victim.getHealth() == 0) {
			if (event instanceof EntityDamageByEntityEvent byEntity && byEntity.getDamager() instanceof Player killer) {
				victim.setKiller(killer);
			}
			// Drops start empty and experience at 0 here, whereas Bukkit fills the death event
			// with the mob's loot and experience before the handlers see it.
			EntityDeathEvent death = new EntityDeathEvent(victim, new ArrayList<>(), 0);
			server.getPluginManager().callEvent(death);
			victim.remove();
			System.out.println(victim.getEntityId() + " died, drops " + death.getDrops() + ", exp "
					+ death.getDroppedExp());
		}
	}
}
