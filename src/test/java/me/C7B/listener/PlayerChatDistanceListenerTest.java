package me.C7B.listener;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerChatDistanceListenerTest {

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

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
	public void chatReachesNearPlayersAndPermissionHolders() throws Exception {
		assertEquals("Ann: <Ann> hi all\nBob: <Ann> hi all\nDan: <Ann> hi all\n",
				run("join Ann w 0 0", "join Bob w 30 40", "join Cid w 100 0",
						"join Dan w 900 0 PCD.use", "join Eve nether 0 0",
						"chat Ann hi all"));
	}
}
