// Stand-in for DragonMineZ's own over-shoulder camera: on in third person.
package com.dragonminez.client.render.camera;

import net.minecraft.world.entity.Entity;

public class OverShoulderCamera {
    public static boolean isActive(Entity entity, boolean firstPerson) { return !firstPerson; }
}
