// Stand-in for Shoulder Surfing's HUD mixin: the crosshair also shows while shoulder surfing.
package com.github.exopandora.shouldersurfing.mixin;

import com.github.exopandora.shouldersurfing.client.ShoulderSurfing;

import net.minecraft.client.CameraType;
import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = Gui.class, remap = false)
public abstract class GuiMixin {
    @Redirect(method = "crosshair", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/CameraType;isFirstPerson()Z"))
    private boolean shouldersurfing$crosshair(CameraType type) {
        return type.isFirstPerson() || ShoulderSurfing.getInstance().isShoulderSurfing();
    }
}
