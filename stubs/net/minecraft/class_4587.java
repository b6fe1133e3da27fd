// Stand-in for Minecraft's MatrixStack: each entry is {x, y, z, scaleX, scaleY}.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class class_4587 {
	private final Deque<float[]> stack = new ArrayDeque<>(List.of(new float[] {0, 0, 0, 1, 1}));

	public float[] peek() {
		return stack.peek();
	}

	public void method_22903() {
		stack.push(peek().clone());
	}

	public void method_22909() {
		stack.pop();
	}

	public void method_46416(float x, float y, float z) {
		float[] m = peek();
		m[0] += m[3] * x;
		m[1] += m[4] * y;
		m[2] += z;
	}

	public void method_22905(float x, float y, float z) {
		// The z factor is ignored; a real MatrixStack also scales z.
		peek()[3] *= x;
		peek()[4] *= y;
	}
}
