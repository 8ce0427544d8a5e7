package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's PluginCommand: a command of a plug-in, run by its executor.
 */
public class PluginCommand extends Command {

	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(Plugin owner) {
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// A disabled plug-in's command is refused, as a server does
	public void execute(CommandSender sender, String label, String[] args) {
		if (!Bukkit.getPluginManager().isPluginEnabled(owner)) {
			sender.sendMessage("Cannot run /" + label + ": " + owner.getDescription().getName() + " is disabled.");
			return;
		}
		// A false result is ignored here, where Bukkit sends the command's usage.
		executor.onCommand(sender, this, label, args);
	}
}
