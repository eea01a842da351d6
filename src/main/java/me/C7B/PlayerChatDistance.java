package me.C7B;

import me.C7B.listener.PlayerChatDistanceListener;

import org.bukkit.plugin.java.JavaPlugin;

public class PlayerChatDistance extends JavaPlugin {

	@Override
	public void onEnable() {
		// Copies the bundled config.yml only when none exists, keeping edits.
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(
				new PlayerChatDistanceListener(this), this);
	}
}
