// Stand-in for Shoulder Surfing's camera mixin: the detached camera goes 1 block aside, over the shoulder.
package com.github.exopandora.shouldersurfing.mixin;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = Camera.class, remap = false)
public abstract class CameraMixin {
    @Redirect(method = "setup", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Camera;move(DDD)V"))
    private void shouldersurfing$offset(Camera camera, double x, double y, double z) { camera.move(x - 1, y, z); }
}
