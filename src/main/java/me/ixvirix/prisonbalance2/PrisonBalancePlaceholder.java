/*
 * Answers PlaceholderAPI requests for one player by handing the part after the identifier back to
 * the plug-in's own balance methods, which pick the format.
 */
package me.ixvirix.prisonbalance2;

import me.clip.placeholderapi.external.EZPlaceholderHook;

import org.bukkit.entity.Player;

/**
 * PlaceholderAPI hook: prisonbalance_bal uses the configured type, prisonbalance_ez the EZRanks
 * format and prisonbalance_pb the PrisonBalance format. Any other name gives null, so the text
 * stays as typed.
 */
public class PrisonBalancePlaceholder extends EZPlaceholderHook {

	private PrisonBalance plugin;

	public PrisonBalancePlaceholder(PrisonBalance prisonBalance, String identifier) {
		super(prisonBalance, identifier);
		this.plugin = prisonBalance;
	}

	@Override
	public String onPlaceholderRequest(Player p, String identifier) {
		
		// Names match case-sensitively, so BAL reaches no branch and gives null.
		if (identifier.equals("bal"))
			return plugin.getBal(p);
		if (identifier.equals("ez"))
			return plugin.getBal(p, "EZRanks");
		if (identifier.equals("pb"))
			return plugin.getBal(p, "PrisonBalance");
		return null;
	}
}
