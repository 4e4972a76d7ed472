// Stand-in for DragonMineZ's stats capability key.
package com.dragonminez.common.stats;

public class StatsCapability {
    public static final StatsCapability INSTANCE = new StatsCapability();
}
