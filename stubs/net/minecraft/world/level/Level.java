// Stand-in for Minecraft's level: a list of entities and one of solid block boxes.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Level implements BlockGetter {
    public final List<Entity> entities = new ArrayList<>();
    public final List<AABB> blocks = new ArrayList<>();

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.m_20191_().intersects(box) && filter.test(entity)).toList();
    }

    /**
     * Ignores the block and fluid modes and the entity; only listed boxes block, unlike the real
     * level's block grid.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        BlockHitResult nearest = new BlockHitResult(HitResult.Type.MISS, context.to);
        for (AABB block : blocks) {
            Optional<Vec3> hit = block.m_82371_(context.from, context.to);
            if (hit.isPresent() && hit.get().m_82557_(context.from) < nearest.m_82450_().m_82557_(context.from))
                nearest = new BlockHitResult(HitResult.Type.BLOCK, hit.get());
        }
        return nearest;
    }
}
