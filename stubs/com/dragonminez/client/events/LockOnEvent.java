// Stand-in for DragonMineZ's lock-on.
package com.dragonminez.client.events;

import com.dragonminez.common.stats.StatsData;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class LockOnEvent {
    public static LivingEntity lockedTarget;

    public static LivingEntity getLockedTarget() { return lockedTarget; }

    public static boolean canTarget(LivingEntity entity, StatsData stats) { return entity.m_6084_() && !entity.spectator; }

    /** The nearest targetable living entity within range of the player. */
    public static Optional<LivingEntity> findTargetInFront(Player player, double range, StatsData stats) {
        return player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(range),
                        entity -> entity != player && canTarget(entity, stats) && player.m_20270_(entity) <= range)
                .stream().min(Comparator.comparingDouble(player::m_20270_));
    }
}
