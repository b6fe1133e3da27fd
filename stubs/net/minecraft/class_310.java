// Stand-in for Minecraft's MinecraftClient: ticks input and renders frames into a recording DrawContext.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.lwjgl.glfw.GLFW;

public class class_310 {
	private static class_310 instance;
	public class_746 field_1724 = new class_746();
	public final class_315 field_1690 = new class_315();
	public class_437 field_1755;
	public final class_312 field_1729 = new class_312();
	private final class_1041 window = new class_1041(854, 480, 2);
	private final class_1060 textureManager = new class_1060();
	public final class_329 inGameHud = new class_329(this);
	public final class_636 interactionManager = new class_636();
	public class_332 lastFrame = new class_332();

	public class_310() {
		instance = this;
		field_1724.world = new class_1937() {};
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return window;
	}

	public class_1060 method_1531() {
		return textureManager;
	}

	private void method_1508() {
		class_1661 inventory = field_1724.method_31548();
		int selected = inventory.field_7545;
		while (field_1690.field_1869.method_1436()) {
			// Empties the whole slot; Minecraft's drop key drops one item unless Ctrl is held.
			inventory.method_5447(selected, class_1799.field_8037);
		}
		while (field_1690.field_1831.method_1436()) {
			class_1799 main = inventory.method_5438(selected);
			// Swaps locally; Minecraft asks the server to swap hands.
			inventory.method_5447(selected, inventory.method_5438(40));
			inventory.method_5447(40, main);
		}
	}

	public void tick() {
		GLFW.glfwPollEvents();
		ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
		method_1508();
		render();
	}

	public void render() {
		lastFrame = new class_332();
		inGameHud.render(lastFrame);
		if (field_1755 instanceof class_465<?> screen) {
			double toScaled = (double) window.method_4486() / window.method_4480();
			screen.method_25394(lastFrame, (int) (field_1729.x * toScaled), (int) (field_1729.y * toScaled), 0f);
		}
	}
}
