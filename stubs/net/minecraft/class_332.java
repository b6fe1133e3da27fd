// Stand-in for Minecraft's DrawContext: records what a frame draws, on screen after the matrix stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_332 {
	private final class_4587 matrices = new class_4587();
	public final List<String> drawn = new ArrayList<>();
	public List<class_2561> tooltip = List.of();

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		// Corners are recorded as given; Minecraft's fill swaps reversed corners first.
		record(String.format("fill %08X", color), x1, y1, x2 - x1, y2 - y1);
	}

	public void method_25290(Function<class_2960, class_1921> layers, class_2960 texture, int x, int y, float u, float v,
			int width, int height, int textureWidth, int textureHeight) {
		// u, v and the texture size are ignored.
		layers.apply(texture);
		record("texture " + texture, x, y, width, height);
	}

	private void record(String what, int x, int y, int width, int height) {
		float[] m = matrices.peek();
		drawn.add(String.format("%s at %.0f,%.0f size %.0fx%.0f z %.0f", what, m[0] + m[3] * x, m[1] + m[4] * y,
				m[3] * width, m[4] * height, m[2]));
	}
}
