package org.bukkit.permissions;

/**
 * Stand-in for Bukkit's Permission: a permission node by name.
 */
public class Permission {

	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
