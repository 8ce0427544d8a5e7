package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Bukkit's ServicesManager: one provider for each service class.
 */
public class ServicesManager {

	private final Map<Class<?>, Object> providers = new HashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider) {
		// Replaces an earlier provider; Bukkit keeps all, ranked by priority.
		providers.put(service, provider);
	}

	// Null when nothing provides the service
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		Object provider = providers.get(service);
		return provider == null ? null : new RegisteredServiceProvider<T>(service.cast(provider));
	}
}
