package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI: resolves %identifier_name% through the registered hooks.
 */
public final class PlaceholderAPI {

	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
	private static final Map<String, EZPlaceholderHook> hooks = new HashMap<String, EZPlaceholderHook>();

	public static void registerPlaceholderHook(String identifier, EZPlaceholderHook hook) {
		hooks.put(identifier.toLowerCase(), hook);
	}

	// A placeholder without a hook, or whose hook answers null, stays as typed; & colour codes are translated
	public static String setPlaceholders(Player p, String text) {
		// On a server this class is there only when PlaceholderAPI is installed
		if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
			throw new NoClassDefFoundError("me/clip/placeholderapi/PlaceholderAPI");
		Matcher m = PLACEHOLDER.matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			EZPlaceholderHook hook = hooks.get(m.group(1).toLowerCase());
			String value = hook == null ? null : hook.onPlaceholderRequest(p, m.group(2));
			m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : value));
		}
		m.appendTail(out);
		return ChatColor.translateAlternateColorCodes('&', out.toString());
	}
}
