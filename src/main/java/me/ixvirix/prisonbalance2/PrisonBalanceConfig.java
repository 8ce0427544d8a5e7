/*
 * Reads and writes the plugin's config.yml through JavaPlugin's FileConfiguration.
 * loadDefaultConfiguration runs once in onEnable: it sets a header and a default for each key,
 * then saves and reloads. Each getter reads its key from plugin.getConfig() on every call, so it
 * returns whatever was loaded by the last reload. PrisonBalance and PrisonBalanceCommands copy
 * these values into PrisonBalance's static fields.
 */
package me.ixvirix.prisonbalance2;

import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class PrisonBalanceConfig {
  
	//Instance of our plugin, so we can use any vars from the main class
	private PrisonBalance plugin;
  
	protected PrisonBalanceConfig(PrisonBalance prisonBalance) {
	    this.plugin = prisonBalance;
	  }

  public void loadDefaultConfiguration() {
    
    // getConfig returns the configuration the plugin already holds, so the defaults added here are
    // registered on that same object the getters read.
    FileConfiguration config = this.plugin.getConfig();
    
    // The header is written at the top of config.yml on save; the version comes from the plugin's
    // description file.
    config.options().header("PrisonBalance version " + plugin.getDescription().getVersion() + " config" + "\n" + 
                    "Created by SampleDev" + "\n" +
                    "\n" +
                    "Types: There are 2 different formats which this plugin has to offer. They are:" + "\n" +
                    "\n" +
                    "       EZRanks - " + "\n" + 
                    "               This one will format your balance like:" + "\n" +
                    "               $1000 ==> $1k" + "\n" +
                    "               $2000000 ==> $2M" + "\n" +
                    "               $3000000000 ==> $3B" + "\n" +
                    "               $4000000000000 ==> $4T" + "\n" +
                    "               $5000000000000000 ==> $5Q" + "\n" +
                    "               As you can see, this uses the EZRanksPro styled formatting" + "\n" +
                    "\n" +
                    "       PrisonBalance - " + "\n" + 
                    "               This one will format your balance using commas for every 3 numbers:" + "\n" +
                    "               $1000 ==> $1,000" + "\n" +
                    "               $2000000 ==> $2,000,000" + "\n" +
                    "               $3000000000 ==> $3,000,000,000" + "\n" +
                    "               $4000000000000 ==> $4,000,000,000,000" + "\n" +
                    "               $5000000000000000 ==> $5,000,000,000,000,000" + "\n" +
                    "\n" +
                    "Placeholders: There are 3 placeholders that you can use. They are:" + "\n" +
                    "       prisonbalance_bal - This will format the balance using the format" + "\n" +
                    "                           that you have set below" + "\n" +
                    "\n" +
                    "       prisonbalance_ez - This will format the balance using the EZRanks format" + "\n" +
                    "\n" +
                    "       prisonbalance_pb - This will format the balance using the PrisonBalance format" + "\n" +
                    "\n" +
                    "For information on how to use the placeholders in different plugins such as Featherboard or Action Announcer" + "\n" +
                    "then please check out the plugin page.");
    
    //This is for the type of balance format
    config.addDefault("bal_type", "EZRanks");
    
    //Messages and tooltip
    config.addDefault("balance_message", "&7Your balance is &a$&f%balance%");     
    // onCommand replaces %player% and %balance% here, while balance_message gets only %balance%.
    config.addDefault("balance_others_message", "&f%player%'s &7balance is &a$&f%balance%");
    config.addDefault("no_permission_msg", "&cYou dont have permisison to do that!");
    config.addDefault("not_online_msg", "&7Sorry but &c%player% &7is not online");
    // When true, another player's balance is sent as a hover message through PrisonBalanceChat
    // instead of plain chat.
    config.addDefault("use_tooltip", true);
    // The placeholder in this line is resolved only when PlaceholderAPI is enabled; otherwise only
    // the & colour codes are translated.
    config.addDefault("tooltip", Arrays.asList("&a&f%prisonbalance_bal%"));
    
    //Any missing keys are added from the defaults and written to the file.
    config.options().copyDefaults(true);
    // copyDefaults adds only the missing keys and keeps values already in the file; saving writes
    // them out, and reloadConfig then re-reads the file so the getters see exactly what is on
    // disk.
    this.plugin.saveConfig();
    this.plugin.reloadConfig();
    
  }
  
  public String getNotOnlineMessage() {
	// addDefault registered a default for this key, so a key missing from the file falls back to
	// it.
	return this.plugin.getConfig().getString("not_online_msg");
  }
  
  public String getPermissionMessage() {
	return this.plugin.getConfig().getString("no_permission_msg");
  }
  
  //returns the message/format of the bal thing
  public String getBalanceMessage() {
	return this.plugin.getConfig().getString("balance_message");
  }
  
  public String getOthersBalanceMessage() {
	return this.plugin.getConfig().getString("balance_others_message");
  }
  
  //returns the type
  public String getType() {
	return this.plugin.getConfig().getString("bal_type");
  }
  
  public Boolean getUseTooltip() {
	// The primitive from getBoolean is boxed to match PrisonBalance.useTooltip's Boolean type.
	return this.plugin.getConfig().getBoolean("use_tooltip");
  }
  
  protected List<String> loadTooltipList() {
	// If the list is empty, PrisonBalanceChat's loop runs zero times and the hover text is "".
	return this.plugin.getConfig().getStringList("tooltip");
  }

}
