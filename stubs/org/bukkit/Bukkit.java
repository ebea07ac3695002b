// Stand-in for the Minecraft server: loads the plugin, then plays the console's lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	public static Bukkit server;
	public final Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
	public JavaPlugin plugin;
	public final Map<String, Object> commands = (Map<String, Object>) description.get("commands");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored; Bukkit's plugin manager records which plugin owns each
	 * listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	private <E> E callEvent(E event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Runs handlers in listener order, ignoring priority, and sees only public
				// methods; Bukkit orders by EventPriority and also finds non-public handlers.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		server.commands.replaceAll((name, declared) -> new Command(name));
		server.plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).newInstance();
		server.plugin.onEnable();
		for (Scanner console = new Scanner(System.in); console.hasNextLine();) {
			server.play(console.nextLine().split(" "));
		}
	}

	private void play(String[] words) throws Exception {
		if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			callEvent(new PlayerJoinEvent(players.get(words[1])));
		} else if (words[0].equals("move")) {
			System.out.println(words[1] + (callEvent(new PlayerMoveEvent(players.get(words[1]))).isCancelled() ? " cannot move" : " moved"));
		} else if (words[0].equals("quit")) {
			callEvent(new PlayerQuitEvent(players.remove(words[1])));
		} else {
			int typed = words[0].startsWith("/") ? 0 : 1;
			String label = words[typed].substring(1);
			((Command) commands.get(label)).execute(typed == 0 ? new CommandSender("CONSOLE", null) : players.get(words[0]), label, Arrays.copyOfRange(words, typed + 1, words.length));
		}
	}
}
