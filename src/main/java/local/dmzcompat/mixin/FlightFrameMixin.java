/*
 * After the flight orientation handler's frame method returns, copies the player's orientation to
 * the camera during fast flight, unless a lock-on is held or Shoulder Surfing free look is active.
 */
package local.dmzcompat.mixin;

import com.github.exopandora.shouldersurfing.client.ShoulderSurfing;

import local.dmzcompat.CombatBridge;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.dragonminez.client.flight.FlightOrientationHandler", remap = false)
public abstract class FlightFrameMixin {
    @Inject(method = "frame", at = @At("RETURN"), require = 1)
    private static void dmzcompat$nativeFlightFrame(LocalPlayer player, CallbackInfo info) {
        // EntityTurnMixin syncs only with fast flight off, and this hook only with it on, so the
        // two never sync in the same state.
        if (CombatBridge.active() && CombatBridge.fastFlight() && !CombatBridge.locked()
                && !ShoulderSurfing.getInstance().isFreeLooking()) {
            CombatBridge.syncCameraToPlayer();
        }
    }
}
