// Stand-in for Minecraft's InGameHud.
package net.minecraft;

public class class_329 {
	private final class_310 field_2035;

	public class_329(class_310 client) {
		this.field_2035 = client;
	}

	public void render(class_332 context) {
		method_1759(context, null);
	}

	/**
	 * Empty body, so no hotbar is drawn, unlike Minecraft's HUD.
	 */
	private void method_1759(class_332 context, class_9779 tickCounter) {
	}
}
