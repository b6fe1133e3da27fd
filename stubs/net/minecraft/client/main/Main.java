// Stand-in for Minecraft's game start: builds the client, has the loader call the client entrypoints, then plays the
// player's actions read from standard input, one a line, and prints what each changed.
package net.minecraft.client.main;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;

import net.fabricmc.loader.impl.StandInClassLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1533;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_2387;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3922;
import net.minecraft.class_3962;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_465;
import net.minecraft.class_4969;
import net.minecraft.class_746;
import net.minecraft.class_7714;
import net.minecraft.class_8168;

import org.lwjgl.glfw.GLFW;

public class Main {
	private static final Map<String, Supplier<class_2248>> BLOCKS = Map.of("flower_pot", class_2362::new, "jukebox", class_2387::new,
			"composter", class_3962::new, "campfire", class_3922::new, "chiseled_bookshelf", class_7714::new,
			"respawn_anchor", class_4969::new, "decorated_pot", class_8168::new);
	private static Robot hand;
	private static class_1703 handler;
	private static int left;
	private static int top;

	public static void main(String[] args) throws Exception {
		// Only a --gameDir given as the first argument is read, unlike the game, which parses its
		// options in any order.
		start(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : ""));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.strip().equals("quit"); line = in.readLine()) {
			try {
				System.out.print(act(line));
			} catch (Exception e) {
				System.out.println("error: " + e.getMessage());
			}
		}
		System.exit(0);
	}

	public static void start(Path gameDir) throws Exception {
		StandInClassLoader.gameDir = gameDir;
		new class_310();
		StandInClassLoader.callClientEntrypoints();
		hand = new Robot();
		// GLFW drops a press that comes with the same X time as the release before it.
		hand.setAutoDelay(10);
	}

	public static String act(String line) throws Exception {
		class_310 client = class_310.method_1551();
		class_1661 inventory = client.field_1724.method_31548();
		String[] a = line.strip().split("\\s+");
		List<String> before = state(client);
		String said = switch (a[0]) {
			case "give" -> {
				inventory.method_5447(Integer.parseInt(a[1]), new class_1799(a[2], a.length > 3 ? Integer.parseInt(a[3]) : 1));
				yield "";
			}
			case "select" -> {
				inventory.field_7545 = hotbar(a[1]);
				yield "";
			}
			case "open" -> {
				client.field_1755 = inventoryScreen(inventory, client.method_22683());
				yield "";
			}
			case "close" -> {
				client.field_1755 = null;
				yield "";
			}
			case "hover" -> hover(client, a);
			case "key" -> {
				if (!a[1].equals("u")) {
					throw new IllegalArgumentException("only the U key is played");
				}
				if (choice(a[2], "down", "up") == 0) {
					hand.keyPress(KeyEvent.VK_U);
				} else {
					hand.keyRelease(KeyEvent.VK_U);
				}
				yield "U " + a[2] + "\n";
			}
			case "wait" -> {
				for (long ticks = Long.parseLong(a[1]) / 50; ticks > 0; ticks--) {
					Thread.sleep(50);
					client.tick();
				}
				yield "";
			}
			case "click" -> {
				double toScaled = (double) client.method_22683().method_4486() / client.method_22683().method_4480();
				screen(client).method_25402(client.field_1729.x * toScaled, client.field_1729.y * toScaled, choice(a[1], "left", "right"));
				yield "";
			}
			case "numkey" -> {
				screen(client).method_25404(GLFW.GLFW_KEY_1 + hotbar(a[1]), 0, 0);
				yield "";
			}
			case "drop", "swaphands" -> {
				(a[0].equals("drop") ? client.field_1690.field_1869 : client.field_1690.field_1831).timesPressed++;
				client.tick();
				yield "";
			}
			case "use" -> line.strip() + ": " + use(client, a) + "\n";
			case "show" -> show(client);
			default -> throw new IllegalArgumentException("unknown action " + a[0]);
		};
		List<String> after = state(client);
		StringBuilder out = new StringBuilder(said);
		for (int i = 0; i < after.size(); i++) {
			if (!after.get(i).equals(before.get(i))) {
				out.append(after.get(i)).append('\n');
			}
		}
		return out.toString();
	}

	private static int choice(String word, String... options) {
		int index = Arrays.asList(options).indexOf(word);
		if (index < 0) {
			throw new IllegalArgumentException("expected one of " + String.join(", ", options) + ", not " + word);
		}
		return index;
	}

	private static int hotbar(String word) {
		int index = Integer.parseInt(word);
		if (index < 0 || index > 8) {
			throw new IllegalArgumentException("hotbar index is 0-8");
		}
		return index;
	}

	private static class_465<?> screen(class_310 client) {
		if (client.field_1755 instanceof class_465<?> screen) {
			return screen;
		}
		throw new IllegalStateException("no screen open");
	}

	// The player's inventory screen: 2x2 crafting grid, main rows, hotbar and off hand, as laid out in the game.
	private static class_465<?> inventoryScreen(class_1661 inventory, class_1041 window) {
		class_1799[] grid = new class_1799[4];
		Arrays.fill(grid, class_1799.field_8037);
		class_1263 crafting = new class_1263() {
			public class_1799 method_5438(int slot) {
				return grid[slot];
			}

			public void method_5447(int slot, class_1799 stack) {
				grid[slot] = stack;
			}
		};
		handler = new class_1703() {};
		for (int i = 0; i < 4; i++) {
			handler.field_7761.add(new class_1735(crafting, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
		}
		for (int i = 9; i < 36; i++) {
			handler.field_7761.add(new class_1735(inventory, i, 8 + i % 9 * 18, 66 + i / 9 * 18));
		}
		for (int i = 0; i < 9; i++) {
			handler.field_7761.add(new class_1735(inventory, i, 8 + i * 18, 142));
		}
		handler.field_7761.add(new class_1735(inventory, 40, 77, 62));
		left = (window.method_4486() - 176) / 2;
		top = (window.method_4502() - 166) / 2;
		return new class_465<>(handler, left, top) {};
	}

	private static String hover(class_310 client, String[] a) {
		screen(client);
		int x = left;
		int y = top;
		if (a[1].equals("at")) {
			x += Integer.parseInt(a[2]);
			y += Integer.parseInt(a[3]);
		} else {
			boolean craft = a[1].equals("craft");
			int index = Integer.parseInt(a[craft ? 2 : 1]);
			class_1735 slot = handler.field_7761.stream()
					.filter(s -> s.method_34266() == index && s.field_7871 instanceof class_1661 != craft)
					.findFirst().orElseThrow(() -> new IllegalArgumentException("no such slot on the screen"));
			x += slot.field_7873 + 8;
			y += slot.field_7872 + 8;
		}
		int scale = client.method_22683().method_4480() / client.method_22683().method_4486();
		client.field_1729.x = x * scale;
		client.field_1729.y = y * scale;
		client.render();
		return "mouse at " + x + "," + y + "\n";
	}

	private static Object use(class_310 client, String[] a) {
		class_746 player = client.field_1724;
		class_1268 used = a[a.length - 1].equals("offhand") ? class_1268.field_5810 : class_1268.field_5808;
		if (choice(a[1], "block", "entity") == 0) {
			class_2338 pos = new class_2338();
			player.world.blocks.put(pos, new class_2680(BLOCKS.getOrDefault(a[2], class_2248::new).get()));
			return client.interactionManager.method_2896(player, used, new class_3965(pos));
		}
		class_1297 entity = choice(a[2], "item_frame", "armor_stand") == 0 ? new class_1533() : new class_1531();
		return a.length > 3 && a[3].equals("at")
				? client.interactionManager.method_2917(player, entity, new class_3966(), used)
				: client.interactionManager.method_2905(player, entity, used);
	}

	private static String show(class_310 client) {
		StringBuilder out = new StringBuilder();
		client.lastFrame.drawn.forEach(drawn -> out.append(drawn).append('\n'));
		client.lastFrame.tooltip.forEach(line -> out.append("tooltip: ").append(line).append('\n'));
		state(client).stream().filter(line -> !line.endsWith(": empty")).forEach(line -> out.append(line).append('\n'));
		return out.toString();
	}

	private static List<String> state(class_310 client) {
		class_1661 inventory = client.field_1724.method_31548();
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < 41; i++) {
			lines.add("slot " + i + ": " + inventory.method_5438(i));
		}
		lines.add("selected: " + inventory.field_7545);
		lines.add("screen: " + (client.field_1755 == null ? "none" : "inventory"));
		lines.add("cursor: " + (handler == null ? class_1799.field_8037 : handler.cursorStack));
		lines.add("action bar: " + Objects.toString(client.field_1724.actionBar, "none"));
		return lines;
	}
}
