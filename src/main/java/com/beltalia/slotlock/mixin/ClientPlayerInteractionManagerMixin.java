/*
 * Cancels some world interactions before they start when the hand in use holds something and its
 * slot is locked. Entity interactions are blocked only for class_1533 or class_1531 targets. Block
 * interactions are blocked only for seven listed block classes. The main hand maps to field_7545
 * of the player's inventory and the other hand to 40, which isLocked always rejects, so only
 * main-hand use can be stopped.
 */
package com.beltalia.slotlock.mixin;

import com.beltalia.slotlock.DolarSlotLockManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_2248;
import net.minecraft.class_2362;
import net.minecraft.class_2387;
import net.minecraft.class_3922;
import net.minecraft.class_3962;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4969;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_7714;
import net.minecraft.class_8168;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {

	/**
	 * HEAD injection marked cancellable: setting a return value skips the original body and hands
	 * class_1269.field_5811 back to the caller.
	 */
	@Inject(method = "interactEntityAtLocation", at = @At("HEAD"), cancellable = true)
	private void dolarSlotLock_onInteractEntityAt(class_1657 player, class_1297 entity, class_3966 hitResult,
			class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
		if (!(entity instanceof class_1533) && !(entity instanceof class_1531)) {
			return;
		}
		// When method_7960 is true for the stack in that hand, the interaction proceeds whatever
		// the lock state.
		if (player.method_5998(hand).method_7960()) {
			return;
		}
		// Example: main hand with field_7545 at 2 and slot 2 locked gives index 2 and cancels; the
		// other hand gives 40 and never cancels.
		int slot = hand == class_1268.field_5808 ? player.method_31548().field_7545 : 40;
		if (DolarSlotLockManager.isLocked(slot)) {
			cir.setReturnValue(class_1269.field_5811);
		}
	}

	/**
	 * Same checks as the location-based hook, applied to the interactEntity path, so both entity
	 * entry points are covered.
	 */
	@Inject(method = "interactEntity", at = @At("HEAD"), cancellable = true)
	private void dolarSlotLock_onInteractEntity(class_1657 player, class_1297 entity, class_1268 hand,
			CallbackInfoReturnable<class_1269> cir) {
		if (!(entity instanceof class_1533) && !(entity instanceof class_1531)) {
			return;
		}
		if (player.method_5998(hand).method_7960()) {
			return;
		}
		int slot = hand == class_1268.field_5808 ? player.method_31548().field_7545 : 40;
		if (DolarSlotLockManager.isLocked(slot)) {
			cir.setReturnValue(class_1269.field_5811);
		}
	}

	@Inject(method = "interactBlock", at = @At("HEAD"), cancellable = true)
	private void dolarSlotLock_onInteractBlock(class_746 player, class_1268 hand, class_3965 blockHitResult,
			CallbackInfoReturnable<class_1269> cir) {
		if (player.method_5998(hand).method_7960()) {
			return;
		}
		// off-hand -> slot 40
		int slot = hand == class_1268.field_5808 ? player.method_31548().field_7545 : 40;
		// The lock is checked before reading the block, so unlocked slots never touch world state
		// here.
		if (!DolarSlotLockManager.isLocked(slot)) {
			return;
		}
		// With no world from method_37908, nothing is cancelled.
		if (player.method_37908() != null) {
			class_2248 block = player.method_37908().method_8320(blockHitResult.method_17777()).method_26204();
			// Only these block classes are blocked; using a locked slot on any other block goes
			// ahead.
			if (block instanceof class_2362
					|| block instanceof class_2387
					|| block instanceof class_3962
					|| block instanceof class_3922
					|| block instanceof class_7714
					|| block instanceof class_4969
					|| block instanceof class_8168) {
				cir.setReturnValue(class_1269.field_5811);
			}
		}
	}
}
