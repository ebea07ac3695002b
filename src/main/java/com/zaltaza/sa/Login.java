/*
 * Keeps players with sa.login from moving until they enter the code stored for them in the plugin
 * config. Quitting sets staff.<name>.used to the string false. While that value is not true, move
 * events for an sa.login holder are cancelled. Running slogin with the matching code sets the
 * value back to true, and joining only shows the login prompt. Successful, wrong and
 * missing-argument attempts are each broadcast to online sa.see holders.
 */
package com.zaltaza.sa;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.permissions.Permission;

public class Login implements Listener, CommandExecutor {
	
	private AuthenticationHandler plugin = AuthenticationHandler.getPlugin(AuthenticationHandler.class);
	
	public Permission useLogin = new Permission("sa.login");
	public Permission seeFailed = new Permission("sa.see");
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("slogin")) {
			if (sender instanceof Player) {
				
				if (!sender.hasPermission(useLogin)) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
							"messages.nopermission")));
				} else {
					
					if (args.length > 0) {
						// Compares against the stored code ignoring case. With no code stored, the
						// lookup yields null, equalsIgnoreCase returns false, and the attempt
						// counts as incorrect.
						if (args[0].equalsIgnoreCase(plugin.getConfig().getString("staff." + sender.getName() + ".code"))) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
									"messages.loggedin")));
							// Storing the string true is what makes loginCancel stop blocking this
							// player.
							plugin.getConfig().set("staff." + sender.getName() + ".used", "true");
							plugin.saveConfig();
							for (Player p : Bukkit.getOnlinePlayers()) {
								if (p.hasPermission(seeFailed)) {
									p.sendMessage(plugin.getConfig().getString("messages.playerloginsuccess").replace("%player", sender.getName()));
								}
							}
							plugin.getConfig().set("staff." + sender.getName() + ".used", "true");
						} else {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.incorrectcode")));
							for (Player p : Bukkit.getOnlinePlayers()) {
								if (p.hasPermission(seeFailed)) {
									// The rejected code itself replaces %wrongcode in the message
									// sent to sa.see holders.
									p.sendMessage(plugin.getConfig().getString("messages.playerfailedlogin").replace("%player", sender.getName()).replace("%wrongcode", args[0]));
								}
							}
						}
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
								"messages.invalidargs")));
						for (Player p : Bukkit.getOnlinePlayers()) {
							if (p.hasPermission(seeFailed)) {
								p.sendMessage(plugin.getConfig().getString("messages.playerfailedargs").replace("%player", sender.getName()));
							}
						}
					}
					
				}
				
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
						"messages.playeronly")));
			}
		} 
		
		// Returning true in every branch keeps Bukkit from printing the command's usage text.
		return true;
	}
	
	//-- Handle --\\
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission(useLogin)) {
			 p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
					 "messages.loginmsg")));
		}
	}
	
	@EventHandler
	public void loginCancel(PlayerMoveEvent pme) {
		Player p = pme.getPlayer();
		// A missing entry defaults to true, so a player with no stored flag moves freely. Only a
		// stored value other than true, together with sa.login, blocks movement.
		if (!plugin.getConfig().getString("staff." + pme.getPlayer().getName() + ".used", "true").equals("true")) {
			if (p.hasPermission(useLogin)) {
				pme.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void leaveUsed(PlayerQuitEvent e) {
		if(e.getPlayer().hasPermission(useLogin)) {
			// Resetting the flag on quit forces a fresh slogin each session before the player can
			// move again.
			plugin.getConfig().set("staff." + e.getPlayer().getName() + ".used", "false");
			plugin.saveConfig();
		}
	}
}
