// Stand-in for Minecraft's block hit result.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    public BlockHitResult(Type type, Vec3 location) { super(type, location); }
}
