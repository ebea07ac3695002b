/*
 * Handles the screate command, which lets a player with sa.create store a login code under
 * staff.<name>.code in the plugin config. The code is taken from the first argument and saved with
 * the used flag set to true. The new code is reported to the sender, and the change is announced
 * to every online holder of sa.see. Non-player senders get only the player-only message.
 */
package com.zaltaza.sa;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class CreatePassword implements CommandExecutor {

	/**
	 * Looks up the running plugin instance once, at construction, for all config reads and writes.
	 */
	private AuthenticationHandler plugin = AuthenticationHandler.getPlugin(AuthenticationHandler.class);
	
	public Permission seeFailed = new Permission("sa.see");
	public Permission sCreate = new Permission("sa.create");
	
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("screate") && sender instanceof Player) {
			final Player p = (Player) sender;
			
			if (!p.hasPermission(sCreate)) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
						"messages.nopermission")));
				
			} else {
				
				if (!plugin.getConfig().getString("staff.").contains(sender.getName())) {
					
					if (args.length > 0) {
						plugin.getConfig().set("staff." + p.getPlayer().getName() + ".code", args[0]);
						// Sets the used flag that Login checks when deciding whether to block this
						// player's movement.
						plugin.getConfig().set("staff." + p.getPlayer().getName() + ".used", true);
						plugin.saveConfig();
						// Reloads from disk after saving, so later reads see the file as it was
						// written.
						plugin.reloadConfig();
						p.sendMessage(plugin.getConfig().getString("messages.codechange").replace("%code", args[0]));
						
						// Each online player holding sa.see is told who changed their code.
						for (Player p1 : Bukkit.getOnlinePlayers()) {
							if (p1.hasPermission(seeFailed)) {
								p1.sendMessage(plugin.getConfig().getString("messages.playerchangedmsg").replace("%player", sender.getName()));
							}
						}
				
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
								"messages.invalidargs")));
					}
					
				} else {
					p.sendMessage(ChatColor.RED + "You already have a login code. If you believe this is an error, contact somebody who can access the config file.");
				}
				
			}
			
		} else {
			if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
					"messages.playeronly")));
			}
		}
		
		return true;
	} 

}
