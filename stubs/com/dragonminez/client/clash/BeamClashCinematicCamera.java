// Stand-in for a DragonMineZ cinematic camera: it runs while its flag is set.
package com.dragonminez.client.clash;

public class BeamClashCinematicCamera {
    public static boolean active;

    public static boolean isActive() { return active; }
}
