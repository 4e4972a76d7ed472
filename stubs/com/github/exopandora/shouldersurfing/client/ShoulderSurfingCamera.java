// Stand-in for Shoulder Surfing's camera: its own yaw and pitch.
package com.github.exopandora.shouldersurfing.client;

import net.minecraft.client.player.LocalPlayer;

public class ShoulderSurfingCamera {
    public float yRot, xRot, lastMovedYRot;

    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yaw) { yRot = yaw; }
    public void setXRot(float pitch) { xRot = pitch; }
    public void setLastMovedYRot(float yaw) { lastMovedYRot = yaw; }

    public boolean turn(LocalPlayer player, double dx, double dy) {
        yRot += dx * 0.15;
        xRot = Math.max(-90, Math.min(90, xRot + (float) (dy * 0.15)));
        return ShoulderSurfing.getInstance().isShoulderSurfing();
    }
}
