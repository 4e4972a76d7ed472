// Stand-in for Shoulder Surfing's input handler: it turns movement from camera-relative to player-relative.
package com.github.exopandora.shouldersurfing.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;

public class InputHandler {
    public void updateMovementInput(Input input) {
        double turn = Math.toRadians(ShoulderSurfing.getInstance().getCamera().getYRot() - Minecraft.m_91087_().f_91074_.m_146908_());
        float forward = input.forwardImpulse, left = input.leftImpulse;
        input.forwardImpulse = (float) (forward * Math.cos(turn) + left * Math.sin(turn));
        input.leftImpulse = (float) (left * Math.cos(turn) - forward * Math.sin(turn));
    }
}
