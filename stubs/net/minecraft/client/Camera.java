// Stand-in for Minecraft's camera: setup puts it at the entity's eyes and, when detached, moves it 4 blocks back.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);

    public Vec3 m_90583_() { return position; }

    public void setup(BlockGetter level, Entity entity, boolean detached, boolean mirrored, float partialTick) {
        position = entity.m_20299_(partialTick);
        if (detached) move(0, 0, mirrored ? 4 : -4);
    }

    public void move(double x, double y, double z) { position = position.m_82520_(x, y, z); }
}
