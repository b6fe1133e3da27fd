package com.beltalia.slotlock;

import net.minecraft.class_1735;

import org.jetbrains.annotations.Nullable;

/**
 * Slot pod kursorem podczas rysowania tooltipa w HandledScreen — do dopinania linii w {@link com.beltalia.slotlock.DolarSlotLockClient}.
 */
public final class DolarSlotLockTooltipTarget {
	private DolarSlotLockTooltipTarget() {
	}

	/**
	 * This is set at the start of tooltip drawing and cleared at its end. Outside that window
	 * get() returns null, so those tooltips get no lock line.
	 */
	@Nullable
	private static class_1735 current;

	public static void set(@Nullable class_1735 slot) {
		current = slot;
	}

	@Nullable
	public static class_1735 get() {
		return current;
	}
}
