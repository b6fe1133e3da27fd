/*
 * Checks boundary rules of the slot lock on the shared client: the off hand, what resets a charge,
 * which config file wins and what a bad element does, swaps toward a locked hotbar slot, and item
 * uses that stay allowed.
 */
package com.beltalia.slotlock;

import static com.beltalia.slotlock.DolarSlotLockGame.CONFIG;
import static com.beltalia.slotlock.DolarSlotLockGame.config;
import static com.beltalia.slotlock.DolarSlotLockGame.fresh;
import static com.beltalia.slotlock.DolarSlotLockGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DolarSlotLockRulesTest {
	@Test
	void offHandSlotNeverChargesOrLocks() throws Exception {
		fresh();
		play("give 40 apple", "open", "hover 40", "key u down", "wait 2100", "key u up");
		assertFalse(play("show").contains("fill"));
		assertFalse(play("click right").contains("Zablokowano"));
		assertEquals("[]", config());
	}

	@Test
	void containerSlotClearsChargeWhileEmptySpaceKeepsIt() throws Exception {
		fresh();
		play("open", "hover 9", "key u down", "wait 1000", "hover at 2 2", "wait 1200");
		// The charge from 1 s on slot 9 kept running over empty space, so 2.2 s in all primes it.
		assertTrue(play("hover 9", "show").contains("fill 6000FF00"));
		play("hover 10", "wait 1000", "hover craft 0", "wait 100", "hover 10", "wait 1200", "key u up");
		// The crafting slot reset the charge, so the final 1.2 s alone does not prime slot 10.
		assertFalse(play("show").contains("fill 6000FF00"));
	}

	@Test
	void configNameWinsAndBadElementKeepsEarlierOnes() throws Exception {
		Files.writeString(CONFIG.resolve("dolar_slotlock.json"), "{\"lockedSlots\":[1,\"x\",3]}");
		DolarSlotLockManager.load();
		// Reading stops at "x", so 3 is dropped, and 2 from the startup legacy file is not
		// applied.
		assertTrue(DolarSlotLockManager.isLocked(1));
		assertFalse(DolarSlotLockManager.isLocked(3));
		assertFalse(DolarSlotLockManager.isLocked(2));
	}

	@Test
	void swapWithLockedHotbarIndexIsCancelledOnUnlockedSlot() throws Exception {
		fresh(0);
		play("give 10 stone", "open", "hover 10");
		// Slot 10 is unlocked, but its target hotbar 0 is locked, so nothing moves.
		assertEquals("", play("numkey 0"));
		assertEquals("slot 1: 1 stone\nslot 10: empty\n", play("numkey 1"));
	}

	@Test
	void unlistedBlockAndOffHandStillTakeTheItem() throws Exception {
		fresh(0);
		play("give 0 dirt", "give 40 apple");
		assertEquals("use block stone: SUCCESS\nuse block jukebox offhand: SUCCESS\n", play("use block stone", "use block jukebox offhand"));
	}
}
