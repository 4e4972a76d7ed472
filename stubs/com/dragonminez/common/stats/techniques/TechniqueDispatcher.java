// Stand-in for DragonMineZ's techniques: whether a steerable ki attack is being fired.
package com.dragonminez.common.stats.techniques;

import net.minecraft.world.entity.player.Player;

public class TechniqueDispatcher {
    public static boolean steering;

    public static boolean isFiringSteerableKiAttack(Player player) { return steering; }
}
