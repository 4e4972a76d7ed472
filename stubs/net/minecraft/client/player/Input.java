// Stand-in for Minecraft's movement input: forward and left impulses.
package net.minecraft.client.player;

public class Input {
    public float forwardImpulse, leftImpulse;
}
