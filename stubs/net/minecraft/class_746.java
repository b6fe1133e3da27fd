// Stand-in for Minecraft's ClientPlayerEntity.
package net.minecraft;

public class class_746 extends class_1657 {
	public class_2561 actionBar;

	public void method_7353(class_2561 message, boolean overlay) {
		// Messages meant for chat are dropped, unlike in the game, which shows them in the chat.
		if (overlay) {
			actionBar = message;
		}
	}
}
