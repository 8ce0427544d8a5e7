package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player: an online player, operator or not, whose messages are printed
 * as "[name] text", a chat component as its JSON.
 */
public class Player implements CommandSender {

	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	// An operator holds every permission
	public boolean hasPermission(String permission) {
		// Non-operators get no permission here, even one Bukkit grants everyone by default.
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void sendMessage(BaseComponent component) {
			Player.this.sendMessage(ComponentSerializer.toString(component));
		}
	}
}
