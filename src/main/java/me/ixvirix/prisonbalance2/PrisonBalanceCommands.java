/*
 * Handles /prisonbalance. No argument prints plugin info, "help" prints the command list, "reload"
 * re-reads the config and refreshes PrisonBalance's static copies, and anything else prints an
 * incorrect-usage line; every line goes through sms to translate & colour codes.
 */
package me.ixvirix.prisonbalance2;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

	public class PrisonBalanceCommands implements CommandExecutor {
		
		  PrisonBalance plugin;
		  protected PrisonBalanceConfig cfg;
		  
		 public PrisonBalanceCommands(PrisonBalance prisonBalance) {
			this.plugin = prisonBalance;
		}

		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			
			if(args.length == 0) {
				//this will send the plugin info
				sms(sender, "&8&m---------------&r&c[&aPrisonBalance&c]&8&m---------------"); 
		        sms(sender, "&aPrisonBalance &f&ov" + plugin.getDescription().getVersion()); 
				sms(sender, "&7Made By: &f&oSampleDev &c+ &f&oOtherDev");
		        sms(sender, "&8&m-------------------------------------------"); 
			
			} else if(args.length != 0 && args[0].equalsIgnoreCase("help")) {
				//this will send a help page
				sms(sender, "&8&m---------------&r&c[&aPrisonBalance&c]&8&m---------------"); 
		        sms(sender, "&b/balance - &7Shows your balance"); 
				sms(sender, "&b/balance <player> - &7Shows another users bal");
				sms(sender, "&b/pb reload - &7Reloads config");
				sms(sender, "&f/pb is an alias for /prisonbalance");
				sms(sender, "&fYou can also use /bal for /balance");
                sms(sender, "&8&m-------------------------------------------"); 
                return true;
			
			} else if(args.length != 0 && args[0].equalsIgnoreCase("reload")) {
				
				//this will reload the config
				if(!sender.hasPermission("prisonbalance.admin.reload")) {
					
					//No permission
					String send = plugin.cfg.getPermissionMessage();
					// The no-permission text comes from the config, like the one /balance uses.
					sms(sender, send);
					return true;
					
				}
				
				// The file is read from disk before saveConfig writes it back, so edits made to
				// the file are kept; saving first would overwrite them with the old in-memory
				// values.
				plugin.reloadConfig();
				plugin.saveConfig();
				
					// The static fields must be refreshed because PrisonBalance and
					// PrisonBalanceChat read them. bal_type is taken as written, without the
					// EZRanksPro check that onEnable applies.
					PrisonBalance.baltype = plugin.cfg.getType();
					PrisonBalance.balOthersMsg = plugin.cfg.getOthersBalanceMessage();
					PrisonBalance.balMsg = plugin.cfg.getBalanceMessage();
					PrisonBalance.permissionmsg = plugin.cfg.getPermissionMessage();
					PrisonBalance.notonlinemsg = plugin.cfg.getNotOnlineMessage();
					PrisonBalance.useTooltip = plugin.cfg.getUseTooltip();
					PrisonBalance.tooltipList = plugin.cfg.loadTooltipList();
					
				sms(sender, "&c[&aPrisonBalance&c] &7Config reloaded.");
				return true;
		  
			} else {
				
				//this will send the incorrect usage message
				sms(sender, "&c[&aPrisonBalance&c] &7Incorrect usage.");
      
			}
			// True is returned on every path, so Bukkit never adds its own usage message.
			return true;
		  }

		public void sms(CommandSender sender, String msg) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		}

	}
