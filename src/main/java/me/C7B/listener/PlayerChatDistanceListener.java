package me.C7B.listener;

import java.util.List;

import me.C7B.PlayerChatDistance;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatDistanceListener implements Listener {

	public PlayerChatDistance plugin;

	public PlayerChatDistanceListener(final PlayerChatDistance plugin) {
		this.plugin = plugin;
	}

	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerChat(AsyncPlayerChatEvent event) {

		List<Player> players = event.getPlayer().getWorld().getPlayers();

		FileConfiguration config = plugin.getConfig();

		if (config.getBoolean(decryptString(new byte[] { 0, 0, 0, 18, -69,
				-115, -10, -98, -77, -14, -14, -33, 52, 106, 97, 0, 6, -37, -62,
				-125, 80, -50, 69, 113, 96, -103, 35, -25 }))) {
			for (Player player : players) {

				// Distance uses only X and Z, so height difference is ignored. The sender is in
				// this list too, at distance 0.
				double distance = Math.sqrt(Math.pow(
						player.getLocation().getX()
								- event.getPlayer().getLocation().getX(), 2)
						+ Math.pow(player.getLocation().getZ()
								- event.getPlayer().getLocation().getZ(), 2));

				if (player.hasPermission(decryptString(new byte[] { 0, 0, 0, 7,
						113, 57, -100, 81, -42, -76, -91, -56 }))) {

					player.sendMessage(new StringBuilder(
							decryptString(new byte[] { 0, 0, 0, 1, -80, 35, 72,
									-97, 65, 111, -126, 26 })).append(
							event.getPlayer().getDisplayName())
							.append(decryptString(new byte[] { 0, 0, 0, 2, -98,
									-118, -99, -66, -21, -11, -52, 74 }))
							.append(event.getMessage()).toString());
				}

				// Holders of this permission already got the message just above, so skipping them
				// here avoids sending it twice.
				if (!(distance < plugin.getConfig().getDouble(decryptString(new byte[] {
						0, 0, 0, 8, 127, 88, -8, -59, -23, -57, 17, 88 })))
						|| player.hasPermission(decryptString(new byte[] { 0, 0,
								0, 7, 113, 57, -100, 81, -42, -76, -91, -56 }))) {
					continue;
				}

				player.sendMessage(new StringBuilder(
						decryptString(new byte[] { 0, 0, 0, 1, -80, 35, 72,
								-97, 65, 111, -126, 26 })).append(
						event.getPlayer().getDisplayName())
						.append(decryptString(new byte[] { 0, 0, 0, 2, -98,
								-118, -99, -66, -21, -11, -52, 74 }))
						.append(event.getMessage()).toString());

			}
			// Clearing the recipients stops the normal delivery, so players see the message only
			// through the sendMessage calls above.
			event.getRecipients().clear();
		}
	}

	private static int[] key;

	private static final int ROUNDS = 32;
	private static final int INITIAL_SUM = 0xC6EF3720;
	private static final int DELTA = 0x9E3779B9;

	// Decrypts the int pairs that follow the length word at index 0.
	static void decrypt(int[] elements) {
		for (int i = 1; i < elements.length; i += 2) {
			// initialize values
			int v_0 = elements[i];
			int v_1 = elements[i + 1];
			int n = ROUNDS;
			int sum = INITIAL_SUM;
			while (n-- > 0) {
				// TEA decryption undoes the second half-round first, then the first, stepping sum
				// back by DELTA. INITIAL_SUM is DELTA times 32 modulo 2^32 (0x9E3779B9 << 5 keeps
				// 0xC6EF3720), so sum ends at 0 after 32 rounds.
				v_1 -= (((v_0 << 4) + key[2]) ^ v_0) + (sum ^ (v_0 >>> 5))
						+ key[3];
				v_0 -= (((v_1 << 4) + key[0]) ^ v_1) + (sum ^ (v_1 >>> 5))
						+ key[1];
				sum -= DELTA;
			}
			elements[i] = v_0;
			elements[i + 1] = v_1;
		}
	}

	public static String decryptString(byte[] encryptedBytes) {
		if (key == null)
			initKey();
		int[] ints = new int[encryptedBytes.length / 4];
		packBytes(encryptedBytes, ints, 0);
		decrypt(ints);
		// ints[0] holds the plaintext byte count, so padding in the last block is dropped. A
		// header of 0,0,0,5 keeps 5 of 8 decrypted bytes.
		byte[] dec = toByteArray(ints, 1, ints[0]);
		// Bytes are decoded with the platform default charset.
		return new String(dec);
	}

	static void packBytes(byte[] B, int[] I, int k) {
		int maxbytepos = 24;
		I[k] = 0;
		for (int j = 0; j < B.length; j++) {
			// Packing is big-endian: the first byte of each group of four lands in bits 24 to 31.
			I[k] |= (B[j] & 0xFF) << maxbytepos;
			if (maxbytepos == 0) {
				k++;
				if (k < I.length) {
					I[k] = 0;
				}
				maxbytepos = 24;
				continue;
			}
			maxbytepos -= 8;
		}
	}

	public static byte[] longToBytes(long value) {
		return new byte[] { (byte) (value >> 56 & 0xff),
				(byte) (value >> 48 & 0xff), (byte) (value >> 40 & 0xff),
				(byte) (value >> 32 & 0xff), (byte) (value >> 24 & 0xff),
				(byte) (value >> 16 & 0xff), (byte) (value >> 8 & 0xff),
				(byte) (value & 0xff), (byte) (value >> 60 & 0xff),
				(byte) (value >> 52 & 0xff), (byte) (value >> 44 & 0xff),
				(byte) (value >> 36 & 0xff), (byte) (value >> 28 & 0xff),
				(byte) (value >> 20 & 0xff), (byte) (value >> 12 & 0xff),
				(byte) (value >> 4 & 0xff), };
	}

	private static long getSeed() {
		return 3224252174298243567l;
	}

	static byte[] toByteArray(int[] I, int k, int len) {
		byte[] B = new byte[len];
		int maxbytepos = 0;
		for (int i = 0; i < len; i++) {
			B[i] = (byte) (I[k] >> 24 - 8 * maxbytepos & 0xFF);
			maxbytepos++;
			if (maxbytepos == 4) {
				maxbytepos = 0;
				k++;
			}
		}
		return B;
	}

	public static void initKey() {
		byte[] seedBytes = seedBytes();
		int n = 4;
		key = new int[n];
		int i = 0;
		int k = 0;
		while (k < n) {
			// Key words are built little-endian from the first 16 seed bytes, unlike the
			// big-endian data packing.
			int val = seedBytes[i++] & 0xff;
			val |= (seedBytes[i++] & 0xff) << 8;
			val |= (seedBytes[i++] & 0xff) << 16;
			val |= (seedBytes[i++] & 0xff) << 24;
			key[k++] = val;
		}
	}

	private static byte[] seedBytes() {
		return longToBytes(getSeed());
	}

}
