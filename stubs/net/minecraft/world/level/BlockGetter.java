// Stand-in for Minecraft's block access, which the camera's setup takes.
package net.minecraft.world.level;

public interface BlockGetter { }
