/*
 * After each m_19884_ call on any entity, re-aligns the camera to the local player when that
 * entity is the player, the combat bridge is active, fast flight is off, and a steerable ki attack
 * is firing.
 */
package local.dmzcompat.mixin;

import com.dragonminez.common.stats.techniques.TechniqueDispatcher;

import local.dmzcompat.CombatBridge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Entity.class, remap = false)
public abstract class EntityTurnMixin {
    /**
     * Injecting at TAIL means the camera is synced after the original method body has finished, so
     * it sees the result.
     */
    @Inject(method = "m_19884_", at = @At("TAIL"), require = 1)
    private void dmzcompat$nativeBeamTurn(double deltaX, double deltaY, CallbackInfo info) {
        // If this field is null, the identity test below is false and nothing else is evaluated.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // The identity test is needed because every entity passes through this hook.
        if ((Object) this == player && CombatBridge.active() && !CombatBridge.fastFlight()
                && TechniqueDispatcher.isFiringSteerableKiAttack(player)) {
            CombatBridge.syncCameraToPlayer();
        }
    }
}
