/*
 * Shows a player's economy balance, either their own through /balance or, with permission, another
 * online player's, in one of two styles. On enable it hooks Vault's Economy service and loads the
 * config through PrisonBalanceConfig. It copies the config values into static fields that
 * PrisonBalanceCommands refreshes on reload and PrisonBalanceChat reads. It then registers both
 * command executors and checks whether EZRanksPro and PlaceholderAPI are enabled. The bal_type
 * string picks the style: a value containing "EZRanks" uses EZRanksPro's shortened money text, and
 * any other value uses the local DecimalFormat with grouping commas.
 */
package me.ixvirix.prisonbalance2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import me.clip.ezrankspro.EZRanksPro;
import me.clip.ezrankspro.util.EcoUtil;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class PrisonBalance extends JavaPlugin implements CommandExecutor {
  
	// Our Plugin Variables
	String version = "1.95";
	public Logger logger;
	private String prefix = "[PrisonBalance] ";
	private Permission adminPermission = new Permission("prisonbalance.admin");
	/**
	 * Set only by setupEconomy; the non-EZRanks branches of both getBal methods read the Vault
	 * balance from it.
	 */
	public static Economy econ = null;
	
	/**
	 * Groups digits in threes and keeps at most two decimals, dropping trailing zeros; in an
	 * English locale 1234567.891 gives "1,234,567.89" and 1000.0 gives "1,000".
	 */
	DecimalFormat format = new DecimalFormat("###,###.##");	
	
	// Configuration stuff
	public boolean ezranksenabled = false;
	protected PrisonBalanceConfig cfg;
	/**
	 * Static copies of the config values, filled in onEnable and again by the reload subcommand;
	 * getBal and PrisonBalanceChat read baltype and tooltipList from here, while onCommand reads
	 * its message texts straight from cfg.
	 */
	protected static String balMsg = null;
	protected static String balOthersMsg = null;
	protected static String baltype = null;
	protected static String permissionmsg = null;
	protected static String notonlinemsg = null;
	protected static Boolean useTooltip = null;
	protected static List<String> tooltipList = new ArrayList<String>();
	
	public void onDisable() {
		
		this.logger = this.getLogger();
		
	    logger.info("Disabled");
	}

	public void onEnable() {
		this.logger = this.getLogger();
		logger.info("Loading....");

		//Vault hook:
		if (!setupEconomy()) {
				logger.warning("Could not hook into Vault");
				logger.warning("Disabling Plugin.");
	            Bukkit.getPluginManager().disablePlugin(this);
    	}
		
		// The defaults must be written and the file reloaded before the getters below are copied
		// into the static fields.
		this.cfg = new PrisonBalanceConfig(this);
		this.cfg.loadDefaultConfiguration();
		
		PrisonBalance.balMsg = cfg.getBalanceMessage();
		PrisonBalance.balOthersMsg = cfg.getOthersBalanceMessage();
		PrisonBalance.baltype = cfg.getType();
		PrisonBalance.permissionmsg = cfg.getPermissionMessage();
		PrisonBalance.notonlinemsg = cfg.getNotOnlineMessage();
		PrisonBalance.useTooltip = cfg.getUseTooltip();
		PrisonBalance.tooltipList = cfg.loadTooltipList();
		
		//Register Perms
		PluginManager pm = this.getServer().getPluginManager();
	    pm.addPermission(adminPermission);
		
        
        // Commands
        getCommand("balance").setExecutor(this);
        // The second executor gets this instance so it can reach cfg and reload the config.
        getCommand("prisonbalance").setExecutor(new PrisonBalanceCommands(this));
		
        //EZRanks Hook
	    if (!Bukkit.getPluginManager().isPluginEnabled("EZRanksPro")) {
			logger.warning("Could not hook into EZRanks");
			logger.warning("You can not use the 'EZRanks' type!");
			ezranksenabled = false;
		    // Forcing the type here keeps getBal(Player) off EZRanksPro's API; only the static
		    // copy changes, so the file keeps its bal_type.
		    baltype = "PrisonBalance";
		} else {
	        EZRanksPro ezr = EZRanksPro.getInstance();
	        String ezver = ezr.getDescription().getVersion();
	        ezranksenabled = true;
			logger.info("Hooked into EZRanksPro");
			logger.info("EZRP Version:" + ezver);
			logger.info("Hooked into Vault");
					
		}
		
	    if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			logger.info("Could not hook into PlaceholderAPI");
			logger.info("Placeholders will not work.");
		} else {
	        PrisonBalancePlaceholder pl = new PrisonBalancePlaceholder(this, "PrisonBalance");
	        pl.hook();
	    }
	    
	}
		
	/**
	 * Returns false when Vault isn't loaded or when no Economy provider is registered; otherwise
	 * it stores the provider in econ.
	 */
	private boolean setupEconomy() {
		
		if (getServer().getPluginManager().getPlugin("Vault") == null) {		
			return false;
		}
		
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		
		if (rsp == null)
			return false;
		
		econ = rsp.getProvider();		
		
		return econ != null;	
	}
	
	/**
	 * The pattern is case-insensitive and matches one letter or digit, so "&aHi" becomes "§aHi";
	 * only the own-balance PrisonBalance path calls it.
	 */
	private String format(String message) {
		return message.replaceAll("(?i)&([a-z0-9])", "\u00a7$1");
	}

	/**
	 * Chooses by the static baltype using contains, so "EZRanks" anywhere in the value selects
	 * EcoUtil.fixMoney on EZRanksPro's economy; every other value formats the Vault balance with
	 * format.
	 */
	public String getBal(Player p) {
		
		if(baltype.contains("EZRanks")) {
			
			String balance = EcoUtil.fixMoney(EZRanksPro.getInstance().getEconomy().getBalance(p));
			
			if (balance == null)
			   return "0";		
			return balance;
		    
		} else {
	        
			String pbalance = format.format(econ.getBalance(p));
			
			if (pbalance == null)
			    return "0";		
		    return pbalance;
					
		}
	}
	
	/**
	 * Takes the type from the caller instead of the config and tests "EZRanks" first, so a value
	 * containing both words uses EZRanks. It returns "ERROR" when EZRanksPro isn't hooked and ""
	 * when neither word appears.
	 */
	public String getBal(Player p, String balType) {
		
		if(balType.contains("EZRanks")) {
			
			if(!ezranksenabled) {
				logger.info("EZRanks type can not be used. You must have the EZRanksPro plugin.");
				return "ERROR";
			}
			
			String balance = EcoUtil.fixMoney(EZRanksPro.getInstance().getEconomy().getBalance(p));
			
			if (balance == null)
			   return "0";		
			return balance;
		    
		} else if(balType.contains("PrisonBalance")) {
	        
			String pbalance = format.format(econ.getBalance(p));
			
			if (pbalance == null)
			    return "0";		
		    return pbalance;
		    
		}
		return "";
	}
	
	/**
	 * Console senders get no reply. With no arguments the sender sees their own balance; otherwise
	 * args[0] names the target and any further arguments are ignored.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		
		if (!(sender instanceof Player))
			return true;
		
		Player player = (Player)sender;
		
		// If the command was only the command, like /balance
		if(args.length == 0) {
			
			if(baltype.contains("EZRanks")) {
			
				if(ezranksenabled) {
					// this will replace the %balance% with the players bal
					String send = cfg.getBalanceMessage().replace("%balance%", getBal(player));
					
					// Sends it
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
				
				    
				} else {
					
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cError, contact an admin!"));
					logger.info("You do not have EZRanksLite on this server");
					logger.info("You need EZRanksLite to use the EZRanks type");
			        
					}
	            
	                // Any other type, will be used as PrisonBalance
				} else {
					
					// this will replace the %balance% with the players bal
					String send = cfg.getBalanceMessage().replace("%balance%", getBal(player));
						
					// Sends it
					player.sendMessage(format(ChatColor.translateAlternateColorCodes('&', send)));

				}
		
		// if the command had any arguments
		} else if(args.length > 0) {
			
			// The permission is checked before the lookup, so a player without it never learns
			// whether the target is online.
			if(!player.hasPermission("prisonbalance.admin.others")) {
				String send = cfg.getPermissionMessage();
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
				return true;
			}
					
			String target = args[0];
			
			Player t = Bukkit.getServer().getPlayer(target);
			
			if(t == null) {
				
				// No player was resolved, so %player% gets the name exactly as typed.
				String send = cfg.getNotOnlineMessage().replace("%player%", args[0]);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
				return true;
				
			}
			
			if(baltype.contains("EZRanks")) {
				
				if(ezranksenabled) {
					// this will replace the %balance% with the target's bal
					String send = cfg.getOthersBalanceMessage().replace("%balance%", getBal(t)).replace("%player%", t.getName());
			        
					// Unboxed here; onEnable fills it from getBoolean before any command can run.
					if(useTooltip) {
					// Sends it
			            PrisonBalanceChat.sendTooltipMessage(ChatColor.translateAlternateColorCodes('&', send), tooltipList, t, player);
					} else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
					}
					
				} else {
					
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cError, contact an admin!"));
					logger.info("You do not have EZRanksPro on this server");
					logger.info("You need EZRanksPro to use the EZRanks format");
			        
					}
				
			} else {
				
				String send = cfg.getOthersBalanceMessage().replace("%balance%", getBal(t)).replace("%player%", t.getName());
		        
				// All other types are used as PrisonBalance
				if(useTooltip) {
			        PrisonBalanceChat.sendTooltipMessage(ChatColor.translateAlternateColorCodes('&', send), tooltipList, t, player);
				} else {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', send));
				}
			}
					
			// Returning true on every path means Bukkit never prints the command's usage text.
			return true;
		
		}	return true;
	}
}
