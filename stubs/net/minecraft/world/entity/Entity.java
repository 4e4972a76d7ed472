// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public Level level;
    public Vec3 pos, old;
    public float yRot, xRot;
    public double width = 0.6, height = 1.8;
    public boolean alive = true, onGround = true, spectator, invisible;

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        pos = old = new Vec3(x, y, z);
        level.entities.add(this);
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }
    public boolean m_20096_() { return onGround; }
    public boolean m_6084_() { return alive; }
    public boolean m_6087_() { return !spectator; }
    public boolean m_20145_() { return invisible; }
    public boolean m_20177_(Player player) { return invisible; }
    public float m_6143_() { return 0; }
    public float m_20206_() { return (float) height; }
    public Level m_9236_() { return level; }
    public Vec3 m_20318_(float partialTick) { return old.m_82549_(pos.m_82546_(old).m_82490_(partialTick)); }
    /**
     * Eyes sit at 0.85 of height for every entity here; a real standing player's are at 1.62.
     */
    public Vec3 m_20299_(float partialTick) { return m_20318_(partialTick).m_82520_(0, height * 0.85, 0); }
    public Vec3 m_146892_() { return m_20299_(1); }
    public float m_20270_(Entity other) { return (float) pos.m_82554_(other.pos); }

    public AABB m_20191_() {
        return new AABB(pos.m_82520_(-width / 2, 0, -width / 2), pos.m_82520_(width / 2, height, width / 2));
    }

    public void m_19884_(double dx, double dy) {
        yRot += dx * 0.15;
        xRot = Math.max(-90, Math.min(90, xRot + (float) (dy * 0.15)));
    }
}
