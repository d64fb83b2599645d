package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for a plugin's command as plugin.yml declares it: run by the executor set on it, else by
 * the plugin; when that returns false the sender gets the usage.
 */
public class Command {
	private final String name;
	private final String usage;
	private final List<String> aliases;
	private final CommandExecutor owner;
	private CommandExecutor executor;

	public Command(String name, String usage, List<String> aliases, CommandExecutor owner) {
		this.name = name;
		this.usage = usage;
		this.aliases = aliases;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public CommandExecutor getOwner() {
		return owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean matches(String label) {
		return name.equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		try {
			if (!(executor != null ? executor : owner).onCommand(sender, this, label, args) && usage != null) {
				for (String line : usage.replace("<command>", label).split("\n")) {
					sender.sendMessage(line);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace(System.out);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
		return true;
	}
}
