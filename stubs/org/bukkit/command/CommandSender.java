// Stand-in for the console or a player.
package org.bukkit.command;

import java.util.Collection;

import org.bukkit.permissions.Permission;

public class CommandSender {

	private final String name;
	private final Collection<String> permissions;

	public CommandSender(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	/**
	 * Checks only listed names; Bukkit also applies ops and permission defaults.
	 */
	public boolean hasPermission(Permission permission) {
		return permissions.contains(permission.getName());
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
