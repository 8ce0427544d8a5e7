package org.bukkit.plugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.permissions.Permission;

/**
 * Stand-in for Bukkit's PluginManager: the plug-ins present, which of them are enabled, and
 * the registered permissions.
 */
public class PluginManager {

	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final Set<Plugin> enabled = new HashSet<Plugin>();
	private final Map<String, Permission> permissions = new HashMap<String, Permission>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(plugins.get(name));
	}

	public boolean isPluginEnabled(Plugin plugin) {
		return enabled.contains(plugin);
	}

	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
		enabled.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin))
			plugin.onDisable();
	}

	public void addPermission(Permission perm) {
		// A duplicate name replaces the old one here; Bukkit throws instead.
		permissions.put(perm.getName(), perm);
	}
}
