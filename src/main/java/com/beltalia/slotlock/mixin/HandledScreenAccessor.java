/*
 * Exposes the screen's x, y and handler fields so DolarSlotLockHoldState can find hovered slots
 * from outside the screen class.
 */
package com.beltalia.slotlock.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface HandledScreenAccessor {
	@Accessor("x")
	int dolarSlotLock_getGuiLeft();

	@Accessor("y")
	int dolarSlotLock_getGuiTop();

	@Accessor("handler")
	class_1703 dolarSlotLock_getHandler();
}
