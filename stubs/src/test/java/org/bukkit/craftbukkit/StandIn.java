package org.bukkit.craftbukkit;

import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Comparator;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * For the plugins' tests: the stand-in server with the plugin on the test classpath, loaded from
 * its plugin.yml as the stand-in's start loads a jar, and actions run on it as the start runs them.
 */
public class StandIn {
	public final Server server = new Server();
	public final JavaPlugin plugin;

	/**
	 * Starts on the plugins folder as it is, as after a restart.
	 */
	public StandIn() throws Exception {
		plugin = JavaPlugin.load(server, StandIn.class.getClassLoader());
	}

	/**
	 * Starts with a new plugins folder; with lines given, its config.yml is the plugin's own with
	 * those lines added after it, whose keys win.
	 */
	public static StandIn fresh(String... configLines) throws Exception {
		File folder = new File("plugins");
		if (folder.exists()) {
			try (var files = Files.walk(folder.toPath())) {
				files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
		}
		if (configLines.length > 0) {
			File config = new File(folder, "MoreMobs/config.yml");
			config.getParentFile().mkdirs();
			Files.writeString(config.toPath(), defaultConfig() + "\n" + String.join("\n", configLines) + "\n");
		}
		return new StandIn();
	}

	private static String defaultConfig() throws IOException {
		return new String(StandIn.class.getClassLoader().getResourceAsStream("config.yml").readAllBytes());
	}

	/**
	 * Runs the actions and returns what they printed; an exception that the server caught fails.
	 */
	public String run(String... actions) {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			for (String action : actions) {
				Main.act(server, action);
			}
		} finally {
			System.setOut(console);
		}
		console.print(printed);
		assertFalse(printed.toString(), printed.toString().contains("Exception"));
		return printed.toString();
	}
}
