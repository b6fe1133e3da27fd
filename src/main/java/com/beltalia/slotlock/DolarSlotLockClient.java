/*
 * Client entry point: loads saved locks, then registers two handlers. One runs
 * DolarSlotLockHoldState.update at the start of every client tick. The other adds one tooltip line
 * when the hovered slot is locked. That line depends on DolarSlotLockTooltipTarget, which
 * HandledScreenMixin sets only while drawMouseoverTooltip runs, so tooltips drawn at any other
 * time get nothing.
 */
package com.beltalia.slotlock;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class DolarSlotLockClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Locks are loaded before either handler is registered, so the first tick and the first
		// tooltip already see the saved state.
		DolarSlotLockManager.load();

		ClientTickEvents.START_CLIENT_TICK.register(DolarSlotLockHoldState::update);

		ItemTooltipCallback.EVENT.register(DolarSlotLockClient::onItemTooltip);
	}

	private static void onItemTooltip(class_1799 stack, class_1792.class_9635 tooltipContext, class_1836 type, List<class_2561> lines) {
		class_1735 slot = DolarSlotLockTooltipTarget.get();
		if (slot == null) {
			return;
		}
		if (!DolarSlotLockManager.isSlotLocked(slot)) {
			return;
		}
		if (stack.method_7960()) {
			return;
		}
		// The line is added only when the tooltip's stack passes class_1799.method_7973 against
		// the slot's own stack, so other stacks drawn during the same tooltip call are skipped.
		if (!class_1799.method_7973(stack, slot.method_7677())) {
			return;
		}
		lines.add(class_2561.method_43470("Slot jest zablokowany").method_27692(class_124.field_1061));
	}
}
