package org.bukkit.craftbukkit;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.Callable;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * For the plugins' tests: the stand-in server with the plugin on the test classpath, loaded from
 * its plugin.yml as the stand-in's start loads a jar, and actions run on it as the start runs them.
 */
public class StandIn {
	public final Server server = new Server();
	public JavaPlugin plugin;
	/** What the plugin printed while it was enabled. */
	public final String enabled;

	/**
	 * Starts on the plugins folder as it is, as after a restart.
	 */
	public StandIn() throws Exception {
		enabled = printed(() -> plugin = JavaPlugin.load(server, StandIn.class.getClassLoader()));
	}

	/**
	 * Starts with a new plugins folder; with lines given, its config.yml is the plugin's own with
	 * those lines in place of the ones with their keys.
	 */
	public static StandIn fresh(String... configLines) throws Exception {
		if (new File("plugins").exists()) {
			try (var files = Files.walk(Path.of("plugins"))) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		if (configLines.length > 0) {
			Path config = Path.of("plugins", "MoreMobs", "config.yml");
			Files.createDirectories(config.getParent());
			String own = new String(StandIn.class.getClassLoader().getResourceAsStream("config.yml").readAllBytes());
			for (String line : configLines) {
				own = own.replaceAll("(?m)^" + line.substring(0, line.indexOf(':') + 1) + ".*\n", "");
			}
			Files.writeString(config, own + String.join("\n", configLines) + "\n");
		}
		return new StandIn();
	}

	/**
	 * Runs the actions and returns what they printed.
	 */
	public String run(String... actions) throws Exception {
		return printed(() -> {
			for (String action : actions) {
				Main.act(server, action);
			}
			return null;
		});
	}

	/**
	 * From now on every spawn is cancelled before the plugin sees it.
	 */
	public void cancelSpawns() {
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler(priority = EventPriority.LOWEST)
			public void cancel(CreatureSpawnEvent event) {
				event.setCancelled(true);
			}
		}, plugin);
	}

	/**
	 * What the work printed; an exception that the server caught and printed fails.
	 */
	private static String printed(Callable<?> work) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			work.call();
		} finally {
			System.setOut(console);
		}
		console.print(printed);
		assertFalse(printed.toString(), printed.toString().contains("Exception"));
		return printed.toString();
	}
}
