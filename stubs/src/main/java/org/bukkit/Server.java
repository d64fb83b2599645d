package org.bukkit;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit server: its worlds, the entities in them by id, the plugins' commands, the
 * plugin manager and the scheduler.
 */
public class Server {
	public final Map<String, World> worlds = new LinkedHashMap<>();
	public final Map<Integer, Entity> entities = new LinkedHashMap<>();
	public final List<Command> commands = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private int lastEntityId;

	public Server() {
		worlds.put("world", new World(this, "world"));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public void broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
	}

	public int nextEntityId() {
		return ++lastEntityId;
	}

	/**
	 * Runs a command line, without its slash, by the command's name or alias, ignoring case.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		for (Command command : commands) {
			if (command.matches(words[0])) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command. Type \"help\" for help.");
		return false;
	}
}
