// Stand-in for Minecraft's ClientPlayerInteractionManager: a non-empty hand is used with success.
package net.minecraft;

public class class_636 {
	public class_1269 method_2917(class_1657 player, class_1297 entity, class_3966 hitResult, class_1268 hand) {
		return use(player, hand);
	}

	public class_1269 method_2905(class_1657 player, class_1297 entity, class_1268 hand) {
		return use(player, hand);
	}

	public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
		return use(player, hand);
	}

	/**
	 * The entity, block and hit result are ignored here, unlike in the game.
	 */
	private static class_1269 use(class_1657 player, class_1268 hand) {
		return player.method_5998(hand).method_7960() ? class_1269.field_5811 : class_1269.field_5812;
	}
}
