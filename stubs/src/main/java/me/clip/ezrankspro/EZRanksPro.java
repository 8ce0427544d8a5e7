package me.clip.ezrankspro;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the EZRanksPro plug-in: its instance and the Vault economy it uses.
 */
public class EZRanksPro extends JavaPlugin {

	private static EZRanksPro instance;

	public EZRanksPro() {
		instance = this;
	}

	public static EZRanksPro getInstance() {
		return instance;
	}

	public Economy getEconomy() {
		return Bukkit.getServer().getServicesManager().getRegistration(Economy.class).getProvider();
	}
}
