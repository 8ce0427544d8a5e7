package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/**
 * Stand-in for Vault's Economy service: a player's balance.
 */
public interface Economy {

	double getBalance(Player player);
}
