/*
 * Cancels Shoulder Surfing's movement input update at its start during a cinematic, or while the
 * bridge is active and the player is flying or locked on, so that handler leaves the Input alone.
 */
package local.dmzcompat.mixin;

import local.dmzcompat.CombatBridge;

import net.minecraft.client.player.Input;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.github.exopandora.shouldersurfing.client.InputHandler", remap = false)
public abstract class InputMixin {
    @Inject(method = "updateMovementInput", at = @At("HEAD"), cancellable = true, require = 1)
    private void dmzcompat$flightInput(Input input, CallbackInfo info) {
        // A cinematic cancels even when the bridge is inactive.
        if (CombatBridge.cinematic() || (CombatBridge.active() && (CombatBridge.flying() || CombatBridge.locked()))) {
            info.cancel();
        }
    }
}
