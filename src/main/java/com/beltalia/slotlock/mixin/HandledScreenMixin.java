/*
 * Hooks container screens to toggle locks, block clicks on locked slots, draw overlays and mark
 * the hovered slot for tooltips. A right click toggles a player-inventory slot only when
 * DolarSlotLockHoldState reports it ready. Both click hooks call update before the final readiness
 * check and reset the state after toggling. Rendering calls update every frame and then draws lock
 * icons and charge progress. The tooltip slot is set at the head of drawMouseoverTooltip and
 * cleared at its tail, bracketing the callback in DolarSlotLockClient.
 */
package com.beltalia.slotlock.mixin;

import com.beltalia.slotlock.DolarSlotLockHoldState;
import com.beltalia.slotlock.DolarSlotLockManager;
import com.beltalia.slotlock.DolarSlotLockRender;
import com.beltalia.slotlock.DolarSlotLockTooltipTarget;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
public abstract class HandledScreenMixin {
	/**
	 * Added to each slot's field_7873 and field_7872 to get drawing positions.
	 */
	@Shadow
	protected int field_2776;
	@Shadow
	protected int field_2800;
	/**
	 * Passed to DolarSlotLockTooltipTarget when the tooltip starts; it may be null.
	 */
	@Shadow
	@Nullable
	protected class_1735 field_2787;
	@Shadow
	@Final
	protected class_1703 field_2797;

	/**
	 * Runs before the screen handles the click, so a toggle can consume the right click before any
	 * slot action begins.
	 */
	@Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
	private void dolarSlotLock_mouseClickedHead(double mouseX, double mouseY, int button,
			CallbackInfoReturnable<Boolean> cir) {
		if (button != GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
			return;
		}
		class_310 client = class_310.method_1551();
		// Updating first lets a charge that has just reached HOLD_MS count even if no tick has run
		// since.
		DolarSlotLockHoldState.update(client);
		class_1735 slot = DolarSlotLockHoldState.findHoveredPlayerInventorySlot(client);
		if (slot == null) {
			return;
		}
		int idx = slot.method_34266();
		// Slot 40 (off-hand) — pomin calkowicie, vanilla obsluguje klik normalnie.
		if (idx == 40) {
			return;
		}
		if (!DolarSlotLockHoldState.isReadyForPlayerSlot(idx)) {
			return;
		}
		DolarSlotLockManager.toggleLock(idx);
		// The reset clears both charge and primed state, so a later click inside the grace window
		// cannot flip the slot back.
		DolarSlotLockHoldState.reset();
		if (client.field_1724 != null) {
			boolean locked = DolarSlotLockManager.isLocked(idx);
			client.field_1724.method_7353(class_2561.method_43470(locked
					? "\u00a76[Dolar-SlotLock] \u00a7aZablokowano slot"
					: "\u00a76[Dolar-SlotLock] \u00a7cOdblokowano slot"), true);
		}
		// Returning true and cancelling keeps the screen from turning this click into a slot
		// action.
		cir.setReturnValue(true);
		cir.cancel();
	}

	/**
	 * Readiness is checked before update and again after it, so a toggle happens only when the
	 * slot is ready both times.
	 */
	@Inject(method = "onMouseClick(Lnet/minecraft/screen/slot/Slot;IILnet/minecraft/screen/slot/SlotActionType;)V", at = @At("HEAD"), cancellable = true)
	private void dolarSlotLock_onSlotClick(@Nullable class_1735 slot, int slotId, int button, class_1713 actionType,
			CallbackInfo ci) {
		// PPM na naladowanym slocie ekwipunku gracza (poza off-hand) przelacza blokade.
		if (slot != null && slot.method_34266() != 40 && button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && actionType == class_1713.field_7790
				&& slot.field_7871 instanceof class_1661 && DolarSlotLockHoldState.isReadyForPlayerSlot(slot.method_34266())) {
			DolarSlotLockHoldState.update(class_310.method_1551());
			if (DolarSlotLockHoldState.isReadyForPlayerSlot(slot.method_34266())) {
				DolarSlotLockManager.toggleLock(slot.method_34266());
				DolarSlotLockHoldState.reset();
				class_310 cl = class_310.method_1551();
				if (cl.field_1724 != null) {
					boolean locked = DolarSlotLockManager.isLocked(slot.method_34266());
					cl.field_1724.method_7353(class_2561.method_43470(locked
							? "\u00a76[Dolar-SlotLock] \u00a7aZablokowano slot"
							: "\u00a76[Dolar-SlotLock] \u00a7cOdblokowano slot"), true);
				}
				ci.cancel();
				return;
			}
		}

		// Any click on a locked player-inventory slot is dropped, whatever the button or action
		// type.
		if (slot != null && DolarSlotLockManager.isSlotLocked(slot)) {
			ci.cancel();
			return;
		}
		// For class_1713.field_7791, button values 0 to 8 are used directly as lock indices. For
		// example, button 4 with index 4 locked cancels even when the clicked slot is unlocked.
		if (actionType == class_1713.field_7791) {
			if (button >= 0 && button < 9 && DolarSlotLockManager.isLocked(button)) {
				ci.cancel();
			}
		}
	}

	/**
	 * TAIL injection, so the overlays are drawn after the screen's own content.
	 */
	@Inject(method = "render", at = @At("TAIL"))
	private void dolarSlotLock_onRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		DolarSlotLockHoldState.update(client);

		context.method_51448().method_22903();
		// Applies an offset of 300 on the third axis to everything drawn until method_22909 below.
		context.method_51448().method_46416(0f, 0f, 300f);

		for (class_1735 slot : field_2797.field_7761) {
			if (DolarSlotLockManager.isSlotLocked(slot)) {
				DolarSlotLockRender.drawLockOnSlot(context, field_2776 + slot.field_7873, field_2800 + slot.field_7872);
			}
		}

		// Progress is drawn only for a hovered player-inventory slot other than 40;
		// getHoldProgress returns 0 for a slot that is neither charging nor primed, so nothing is
		// drawn.
		class_1735 under = DolarSlotLockHoldState.findHoveredPlayerInventorySlot(client);
		if (under != null && under.method_34266() != 40) {
			float p = DolarSlotLockHoldState.getHoldProgress(under.method_34266());
			if (p > 0f) {
				dolarSlotLock_drawProgress(context, field_2776 + under.field_7873, field_2800 + under.field_7872, p);
			}
		}
		context.method_51448().method_22909();
	}

	@Inject(method = "drawMouseoverTooltip", at = @At("HEAD"))
	private void dolarSlotLock_tooltipHead(class_332 context, int x, int y, CallbackInfo ci) {
		DolarSlotLockTooltipTarget.set(field_2787);
	}

	@Inject(method = "drawMouseoverTooltip", at = @At("TAIL"))
	private void dolarSlotLock_tooltipTail(class_332 context, int x, int y, CallbackInfo ci) {
		DolarSlotLockTooltipTarget.set(null);
	}

	@Unique
	private void dolarSlotLock_drawProgress(class_332 context, int x, int y, float progress) {
		// The fill grows from the bottom: progress 0.5 gives 8, covering y+8 to y+16. The cast
		// truncates, so 0.06 gives 0 and draws nothing.
		int fillHeight = (int) (16f * progress);
		int color = progress >= 1f ? 0x6000FF00 : 0x60FFAA00;
		context.method_25294(x, y + 16 - fillHeight, x + 16, y + 16, color);

		// At full progress, four 1-pixel bars frame the 16x16 slot.
		if (progress >= 1f) {
			context.method_25294(x, y, x + 16, y + 1, 0xFF00FF00);
			context.method_25294(x, y + 15, x + 16, y + 16, 0xFF00FF00);
			context.method_25294(x, y, x + 1, y + 16, 0xFF00FF00);
			context.method_25294(x + 15, y, x + 16, y + 16, 0xFF00FF00);
		}
	}
}
