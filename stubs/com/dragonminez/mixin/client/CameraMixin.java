// Stand-in for DragonMineZ's camera mixin: its shoulder view lifts the detached camera 1 block.
package com.dragonminez.mixin.client;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = Camera.class, remap = false)
public abstract class CameraMixin {
    @Redirect(method = "setup", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;move(DDD)V"))
    private void dragonminez$shoulderSurf(Camera camera, double x, double y, double z, BlockGetter level, Entity entity,
                                          boolean detached, boolean mirrored, float partialTick) {
        camera.move(x, y + 1, z);
    }
}
