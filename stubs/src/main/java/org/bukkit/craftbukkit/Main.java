package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.clip.ezrankspro.EZRanksPro;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in server's start. Arguments: the other plug-ins present (Vault, EZRanksPro,
 * PlaceholderAPI) and the online players as name=balance, or name=balance:op for an operator.
 * It loads the plug-in that plugin.yml on the class path names, then runs one command a line of
 * standard input, "<player> /<command> [args]" (CONSOLE for the console), and disables the
 * plug-in at the end of input.
 */
public class Main {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
		Server server = new Server();
		Bukkit.setServer(server);
		Map<Player, Double> balances = new HashMap<Player, Double>();
		for (String arg : args) {
			String[] player = arg.split("[=:]");
			if (player.length > 1) {
				Player p = new Player(player[0], player.length > 2 && player[2].equals("op"));
				server.getOnlinePlayers().add(p);
				balances.put(p, Double.valueOf(player[1]));
			} else {
				JavaPlugin other = arg.equals("EZRanksPro") ? new EZRanksPro() : new JavaPlugin();
				other.init(server, new PluginDescriptionFile(arg, "1.0"), null);
				server.getPluginManager().enablePlugin(other);
				// Vault's economy answers from the players' balances
				if (arg.equals("Vault"))
					server.getServicesManager().register(Economy.class, balances::get);
			}
		}

		Map<String, Object> yml = new Yaml().load(Main.class.getClassLoader().getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(server, new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File("plugins", name));
		@SuppressWarnings("unchecked")
		Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) yml.get("commands");
		for (Map.Entry<String, Map<String, List<String>>> c : commands.entrySet()) {
			PluginCommand command = new PluginCommand(plugin);
			server.getCommandMap().put(c.getKey(), command);
			for (String alias : c.getValue().get("aliases"))
				server.getCommandMap().put(alias, command);
		}
		server.getPluginManager().enablePlugin(plugin);

		// The console holds every permission and is no player
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println("[CONSOLE] " + message);
			}

			public boolean hasPermission(String permission) {
				return true;
			}
		};
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			CommandSender p = words[0].equals("CONSOLE") ? console : server.getPlayer(words[0]);
			if (p == null || words.length < 2 || !words[1].startsWith("/")) {
				System.out.println("Expected: <online player or CONSOLE> /<command> [args]");
				continue;
			}
			String label = words[1].substring(1);
			PluginCommand command = server.getCommandMap().get(label.toLowerCase());
			if (command == null)
				p.sendMessage("Unknown command.");
			else
				command.execute(p, label, Arrays.copyOfRange(words, 2, words.length));
		}
		server.getPluginManager().disablePlugin(plugin);
	}
}
