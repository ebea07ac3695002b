// Stand-in for a plugin's base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private FileConfiguration config;

	public JavaPlugin() {
		reloadConfig();
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(Bukkit.server.plugin);
	}

	/**
	 * Abstract here, so subclasses must define both; Bukkit's JavaPlugin gives them empty default
	 * bodies.
	 */
	public abstract void onEnable();

	public abstract void onDisable();

	public Bukkit getServer() {
		return Bukkit.server;
	}

	public Logger getLogger() {
		return new Logger((String) getServer().description.get("name"), null) {
			@Override
			public void info(String message) {
				System.out.println("[" + getName() + "] " + message);
			}
		};
	}

	public Command getCommand(String name) {
		return (Command) getServer().commands.get(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File("plugins/" + getServer().description.get("name"), "config.yml"));
	}

	public void saveConfig() {
		config.save();
	}
}
