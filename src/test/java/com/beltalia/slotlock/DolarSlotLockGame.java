/*
 * Starts one client for the whole run from a temp game dir that holds a legacy slotlock.json with
 * [2,40,5]. It records the first frame and the saved config, and offers play, config and fresh to
 * drive and reset that shared client.
 */
package com.beltalia.slotlock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import com.google.gson.JsonParser;

import net.minecraft.client.main.Main;

/** One game for the run, started on a game dir that holds only the legacy config. */
final class DolarSlotLockGame {
	static final String LOCK = "texture dolar_slotlock:textures/gui/slot_lock.png at ";
	static final Path CONFIG;
	static final String START_FRAME;
	static final String START_CONFIG;

	static {
		try {
			Path dir = Files.createTempDirectory("slotlock");
			CONFIG = Files.createDirectories(dir.resolve("config"));
			Files.writeString(CONFIG.resolve("slotlock.json"), "{\"lockedSlots\":[2,40,5]}");
			Main.start(dir);
			// Captured once at class load, so the startup checks hold in any test order.
			START_FRAME = play("wait 50", "show");
			START_CONFIG = config();
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static String play(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			try {
				out.append(Main.act(line));
			} catch (Exception e) {
				throw new AssertionError(line, e);
			}
		}
		return out.toString();
	}

	static String config() throws Exception {
		return JsonParser.parseString(Files.readString(CONFIG.resolve("dolar_slotlock.json"))).getAsJsonObject().get("lockedSlots").toString();
	}

	/** Empty inventory, no screen, hotbar 0 selected, and exactly these slots locked through the config file. */
	static void fresh(int... locked) throws Exception {
		// Arrays.toString yields a JSON array, e.g. fresh(9, 0) writes [9, 0]; load runs after the
		// write so the manager reads it.
		Files.writeString(CONFIG.resolve("dolar_slotlock.json"), "{\"lockedSlots\":" + Arrays.toString(locked) + "}");
		DolarSlotLockManager.load();
		play("close", "select 0");
		for (int i = 0; i < 41; i++) {
			// Count 0 makes a stack empty, so this clears all 41 slots.
			play("give " + i + " air 0");
		}
	}
}
