/*
 * Decides at the start of the Shoulder Surfing camera's turn whether to return early or let the
 * original run. Checks go in priority order: a cinematic returns false, an inactive bridge defers
 * to the original, a lock returns true, free look defers, and fast flight or a steerable ki attack
 * returns false.
 */
package local.dmzcompat.mixin;

import com.dragonminez.common.stats.techniques.TechniqueDispatcher;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfing;

import local.dmzcompat.CombatBridge;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.github.exopandora.shouldersurfing.client.ShoulderSurfingCamera", remap = false)
public abstract class ShoulderCameraMixin {
    @Inject(method = "turn", at = @At("HEAD"), cancellable = true, require = 1)
    private void dmzcompat$flightTurn(LocalPlayer player, double dx, double dy, CallbackInfoReturnable<Boolean> returnable) {
        // This is tested before active(), so it applies even when the bridge is off.
        if (CombatBridge.cinematic()) {
            returnable.setReturnValue(false);
            return;
        }
        if (!CombatBridge.active()) {
            return;
        }
        // Because this comes before the free-look test, a lock overrides free look.
        if (CombatBridge.locked()) {
            returnable.setReturnValue(true);
            return;
        }
        if (ShoulderSurfing.getInstance().isFreeLooking()) {
            return;
        }
        // With neither condition, the original turn runs.
        if (CombatBridge.fastFlight() || TechniqueDispatcher.isFiringSteerableKiAttack(player)) {
            returnable.setReturnValue(false);
        }
    }
}
