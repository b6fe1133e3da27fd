// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 {
	public final Map<class_2338, class_2680> blocks = new HashMap<>();

	public class_2680 method_8320(class_2338 pos) {
		// Unset positions give null; Minecraft gives a block state.
		return blocks.get(pos);
	}
}
