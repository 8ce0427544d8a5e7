package me.ixvirix.prisonbalance2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the plug-in as the stand-in server loads and enables it, players typing its commands.
 */
class PrisonBalanceTest {

	private static final String ALL = "Vault EZRanksPro PlaceholderAPI Steve=1234567.891 Alex=2500:op";
	private static final File CONFIG = new File("plugins/PrisonBalance/config.yml");
	private static final Logger LOGGER = Logger.getLogger("PrisonBalance");
	private static final List<String> logs = new ArrayList<String>();

	static {
		LOGGER.addHandler(new Handler() {
			public void publish(LogRecord record) {
				logs.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	@BeforeEach
	void setUp() {
		CONFIG.delete();
		logs.clear();
	}

	private static void write(String yaml) {
		CONFIG.getParentFile().mkdirs();
		try {
			Files.write(CONFIG.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Replaces the line of line's key in config.yml, as an admin edits it
	private static void edit(String line) {
		String key = line.substring(0, line.indexOf(':'));
		write(read().replaceAll("(?m)^" + key + ":.*$", Matcher.quoteReplacement(line)));
	}

	private static String read() {
		try {
			return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static String run(String args, String input) throws Exception {
		return run(args, input, null, "");
	}

	// Players type "before"; once it has run, config.yml gets the edited line and they type "after"
	private static String run(String args, final String before, final String line, final String after) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new SequenceInputStream(new Enumeration<InputStream>() {
			int part;

			public boolean hasMoreElements() {
				return part < 2;
			}

			public InputStream nextElement() {
				if (part++ == 1 && line != null)
					edit(line);
				return new ByteArrayInputStream((part == 1 ? before : after).getBytes(StandardCharsets.UTF_8));
			}
		}));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Main.main(args.split(" "));
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	void enableWritesDefaultsKeepsEditsAndHooksEZRanksPro() throws Exception {
		write("balance_message: 'Mine %balance%'\n");
		run(ALL, "");
		String config = read();
		assertTrue(config.startsWith("# PrisonBalance version 1.95 config\n# Created by SampleDev\n"));
		for (String key : new String[] { "bal_type: EZRanks", "balance_message: Mine %balance%", "balance_others_message:",
				"no_permission_msg:", "not_online_msg:", "use_tooltip: true", "tooltip:\n- '&a&f%prisonbalance_bal%'" })
			assertTrue(config.contains(key), key);
		assertTrue(logs.contains("EZRP Version:1.0"));
	}

	@Test
	void withoutVaultDisablesItselfAndRefusesCommands() throws Exception {
		assertEquals("[Steve] Cannot run /bal: PrisonBalance is disabled.\n", run("EZRanksPro Steve=5", "Steve /bal\n"));
		assertTrue(logs.contains("Could not hook into Vault"));
		assertEquals(1, logs.stream().filter("Disabled"::equals).count());
	}

	@Test
	void balanceShowsOwnBalanceInConfiguredType() throws Exception {
		assertEquals("[Steve] §7Your balance is §a$§f1.23M\n", run(ALL, "Steve /bal\n"));
	}

	@Test
	void withoutEZRanksProTheCommaTypeIsForcedUntilReload() throws Exception {
		assertEquals("[Alex] §7Your balance is §a$§f1,234,567.89\n"
				+ "[Alex] §c[§aPrisonBalance§c] §7Config reloaded.\n"
				+ "[Alex] §cError, contact an admin!\n",
				run("Vault Alex=1234567.891:op", "Alex /bal\nAlex /pb reload\nAlex /bal\n"));
	}

	@Test
	void balanceOfAnotherPlayerGoesToTheAskerWithTooltip() throws Exception {
		String printed = run(ALL, "Alex /bal steve\n");
		assertTrue(printed.startsWith("[Alex] {\"hoverEvent\":{\"action\":\"show_text\",\"value\":[{\"text\":\"§a§f1.23M\"}]}"), printed);
		assertTrue(printed.contains("{\"color\":\"white\",\"text\":\"Steve\\u0027s \"}"), printed);
		assertFalse(printed.contains("[Steve]"), printed);
		// Without PlaceholderAPI the tooltip's placeholders stay as typed
		printed = run("Vault Steve=1234567.891 Alex=2500:op", "Alex /bal steve\n");
		assertTrue(printed.startsWith("[Alex] {\"hoverEvent\":{\"action\":\"show_text\",\"value\":[{\"text\":\"§a§f%prisonbalance_bal%\"}]}"), printed);
	}

	@Test
	void balanceOfAnotherPlayerBranches() throws Exception {
		write("use_tooltip: false\n");
		assertEquals("[Steve] §cYou dont have permisison to do that!\n"
				+ "[Alex] §7Sorry but §cBob §7is not online\n"
				+ "[Alex] §fSteve's §7balance is §a$§f1.23M\n",
				run(ALL, "Steve /bal Alex\nAlex /bal Bob\nAlex /bal Steve\n"));
	}

	@Test
	void prisonbalanceShowsInfo() throws Exception {
		assertTrue(run(ALL, "Steve /pb\n").contains("[Steve] §aPrisonBalance §f§ov1.95\n"));
	}

	@Test
	void helpShowsCommands() throws Exception {
		assertTrue(run(ALL, "Steve /prisonbalance help\n").contains("[Steve] §b/pb reload - §7Reloads config\n"));
	}

	@Test
	void reloadRereadsConfigForAdminsOnly() throws Exception {
		assertEquals("[Steve] §7Your balance is §a$§f1.23M\n"
				+ "[Steve] §cYou dont have permisison to do that!\n"
				+ "[Steve] §7Your balance is §a$§f1.23M\n"
				+ "[Alex] §c[§aPrisonBalance§c] §7Config reloaded.\n"
				+ "[Steve] Now 1.23M\n"
				+ "[CONSOLE] §c[§aPrisonBalance§c] §7Config reloaded.\n",
				run(ALL, "Steve /bal\n", "balance_message: 'Now %balance%'", "Steve /pb reload\nSteve /bal\nAlex /pb reload\nSteve /bal\nCONSOLE /pb reload\n"));
	}

	@Test
	void otherSubcommandIsIncorrectUsage() throws Exception {
		assertEquals("[Alex] §c[§aPrisonBalance§c] §7Incorrect usage.\n", run(ALL, "Alex /pb what\n"));
	}

	@Test
	void placeholdersResolveForTheTarget() throws Exception {
		String tooltip = "tooltip: ['%prisonbalance_bal% %prisonbalance_ez% %prisonbalance_pb% %prisonbalance_x%']\n";
		write(tooltip);
		assertTrue(run(ALL, "Alex /bal Steve\n").contains("{\"text\":\"1.23M 1.23M 1,234,567.89 %prisonbalance_x%\"}"));
		write(tooltip);
		assertTrue(run("Vault PlaceholderAPI Steve=1234567.891 Alex=1:op", "Alex /bal Steve\n")
				.contains("{\"text\":\"1,234,567.89 ERROR 1,234,567.89 %prisonbalance_x%\"}"));
	}
}
