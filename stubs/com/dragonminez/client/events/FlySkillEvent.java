// Stand-in for DragonMineZ's flight handler: whether the player flies fast.
package com.dragonminez.client.events;

import net.minecraft.world.entity.player.Player;

public class FlySkillEvent {
    private static final FlySkillEvent INSTANCE = new FlySkillEvent();
    public boolean fast;

    public static FlySkillEvent getInstance() { return INSTANCE; }
    public boolean isFlyingFast(Player player) { return fast; }
}
