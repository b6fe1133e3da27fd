// Stand-in for Minecraft's HandledScreen: picks up, swaps with the hotbar and shows a tooltip.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

import org.lwjgl.glfw.GLFW;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2776;
	protected int field_2800;
	protected class_1735 field_2787;
	protected final T field_2797;

	protected class_465(T handler, int x, int y) {
		this.field_2797 = handler;
		this.field_2776 = x;
		this.field_2800 = y;
	}

	private class_1735 slotAt(double mouseX, double mouseY) {
		for (class_1735 slot : field_2797.field_7761) {
			double px = mouseX - field_2776 - slot.field_7873;
			double py = mouseY - field_2800 - slot.field_7872;
			if (px >= -1 && px < 17 && py >= -1 && py < 17) {
				return slot;
			}
		}
		return null;
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		class_1735 slot = slotAt(mouseX, mouseY);
		if (slot == null) {
			return false;
		}
		method_2383(slot, field_2797.field_7761.indexOf(slot), button, class_1713.field_7790);
		return true;
	}

	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Reads digits from the key code, not from the hotbar key bindings.
		int hotbar = keyCode - GLFW.GLFW_KEY_1;
		if (field_2787 == null || hotbar < 0 || hotbar > 8) {
			return false;
		}
		method_2383(field_2787, field_2797.field_7761.indexOf(field_2787), hotbar, class_1713.field_7791);
		return true;
	}

	protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
		class_1799 stack = slot.method_7677();
		if (actionType == class_1713.field_7790) {
			// Any button swaps the whole stack with the cursor, locally; Minecraft picks up half
			// on right click and sends clicks through the interaction manager.
			slot.setStack(field_2797.cursorStack);
			field_2797.cursorStack = stack;
		} else if (actionType == class_1713.field_7791) {
			class_1661 inventory = class_310.method_1551().field_1724.method_31548();
			slot.setStack(inventory.method_5438(button));
			inventory.method_5447(button, stack);
		}
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		field_2787 = slotAt(mouseX, mouseY);
		method_2380(context, mouseX, mouseY);
	}

	protected void method_2380(class_332 context, int x, int y) {
		// The tooltip shows even while the cursor holds a stack, which Minecraft skips.
		if (field_2787 == null || field_2787.method_7677().method_7960()) {
			return;
		}
		class_1799 stack = field_2787.method_7677();
		List<class_2561> lines = new ArrayList<>(List.of(class_2561.method_43470(stack.item)));
		ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
		context.tooltip = lines;
	}
}
