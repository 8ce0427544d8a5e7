package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's FileConfiguration: settings by key, with defaults, saved as YAML under
 * the header written as "# " lines. Its options (header, copyDefaults) are set on it directly.
 */
public class FileConfiguration {

	/**
	 * Keys are flat: a dotted path is one key here, not Bukkit's route into nested sections.
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private String header;
	private boolean copyDefaults;

	// Reads the file; the "#" lines at its top become the header. A missing file gives an empty config.
	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		if (!file.exists())
			return config;
		try {
			List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
			List<String> header = new ArrayList<String>();
			for (String line : lines) {
				if (!line.startsWith("#"))
					break;
				header.add(line.replaceFirst("^# ?", ""));
			}
			if (!header.isEmpty())
				config.header = String.join("\n", header);
			Map<String, Object> map = new Yaml().load(String.join("\n", lines));
			if (map != null)
				config.values.putAll(map);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration header(String header) {
		this.header = header;
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		// Reads ignore the defaults; Bukkit's getString and getBoolean fall back to a default
		// added for the key.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = values.get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value)
				list.add(String.valueOf(o));
		}
		return list;
	}

	// With copyDefaults, the keys missing from the file are written from the defaults
	public void save(File file) {
		if (copyDefaults)
			defaults.forEach(values::putIfAbsent);
		StringBuilder text = new StringBuilder();
		if (header != null) {
			for (String line : header.split("\n", -1))
				text.append("# ").append(line).append('\n');
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(options).dump(values));
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
