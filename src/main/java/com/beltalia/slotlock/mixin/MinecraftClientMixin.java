/*
 * Runs at the start of the target's handleInputEvents: when DolarSlotLockManager reports the
 * selected slot index as locked, it calls method_1436 on two key fields until each returns false,
 * consuming those queued inputs before the method body can act on them.
 */
package com.beltalia.slotlock.mixin;

import com.beltalia.slotlock.DolarSlotLockManager;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class MinecraftClientMixin {
    @Shadow
    @Nullable
    public class_746 field_1724;
    @Shadow
    public class_315 field_1690;

    @Inject(method = "handleInputEvents", at = @At("HEAD"))
    private void dolarSlotLock_consumeLockedKeys(CallbackInfo ci) {
        // With no player there is no slot to check, so input handling proceeds unchanged.
        if (this.field_1724 == null) {
            return;
        }

        // Drain pending presses of these key bindings while the selected slot is locked
        int selectedSlot = this.field_1724.method_31548().field_7545;
        if (DolarSlotLockManager.isLocked(selectedSlot)) {
            while (this.field_1690.field_1869.method_1436()) {
            }
        }

        // The second key gets its own lock check on the same slot index.
        if (DolarSlotLockManager.isLocked(selectedSlot)) {
            while (this.field_1690.field_1831.method_1436()) {
            }
        }
    }
}
