package com.beltalia.slotlock;

import com.beltalia.slotlock.mixin.HandledScreenAccessor;

import net.minecraft.class_1041;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

/**
 * Przytrzymanie U przez 2s nad slotem ekwipunku gracza laduje slot; potem przez 5s PPM przelacza blokade
 * (obsluga klikniecia w HandledScreenMixin). Puszczenie U kasuje samo ladowanie.
 */
public final class DolarSlotLockHoldState {
	private DolarSlotLockHoldState() {
	}

	/**
	 * Worked example: U is held from t=0 to t=3000. The slot is primed at t=2000, and the primed
	 * time is refreshed on every held tick, so it stays ready until t=8000.
	 */
	private static final long HOLD_MS = 2000L;

	private static long chargeStartMs;
	private static int chargeSlotIndex = -1;

	/**
	 * The hit box is the 16x16 slot grown by one pixel on each side. A slot at x=8 accepts 7 <= px
	 * < 25.
	 */
	public static boolean isMouseOverSlot(int guiLeft, int guiTop, class_1735 slot, double mouseX, double mouseY) {
		double px = mouseX - guiLeft;
		double py = mouseY - guiTop;
		int x = slot.field_7873;
		int y = slot.field_7872;
		int w = 16;
		int h = 16;
		return px >= x - 1 && px < x + w + 1 && py >= y - 1 && py < y + h + 1;
	}

	/**
	 * This scales the raw cursor by the ratio of the two window sizes so it matches slot
	 * coordinates. For example, 960 * 480 / 1920 = 240.
	 */
	private static void scaleMouse(class_310 client, class_1041 window, double[] outXY) {
		outXY[0] = client.field_1729.method_1603() * window.method_4486() / window.method_4480();
		outXY[1] = client.field_1729.method_1604() * window.method_4502() / window.method_4507();
	}

	/** Slot ekwipunku gracza pod kursorem (stan screenu). */
	public static class_1735 findHoveredPlayerInventorySlot(class_310 client) {
		if (client == null || client.field_1755 == null) {
			return null;
		}
		if (!(client.field_1755 instanceof class_465<?>)) {
			return null;
		}
		class_1041 window = client.method_22683();
		if (window == null) {
			return null;
		}
		double[] xy = new double[2];
		scaleMouse(client, window, xy);
		HandledScreenAccessor acc = (HandledScreenAccessor) client.field_1755;
		int guiLeft = acc.dolarSlotLock_getGuiLeft();
		int guiTop = acc.dolarSlotLock_getGuiTop();
		class_1735 found = null;
		// The loop keeps the last match, so where the one-pixel margins overlap, the later slot in
		// the handler list wins.
		for (class_1735 slot : acc.dolarSlotLock_getHandler().field_7761) {
			if (isMouseOverSlot(guiLeft, guiTop, slot, xy[0], xy[1]) && slot.field_7871 instanceof class_1661) {
				found = slot;
			}
		}
		return found;
	}

	private static final long PRIMED_GRACE_MS = 5000L;
	private static int primedSlotIndex = -1;
	private static long primedUntilMs;

	public static void update(class_310 client) {
		long now = System.currentTimeMillis();
		if (primedSlotIndex != -1 && now > primedUntilMs) {
			primedSlotIndex = -1;
			primedUntilMs = 0;
		}

		// Without a window only the charge is dropped. A primed slot then expires only by time.
		if (client == null || client.method_22683() == null) {
			clearChargeOnly();
			return;
		}

		long handle = client.method_22683().method_4490();
		boolean uDown = GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_U) == GLFW.GLFW_PRESS;
		// Releasing U keeps a primed slot ready for its grace period. This is what lets the right
		// click happen after letting go.
		if (!uDown) {
			clearChargeOnly();
			return;
		}

		// With U held and no handled screen open, the charge is left as it is. Reopening over the
		// same slot continues from the old start time.
		if (!(client.field_1755 instanceof class_465<?>)) {
			return;
		}

		class_1735 hoveredPlayer = findHoveredPlayerInventorySlot(client);
		if (hoveredPlayer != null) {
			int idx = hoveredPlayer.method_34266();
			// Off-hand index 40 never charges.
			if (idx == 40) {
				clearChargeOnly();
				return;
			}
			// Ladowanie ZAWSZE — niezaleznie od tego czy primed aktywny.
			if (chargeSlotIndex != idx) {
				chargeStartMs = now;
				chargeSlotIndex = idx;
				// Reset primed tylko jesli startujemy NA INNY slot niz primed.
				if (primedSlotIndex != idx) {
					primedSlotIndex = -1;
					primedUntilMs = 0;
				}
			}
			// Sprawdz czy charge osiagnal 2s -> ustaw primed.
			long elapsed = now - chargeStartMs;
			// This runs on every tick while U stays down past HOLD_MS, so the 5 s grace counts
			// from the last held tick.
			if (elapsed >= HOLD_MS) {
				primedSlotIndex = idx;
				primedUntilMs = now + PRIMED_GRACE_MS;
			}
		} else {
			// Over a slot outside the player inventory the charge is cleared. Over empty space it
			// is kept, so crossing a gap between slots does not restart it.
			class_1735 any = findHoveredAnySlot(client);
			if (any != null) {
				clearChargeOnly();
			}
		}
	}

	/**
	 * Primed state is deliberately left intact here.
	 */
	private static void clearChargeOnly() {
		chargeStartMs = 0;
		chargeSlotIndex = -1;
	}

	private static class_1735 findHoveredAnySlot(class_310 client) {
		if (!(client.field_1755 instanceof class_465<?>)) {
			return null;
		}
		class_1041 window = client.method_22683();
		double[] xy = new double[2];
		scaleMouse(client, window, xy);
		HandledScreenAccessor acc = (HandledScreenAccessor) client.field_1755;
		int guiLeft = acc.dolarSlotLock_getGuiLeft();
		int guiTop = acc.dolarSlotLock_getGuiTop();
		class_1735 found = null;
		for (class_1735 slot : acc.dolarSlotLock_getHandler().field_7761) {
			if (isMouseOverSlot(guiLeft, guiTop, slot, xy[0], xy[1])) {
				found = slot;
			}
		}
		return found;
	}

	/**
	 * This is called after each toggle, so the next toggle needs a fresh 2 s hold.
	 */
	public static void reset() {
		chargeStartMs = 0;
		chargeSlotIndex = -1;
		primedSlotIndex = -1;
		primedUntilMs = 0;
	}

	/** Czy slot jest gotowy do przelaczenia: primed po przytrzymaniu U >= 2s (wazne 5s) LUB U wciaz przytrzymane >= 2s. */
	public static boolean isReadyForPlayerSlot(int playerInventoryIndex) {
		if (playerInventoryIndex == 40) {
			return false;
		}
		long now = System.currentTimeMillis();
		// Primed (takze po puszczeniu U) — wazne przez 5s.
		if (primedSlotIndex == playerInventoryIndex && now <= primedUntilMs) {
			return true;
		}
		// U wciaz przytrzymane — sprawdz czy charge na TYM slocie >= 2s.
		if (chargeSlotIndex == playerInventoryIndex && chargeStartMs > 0 && (now - chargeStartMs) >= HOLD_MS) {
			return true;
		}
		return false;
	}

	/** 0..1 — postep ladowania LUB 1.0 gdy slot jest primed. */
	public static float getHoldProgress(int playerInventoryIndex) {
		if (playerInventoryIndex == 40) {
			return 0f;
		}
		long now = System.currentTimeMillis();
		// Pokaz 100% kiedy primed (potem znika po 5s auto).
		if (primedSlotIndex == playerInventoryIndex && now <= primedUntilMs) {
			return 1f;
		}
		if (chargeSlotIndex != playerInventoryIndex || chargeStartMs <= 0) {
			return 0f;
		}
		// Example: 500 ms into a charge gives 0.25, and anything past 2000 ms is capped at 1.
		return Math.min(1f, (now - chargeStartMs) / (float) HOLD_MS);
	}
}
