/*
 * Forces the mod's own over-shoulder camera check to return false at its start, for any entity and
 * either firstPerson value, so the original method body never runs.
 */
package local.dmzcompat.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.dragonminez.client.render.camera.OverShoulderCamera", remap = false)
public abstract class NativeShoulderMixin {
    // The built-in over-shoulder camera always reports itself as inactive.
    @Inject(method = "isActive", at = @At("HEAD"), cancellable = true, require = 1)
    private static void dmzcompat$disableNativeShoulder(Entity entity, boolean firstPerson,
                                                       CallbackInfoReturnable<Boolean> returnable) {
        // Unlike the other hooks, no CombatBridge condition applies, so this holds even when the
        // bridge is inactive.
        returnable.setReturnValue(false);
    }
}
