// Stand-in for a Bukkit server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(File plugins) throws Exception {
		Map<String, String> description = new Yaml().load(getClass()
				.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(
				description.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(plugins, description.get("name"));
		plugin.onEnable();
	}

	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			World world = worlds.computeIfAbsent(words[2], name -> new World());
			Player player = new Player(words[1], world, new Location(
					Double.parseDouble(words[3]), Double.parseDouble(words[4])),
					Arrays.asList(words).subList(5, words.length));
			world.getPlayers().add(player);
			players.put(words[1], player);
		} else if (words[0].equals("chat")) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(
					players.get(words[1]), line.split(" ", 3)[2],
					new LinkedHashSet<>(players.values()));
			// Every @EventHandler method gets every event here; Bukkit matches parameter type and
			// orders by priority.
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class))
						method.invoke(listener, event);
			for (Player recipient : event.getRecipients())
				recipient.sendMessage("<" + event.getPlayer().getDisplayName()
						+ "> " + event.getMessage());
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine())
			server.run(input.nextLine());
	}
}
