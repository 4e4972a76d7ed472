// Stand-in for Minecraft's living entity: line of sight.
package net.minecraft.world.entity;

import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class LivingEntity extends Entity {
    public LivingEntity(Level level, double x, double y, double z) { super(level, x, y, z); }

    public boolean m_142582_(Entity other) {
        // Unlike Minecraft, this stub has no 128-block sight limit.
        return other.m_9236_() == level && level.m_45547_(new ClipContext(m_146892_(), other.m_146892_(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
}
