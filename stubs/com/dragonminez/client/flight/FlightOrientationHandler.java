// Stand-in for DragonMineZ's flight orientation: each frame turns the player to face its motion.
package com.dragonminez.client.flight;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

public class FlightOrientationHandler {
    public static void frame(LocalPlayer player) {
        Vec3 motion = player.pos.m_82546_(player.old);
        player.m_146922_((float) Math.toDegrees(Math.atan2(-motion.f_82479_, motion.f_82481_)));
        player.m_146926_((float) -Math.toDegrees(Math.atan2(motion.f_82480_, Math.hypot(motion.f_82479_, motion.f_82481_))));
    }
}
