/*
 * Draws the lock icon from dolar_slotlock:textures/gui/slot_lock.png over a slot, scaling the
 * 32-pixel texture to a 16-pixel icon. Before drawing, it calls method_4527(false, false) on that
 * texture once and remembers this in a static flag.
 */
package com.beltalia.slotlock;

import net.minecraft.class_1044;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class DolarSlotLockRender {
	private DolarSlotLockRender() {
	}

	public static final class_2960 SLOT_LOCK_TEXTURE = class_2960.method_60655("dolar_slotlock", "textures/gui/slot_lock.png");
	public static final int LOCK_ICON_SIZE = 16;
	public static final int LOCK_TEXTURE_PX = 32;

	/**
	 * Set only once the texture lookup succeeds, so a texture that is not yet available is tried
	 * again on every draw.
	 */
	private static boolean lockTextureNearestFilter;

	public static void ensureLockTextureNearest(class_310 client) {
		if (lockTextureNearestFilter || client == null) {
			return;
		}
		class_1044 texture = client.method_1531().method_4619(SLOT_LOCK_TEXTURE);
		if (texture == null) {
			return;
		}
		texture.method_4527(false, false);
		lockTextureNearestFilter = true;
	}

	public static void drawLockOnSlot(class_332 context, int slotX, int slotY) {
		class_310 client = class_310.method_1551();
		ensureLockTextureNearest(client);
		// Right-aligns the icon in the 16-wide slot; with LOCK_ICON_SIZE at 16 the offset is 0, so
		// ix equals slotX.
		int ix = slotX + 16 - LOCK_ICON_SIZE;
		// 16 / 32 gives 0.5, so drawing the full 32x32 region at this scale covers 16x16.
		float scale = LOCK_ICON_SIZE / (float) LOCK_TEXTURE_PX;
		context.method_51448().method_22903();
		context.method_51448().method_46416(ix, slotY, 0f);
		context.method_51448().method_22905(scale, scale, 1f);
		context.method_25290(class_1921::method_62277, SLOT_LOCK_TEXTURE, 0, 0, 0f, 0f, LOCK_TEXTURE_PX, LOCK_TEXTURE_PX, LOCK_TEXTURE_PX, LOCK_TEXTURE_PX);
		context.method_51448().method_22909();
	}
}
