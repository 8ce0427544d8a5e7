package me.ixvirix.prisonbalance2;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class PrisonBalanceChat implements Listener {
	
	@SuppressWarnings("unused")
	private PrisonBalance plugin;
	
	protected PrisonBalanceChat(PrisonBalance prisonBalance) {
		
		this.plugin = prisonBalance;
		
	}
	
	/**
	 * Sends msg to receiver as one chat component whose hover text is the tooltip lines, with
	 * placeholders resolved for p when PlaceholderAPI is installed.
	 */
	public static void sendTooltipMessage(String msg, List<String> tooltips, Player p, Player receiver) {
		
    	String hoverText = "";
    	
    	// Joins the tooltip lines with newlines, resolving placeholders for the player
    	for(int i = 0; i<PrisonBalance.tooltipList.size(); i++) {
    		
    		// A newline goes only between lines, so the last line has none. An empty list gives
    		// empty hover text.
    		if(i == PrisonBalance.tooltipList.size()-1) {
    			hoverText += setPlaceholders(p, PrisonBalance.tooltipList.get(i));
    		} else {
    		hoverText += setPlaceholders(p, PrisonBalance.tooltipList.get(i)) + "\n";
    		}
    	}
            
    	// Converts § color codes in msg into component styling, so colors survive inside the
    	// component.
    	BaseComponent[] bc = TextComponent.fromLegacyText(msg);
    	TextComponent message = new TextComponent(bc);
		message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hoverText).create()));
		receiver.spigot().sendMessage(message);
		
	}
	
	// PlaceholderAPI's classes are there only when it is installed; without it only the colour
	// codes are translated.
	private static String setPlaceholders(Player p, String text) {
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI"))
			return PlaceholderAPI.setPlaceholders(p, text);
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
