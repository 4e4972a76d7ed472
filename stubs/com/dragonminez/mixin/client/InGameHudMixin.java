// Stand-in for DragonMineZ's HUD mixin: it always shows the crosshair.
package com.dragonminez.mixin.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = Gui.class, remap = false)
public abstract class InGameHudMixin {
    @Redirect(method = "crosshair", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/CameraType;isFirstPerson()Z"))
    private boolean dragonminez$shoulderCrosshair(CameraType type) { return true; }
}
