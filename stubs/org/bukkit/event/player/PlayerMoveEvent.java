// Stand-in for a player's move.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Cancelling only sets a flag, and no locations are kept.
 */
public class PlayerMoveEvent extends PlayerEvent {

	private boolean cancelled;

	public PlayerMoveEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
