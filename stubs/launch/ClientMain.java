// Stand-in for the game's client start: Forge's part, a small scene, a lock-on, a key and a render tick, printed.
package launch;

import com.dragonminez.client.clash.BeamClashCinematicCamera;
import com.dragonminez.client.events.FlySkillEvent;
import com.dragonminez.client.events.LockOnEvent;
import com.dragonminez.client.render.camera.StrikeCinematicCamera;
import com.dragonminez.client.render.camera.TechniquePreviewCamera;
import com.dragonminez.common.stats.techniques.TechniqueDispatcher;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfing;

import local.dmzcompat.CompatMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class ClientMain {
    /** A new scene: the player at the origin facing +z, shoulder surfing on, the camera set up behind it. */
    public static LocalPlayer scene() {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_ = new ClientLevel();
        LocalPlayer player = mc.f_91074_ = new LocalPlayer(level);
        mc.cameraEntity = player;
        mc.f_91080_ = null;
        mc.frameTime = 1;
        ShoulderSurfing.instance = new ShoulderSurfing();
        ShoulderSurfing.instance.shoulderSurfing = true;
        BeamClashCinematicCamera.active = StrikeCinematicCamera.active = TechniquePreviewCamera.active = false;
        FlySkillEvent.getInstance().fast = TechniqueDispatcher.steering = false;
        LockOnEvent.lockedTarget = null;
        mc.f_91063_.m_109153_().setup(level, player, true, false, 1);
        return player;
    }

    public static void main(String[] args) throws Exception {
        new CompatMod();
        LocalPlayer player = scene();
        LivingEntity near = new LivingEntity(player.level, 2, 0, 2), ahead = new LivingEntity(player.level, -1, 0, 10);
        player.level.blocks.add(new AABB(new Vec3(-3, 0, 14), new Vec3(3, 3, 15)));
        LivingEntity target = LockOnEvent.lockedTarget = LockOnEvent.findTargetInFront(player, 32, null).orElseThrow();
        System.out.println("Locked on " + (target == ahead ? "the entity on the camera ray at " : "") + target.pos
                + ", not the nearest at " + near.pos);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        System.out.printf("Key: player yaw %.2f pitch %.2f, sent %s%n", player.yRot, player.xRot, player.f_108617_.sent);
        ahead.pos = ahead.pos.m_82520_(4, 0, 0);
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.5f));
        System.out.printf("Target moved, render tick 0.5: player yaw %.2f pitch %.2f, camera yaw %.2f pitch %.2f%n",
                player.yRot, player.xRot, ShoulderSurfing.instance.getCamera().yRot, ShoulderSurfing.instance.getCamera().xRot);
    }
}
