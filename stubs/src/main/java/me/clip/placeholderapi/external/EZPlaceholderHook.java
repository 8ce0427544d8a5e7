package me.clip.placeholderapi.external;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for PlaceholderAPI's EZPlaceholderHook: a plug-in's placeholders under its identifier.
 */
public abstract class EZPlaceholderHook {

	private final String identifier;

	/**
	 * Drops the plugin argument, which PlaceholderAPI's own hook keeps.
	 */
	public EZPlaceholderHook(Plugin plugin, String identifier) {
		this.identifier = identifier;
	}

	public void hook() {
		PlaceholderAPI.registerPlaceholderHook(identifier, this);
	}

	public abstract String onPlaceholderRequest(Player p, String identifier);
}
