/*
 * Drives the shared client with scripted commands and checks what the slot-lock mod shows and
 * blocks: startup migration of the legacy config, priming a slot by holding U, toggling locks,
 * lock icons and tooltips, and cancelled clicks, swaps, drops and uses. All tests but the first
 * reset with fresh() and then compare command output, recorded frames or the saved config.
 */
package com.beltalia.slotlock;

import static com.beltalia.slotlock.DolarSlotLockGame.LOCK;
import static com.beltalia.slotlock.DolarSlotLockGame.config;
import static com.beltalia.slotlock.DolarSlotLockGame.fresh;
import static com.beltalia.slotlock.DolarSlotLockGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DolarSlotLockFeaturesTest {
	@Test
	void loadReadsLegacyConfigAndWritesItUnderNewName() {
		// With no screen open, hotbar icons on the HUD sit 20 pixels apart from x 125, so slots 2
		// and 5 land at 165 and 225; the off hand, 40, is missing from the saved [2,5].
		assertTrue(DolarSlotLockGame.START_FRAME.contains(LOCK + "165,221"));
		assertTrue(DolarSlotLockGame.START_FRAME.contains(LOCK + "225,221"));
		assertEquals("[2,5]", DolarSlotLockGame.START_CONFIG);
	}

	@Test
	void holdingUChargesThenPrimesForFiveSeconds() throws Exception {
		fresh();
		play("give 3 diamond", "open", "hover 3", "key u down", "wait 1000");
		String charging = play("show");
		// Screen slot 3 is at x 133 + 3 × 18 = 187; after 1 s held, only the orange charge fill is
		// drawn.
		assertTrue(charging.contains("fill 60FFAA00 at 187,"));
		assertFalse(charging.contains("FF00FF00"));
		play("wait 1200", "key u up", "wait 1000");
		String primed = play("show");
		// After 2.2 s held, the slot is primed: a green overlay plus a 1-pixel bar at its right
		// edge, 187 + 15 = 202.
		assertTrue(primed.contains("fill 6000FF00 at 187,179 size 16x16"));
		assertTrue(primed.contains("fill FF00FF00 at 202,179 size 1x16"));
		// Release plus 1 s plus 4.5 s makes 5.5 s, past the five-second priming, so nothing is
		// filled.
		play("wait 4500");
		assertFalse(play("show").contains("fill"));
	}

	@Test
	void rightClickOnPrimedSlotTogglesLock() throws Exception {
		fresh();
		play("give 4 apple", "open", "hover 4", "key u down", "wait 2100", "key u up");
		assertEquals("action bar: §6[Dolar-SlotLock] §aZablokowano slot\n", play("click right"));
		assertEquals("[4]", config());
		// Without priming again, a right click prints nothing.
		assertEquals("", play("click right"));
		play("key u down", "wait 2100", "key u up");
		assertEquals("action bar: §6[Dolar-SlotLock] §cOdblokowano slot\n", play("click right"));
		assertEquals("[]", config());
	}

	@Test
	void clicksAndSwapsOnLockedSlotAreCancelled() throws Exception {
		fresh(9);
		play("give 9 stone", "give 0 dirt", "open", "hover 9");
		// Empty output means neither the pick-up nor the swap with hotbar 0 changed a slot.
		assertEquals("", play("click left", "numkey 0"));
	}

	@Test
	void lockedSlotsShowIconOnScreen() throws Exception {
		fresh(9, 0);
		String frame = play("open", "wait 50", "show");
		assertTrue(frame.contains(LOCK + "133,121 size 16x16 z 300"));
		assertTrue(frame.contains(LOCK + "133,179 size 16x16 z 300"));
		// Only the two locked slots get an icon at the screen depth z 300.
		assertEquals(2, frame.lines().filter(line -> line.endsWith("z 300")).count());
	}

	@Test
	void lockedHotbarSlotsShowIconOnHud() throws Exception {
		fresh(0, 8);
		String frame = play("wait 50", "show");
		assertTrue(frame.contains(LOCK + "125,221 size 16x16 z 200"));
		assertTrue(frame.contains(LOCK + "285,221 size 16x16 z 200"));
	}

	@Test
	void lockedSlotTooltipGetsRedLine() throws Exception {
		fresh(9);
		play("give 9 stone", "give 10 dirt", "open", "hover 9");
		assertTrue(play("show").contains("tooltip: §cSlot jest zablokowany"));
		play("hover 10");
		assertFalse(play("show").contains("zablokowany"));
	}

	@Test
	void dropAndSwapHandsAreSwallowedOnLockedSelectedSlot() throws Exception {
		fresh(0);
		play("give 0 dirt", "give 1 stone");
		assertEquals("", play("drop", "swaphands"));
		assertEquals("selected: 1\nslot 1: empty\n", play("select 1", "drop"));
	}

	@Test
	void usingLockedItemOnFramesStandsAndListedBlocksPasses() throws Exception {
		fresh(0);
		play("give 0 dirt");
		assertEquals("use block flower_pot: PASS\nuse entity item_frame: PASS\nuse entity armor_stand at: PASS\n",
				play("use block flower_pot", "use entity item_frame", "use entity armor_stand at"));
	}
}
