// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
	private final class_1661 inventory = new class_1661();

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1799 method_5998(class_1268 hand) {
		return inventory.method_5438(hand == class_1268.field_5808 ? inventory.field_7545 : 40);
	}

	/**
	 * Empty here; the game's client player shows the message in chat, or above the hotbar when
	 * overlay is set.
	 */
	public void method_7353(class_2561 message, boolean overlay) {
	}
}
