/*
 * After the hotbar is drawn, puts a lock icon on each locked index from 0 to 8, placed from the
 * window's size. Nothing is drawn when there is no player or no window.
 */
package com.beltalia.slotlock.mixin;

import com.beltalia.slotlock.DolarSlotLockManager;
import com.beltalia.slotlock.DolarSlotLockRender;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {
	@Shadow
	@Final
	private class_310 field_2035;

	@Inject(method = "renderHotbar", at = @At("TAIL"))
	private void dolarSlotLock_renderHotbarLocks(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
		if (field_2035.field_1724 == null || field_2035.method_22683() == null) {
			return;
		}
		int sw = field_2035.method_22683().method_4486();
		int sh = field_2035.method_22683().method_4502();
		context.method_51448().method_22903();
		context.method_51448().method_46416(0f, 0f, 200f);
		for (int i = 0; i < 9; i++) {
			if (DolarSlotLockManager.isLocked(i)) {
				// Starts 91 left of centre, steps 20 per index and adds 3; a method_4486 width of
				// 320 with i = 2 gives 160 - 91 + 40 + 3 = 112.
				int x = sw / 2 - 91 + i * 20 + 3;
				// 19 above the method_4502 height, the same for every index.
				int y = sh - 19;
				DolarSlotLockRender.drawLockOnSlot(context, x, y);
			}
		}
		context.method_51448().method_22909();
	}
}
