// Stand-in for DragonMineZ's stats lookup: an entity's stats, or empty.
package com.dragonminez.common.stats;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.Entity;

public class StatsProvider {
    public static final Map<Entity, StatsData> DATA = new HashMap<>();

    public static Optional<StatsData> get(StatsCapability capability, Entity entity) { return Optional.ofNullable(DATA.get(entity)); }
}
