/*
 * Replaces the mod's lock-on target search with CombatBridge.pickLock whenever the bridge is
 * active, passing the player, range and stats through unchanged.
 */
package local.dmzcompat.mixin;

import com.dragonminez.common.stats.StatsData;

import java.util.Optional;

import local.dmzcompat.CombatBridge;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.dragonminez.client.events.LockOnEvent", remap = false)
public abstract class LockMixin {
    @Inject(method = "findTargetInFront", at = @At("HEAD"), cancellable = true, require = 1)
    private static void dmzcompat$cameraTarget(Player player, double range, StatsData stats,
                                               CallbackInfoReturnable<Optional<LivingEntity>> returnable) {
        // When the bridge is inactive, the original search runs. Otherwise, setting the return
        // value cancels the original body and returns whatever Optional pickLock gives.
        if (CombatBridge.active()) {
            returnable.setReturnValue(CombatBridge.pickLock(player, range, stats));
        }
    }
}
