/*
 * Plugin entry point: on enable it writes the default config values to disk, then wires up the
 * login listener and the slogin and screate command handlers.
 */
package com.zaltaza.sa;

import org.bukkit.plugin.java.JavaPlugin;

public class AuthenticationHandler extends JavaPlugin {

	@Override
	public void onEnable() {
		loadConfig();
		getLogger().info("Staff Authentication has successfully loaded.");
		getServer().getPluginManager().registerEvents(new Login(), this);
		getCommand("slogin").setExecutor(new Login());
		getCommand("screate").setExecutor(new CreatePassword());
	}
	
	@Override
	public void onDisable() {
		
	}

	public void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
}
