package me.C7B.listener;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerChatDistanceListenerTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * Captures System.out, where stub players print chat; each call enables the plugin on a fresh
	 * server.
	 */
	private String run(String... lines) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			Server server = new Server(plugins.getRoot());
			for (String line : lines)
				server.run(line);
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	public void chatGoesByDistanceOnlyWhenTurnedOn() throws Exception {
		// Cid (100 away, no PCD.use) and Eve (other world) miss it; Bob and Dan hold PCD.use.
		String[] lines = { "join Ann w 0 0", "join Bob w 30 40 PCD.use",
				"join Cid w 100 0", "join Dan w 900 0 PCD.use",
				"join Eve nether 0 0", "chat Ann hi" };
		assertEquals("Ann: <Ann> hi\nBob: <Ann> hi\nDan: <Ann> hi\n", run(lines));
		// saveDefaultConfig keeps this existing file, so everyone hears.
		Files.write(plugins.getRoot().toPath().resolve(
				"PlayerChatDistance/config.yml"), "PlayerChatDistance: false"
				.getBytes());
		assertEquals("Ann: <Ann> hi\nBob: <Ann> hi\nCid: <Ann> hi\n"
				+ "Dan: <Ann> hi\nEve: <Ann> hi\n", run(lines));
	}
}
