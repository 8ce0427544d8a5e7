package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin: what the server knows of a loaded plug-in.
 */
public interface Plugin {

	PluginDescriptionFile getDescription();

	void onEnable();

	void onDisable();
}
