// Stand-in for a plugin's config.yml.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private Map<String, Object> root = new LinkedHashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		try (InputStream in = new FileInputStream(file)) {
			// An empty file makes root null here; Bukkit would load an empty configuration.
			root = new Yaml().load(in);
		} catch (IOException e) {
			// not saved yet
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy) {
			new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")).forEach(root::putIfAbsent);
		}
	}

	public String getString(String path) {
		// Gives null when unset; Bukkit would fall back to a registered default.
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? def : value.toString();
	}

	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public void save() {
		file.getParentFile().mkdirs();
		try (Writer writer = new PrintWriter(file, "UTF-8")) {
			new Yaml().dump(root, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
