// Stand-in for an online player.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;

/**
 * Concrete class here; Bukkit's Player is an interface.
 */
public class Player extends CommandSender {

	public Player(String name, Collection<String> permissions) {
		super(name, permissions);
	}

	public Player getPlayer() {
		return this;
	}
}
