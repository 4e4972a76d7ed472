// Stand-in for Minecraft's client: the player, level, screen, renderer, camera entity and frame time.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    /**
     * Made on class load; the real client's constructor sets this instance.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Object f_91080_;
    public final GameRenderer f_91063_ = new GameRenderer();
    public Entity cameraEntity;
    public float frameTime;

    public static Minecraft m_91087_() { return INSTANCE; }
    public Entity m_91288_() { return cameraEntity; }
    public float m_91296_() { return frameTime; }
}
