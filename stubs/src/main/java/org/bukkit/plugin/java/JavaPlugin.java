package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's JavaPlugin and its loader: the plugin's plugin.yml, its commands, its logger
 * and its config.yml in plugins/NAME/ under the working directory.
 */
public abstract class JavaPlugin implements CommandExecutor {
	private Server server;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	/**
	 * Loads a plugin as the server does: reads plugin.yml from the loader, creates the main class,
	 * registers the commands and calls onEnable.
	 */
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(Server server, ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
				.newInstance();
		String name = (String) description.get("name");
		plugin.server = server;
		plugin.dataFolder = new File("plugins", name);
		plugin.logger = Logger.getAnonymousLogger();
		plugin.logger.setUseParentHandlers(false);
		plugin.logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description
				.getOrDefault("commands", Map.of());
		commands.forEach((command, details) -> server.commands.add(new Command(command, (String) details.get("usage"),
				(List<String>) details.getOrDefault("aliases", List.of()), plugin)));
		plugin.logger.info("Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * The command of this plugin with that name or alias, or null when plugin.yml has none.
	 */
	public Command getCommand(String name) {
		return server.commands.stream().filter(command -> command.getOwner() == this && command.matches(name))
				.findFirst().orElse(null);
	}

	/**
	 * Copies the plugin's own config.yml into its folder unless one is there.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = FileConfiguration.load(new File(dataFolder, "config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.severe("Could not save config.yml: " + e);
		}
	}
}
