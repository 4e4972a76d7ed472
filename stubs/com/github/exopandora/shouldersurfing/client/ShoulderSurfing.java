// Stand-in for Shoulder Surfing's state, camera and crosshair following.
package com.github.exopandora.shouldersurfing.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public class ShoulderSurfing {
    public static ShoulderSurfing instance = new ShoulderSurfing();
    public boolean shoulderSurfing, freeLooking;
    private boolean following;
    private final ShoulderSurfingCamera camera = new ShoulderSurfingCamera();

    public static ShoulderSurfing getInstance() { return instance; }
    public boolean isShoulderSurfing() { return shoulderSurfing; }
    public boolean isFreeLooking() { return freeLooking; }
    public ShoulderSurfingCamera getCamera() { return camera; }
    /**
     * This stub gives false for any entity, whereas in Shoulder Surfing the answer depends on its
     * settings and the player's state.
     */
    public static boolean computeIsLookFollowingCrosshairTarget(Entity entity, boolean offsetLeft) { return false; }
    public void tick() { following = computeIsLookFollowingCrosshairTarget(Minecraft.m_91087_().f_91074_, false); }
    public boolean isLookFollowingCrosshairTarget() { return following; }

    /** Turns the player to look where the camera looks. */
    public void lookAtCrosshairTarget() {
        Minecraft.m_91087_().f_91074_.m_146922_(camera.getYRot());
        Minecraft.m_91087_().f_91074_.m_146926_(camera.getXRot());
    }
}
