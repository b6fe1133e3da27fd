// Stand-in for Minecraft's TextureManager: a texture for each PNG under assets/ on the class path.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
	private final Map<class_2960, class_1044> textures = new HashMap<>();

	public class_1044 method_4619(class_2960 id) {
		return textures.computeIfAbsent(id, key -> getClass().getResource("/assets/" + key.namespace() + "/" + key.path()) == null
				? null : new class_1044() {});
	}
}
