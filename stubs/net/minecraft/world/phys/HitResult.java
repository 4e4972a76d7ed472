// Stand-in for Minecraft's hit result: its type and where it hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }

    private final Type type;
    private final Vec3 location;

    protected HitResult(Type type, Vec3 location) { this.type = type; this.location = location; }

    public Type m_6662_() { return type; }
    public Vec3 m_82450_() { return location; }
}
