/*
 * Hooks three Shoulder Surfing methods, tick twice, to hand camera control to the combat bridge.
 * Crosshair look-following is forced on during normal active play and off in fast flight. Tick is
 * skipped entirely during a cinematic. When a tick does run, the bridge updates its aim at the end
 * while locked on.
 */
package local.dmzcompat.mixin;

import local.dmzcompat.CombatBridge;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.github.exopandora.shouldersurfing.client.ShoulderSurfing", remap = false)
public abstract class ShoulderMixin {
    @Inject(method = "computeIsLookFollowingCrosshairTarget", at = @At("HEAD"), cancellable = true, require = 1)
    private static void dmzcompat$aim(Entity entity, boolean offsetLeft, CallbackInfoReturnable<Boolean> returnable) {
        if (CombatBridge.active()) {
            // This returns true when the bridge is active without fast flight and false in fast
            // flight. When the bridge is inactive, the original computation runs.
            returnable.setReturnValue(!CombatBridge.fastFlight());
        }
    }

    @Inject(method = "isLookFollowingCrosshairTarget", at = @At("HEAD"), cancellable = true, require = 1)
    private void dmzcompat$nativeFlightOwnership(CallbackInfoReturnable<Boolean> returnable) {
        // Outside active fast flight, this getter returns the original value.
        if (CombatBridge.active() && CombatBridge.fastFlight()) {
            returnable.setReturnValue(false);
        }
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true, require = 1)
    private void dmzcompat$cinematic(CallbackInfo info) {
        // Cancelling at HEAD also skips the TAIL hook below, so no aim update happens during a
        // cinematic.
        if (CombatBridge.cinematic()) {
            info.cancel();
        }
    }

    @Inject(method = "tick", at = @At("TAIL"), require = 1)
    private void dmzcompat$lock(CallbackInfo info) {
        if (CombatBridge.active() && CombatBridge.locked()) {
            // This runs after the original tick body, so the aim update follows Shoulder Surfing's
            // own per-tick work.
            CombatBridge.updateAim();
        }
    }
}
