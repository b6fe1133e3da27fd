// Stand-in for Minecraft's Window: a real GLFW window with no GL context.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_1041 {
	private final long handle;
	private final int width;
	private final int height;
	private final int scale;

	public class_1041(int width, int height, int scale) {
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW could not start; is DISPLAY set?");
		}
		GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
		this.handle = GLFW.glfwCreateWindow(width, height, "Minecraft 1.21.4", 0, 0);
		this.width = width;
		this.height = height;
		this.scale = scale;
	}

	public int method_4486() {
		// Integer division floors here; Minecraft's Window rounds a fractional scaled size up.
		return width / scale;
	}

	public int method_4480() {
		return width;
	}

	public int method_4502() {
		return height / scale;
	}

	public int method_4507() {
		return height;
	}

	public long method_4490() {
		return handle;
	}
}
