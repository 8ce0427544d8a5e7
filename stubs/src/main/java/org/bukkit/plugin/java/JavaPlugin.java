package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin: a plug-in with its server, description, config.yml in its
 * data folder, commands and logger. A plain one stands for a plug-in that is only present.
 */
public class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	// Called by the server before it enables the plug-in
	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		// A plain named logger; Bukkit's plug-in logger also prefixes messages with [name].
		return Logger.getLogger(description.getName());
	}

	public PluginCommand getCommand(String name) {
		return server.getCommandMap().get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	// A new config, read from the file
	public void reloadConfig() {
		// No defaults come from a bundled config.yml, unlike Bukkit.
		config = FileConfiguration.load(configFile);
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}
}
