/*
 * Keeps the player's facing and the shoulder camera aimed together during combat while the
 * shoulder camera is on and no cinematic camera runs. On each key input, interaction-key trigger
 * and client tick end, beforeAbilityInput calls updateAim, which either tracks a locked target
 * through trackLock or aims at the crosshair target, then sends the new rotation to the server.
 * Each render frame start runs trackLock again with that frame's partial tick. angles turns a
 * vector into yaw and pitch, and pickLock picks the nearest valid entity along the camera's view
 * ray.
 */
package local.dmzcompat;

import com.dragonminez.client.clash.BeamClashCinematicCamera;
import com.dragonminez.client.events.FlySkillEvent;
import com.dragonminez.client.events.LockOnEvent;
import com.dragonminez.client.render.camera.StrikeCinematicCamera;
import com.dragonminez.client.render.camera.TechniquePreviewCamera;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.skills.Skill;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfing;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfingCamera;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CombatBridge {
    /**
     * True only when mc.f_91074_ and mc.f_91073_ are set, m_91288_() is that same player, shoulder
     * surfing is on and cinematic() is false; every aim path checks this first, so an active
     * cinematic pauses all aim changes.
     */
    public static boolean active() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ != null && mc.f_91073_ != null
                && mc.m_91288_() == mc.f_91074_
                && ShoulderSurfing.getInstance().isShoulderSurfing()
                && !cinematic();
    }

    public static boolean cinematic() {
        return BeamClashCinematicCamera.isActive()
                || StrikeCinematicCamera.isActive()
                || TechniquePreviewCamera.isActive();
    }

    /**
     * False when there is no player; updateAim uses it to skip crosshair aiming.
     */
    public static boolean fastFlight() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null && FlySkillEvent.getInstance().isFlyingFast(player);
    }

    /**
     * Copies the player's m_146908_() into the camera's Y rotation and last-moved Y rotation, and
     * m_146909_() into its X rotation; does nothing when there is no player.
     */
    public static void syncCameraToPlayer() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null)
            return;
        ShoulderSurfingCamera camera = ShoulderSurfing.getInstance().getCamera();
        camera.setYRot(player.m_146908_());
        camera.setXRot(player.m_146909_());
        camera.setLastMovedYRot(player.m_146908_());
    }

    /**
     * A missing capability, a missing skill named "fly" or an inactive one each yield false.
     */
    public static boolean flying() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null && StatsProvider.get(StatsCapability.INSTANCE, player)
                .map(data -> {
                    Skill skill = data.getSkills().getSkill("fly");
                    return skill != null && skill.isActive();
                })
                .orElse(false);
    }

    public static boolean locked() {
        return LockOnEvent.getLockedTarget() != null;
    }

    /**
     * A lock takes priority; without one, crosshair aiming runs unless fastFlight() is true.
     * Nothing changes while mc.f_91080_ is non-null or free look is on.
     */
    public static void updateAim() {
        if (!active())
            return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ != null || ShoulderSurfing.getInstance().isFreeLooking())
            return;

        if (locked()) {
            trackLock(mc.m_91296_());
        } else if (!fastFlight()) {
            ShoulderSurfing.getInstance().lookAtCrosshairTarget();
        }
    }

    private static void beforeAbilityInput() {
        // These checks mirror updateAim's, so no rotation packet goes out when the aim was not
        // updated.
        if (!active() || Minecraft.m_91087_().f_91080_ != null)
            return;

        updateAim();

        // Send the updated aim to the server before the input is handled.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        player.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Rot(
                player.m_146908_(), player.m_146909_(), player.m_20096_()));
    }

    /**
     * HIGHEST priority makes the aim update and packet happen before lower-priority listeners of
     * the same input event handle it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onKey(InputEvent.Key event) {
        beforeAbilityInput();
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouse(InputEvent.InteractionKeyMappingTriggered event) {
        beforeAbilityInput();
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase limits this to one run per client tick.
        if (event.phase == TickEvent.Phase.END) beforeAbilityInput();
    }

    /**
     * Re-tracks the lock once per frame with that frame's partial tick, so the view follows the
     * target between ticks.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRender(TickEvent.RenderTickEvent event) {
        if (event.phase != TickEvent.Phase.START || !active() || !locked())
            return;
        if (Minecraft.m_91087_().f_91080_ != null)
            return;
        trackLock(event.renderTickTime);
    }

    /**
     * Returns early for a null target, when m_6084_() is false, or when the target's m_9236_() is
     * not mc.f_91073_.
     */
    public static void trackLock(float partialTick) {
        if (!active())
            return;
        Minecraft mc = Minecraft.m_91087_();
        LivingEntity target = LockOnEvent.getLockedTarget();
        if (target == null || !target.m_6084_() || target.m_9236_() != mc.f_91073_)
            return;

        // Aims at half the target's height above its interpolated position.
        Vec3 point = target.m_20318_(partialTick).m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
        // Body angles start from the player's m_20299_ point and view angles from the ray origin
        // pickLock also uses; with separate origins, player and camera each point straight at the
        // target.
        float[] body = angles(mc.f_91074_.m_20299_(partialTick), point);
        mc.f_91074_.m_146922_(body[0]);
        mc.f_91074_.m_146926_(body[1]);
        float[] view = angles(mc.f_91063_.m_109153_().m_90583_(), point);
        ShoulderSurfingCamera camera = ShoulderSurfing.getInstance().getCamera();
        camera.setYRot(view[0]);
        camera.setXRot(view[1]);
        // The last-moved Y rotation takes the body yaw, not the view yaw.
        camera.setLastMovedYRot(body[0]);
    }

    /**
     * Returns the yaw and pitch, in degrees, that look from one point to the other: straight along
     * +z gives (0, 0), and 45 degrees upward gives a pitch of -45.
     */
    public static float[] angles(Vec3 from, Vec3 to) {
        // With only a positive f_82479_ component, atan2(0, 1) = 0 gives yaw -90; a zero delta
        // gives yaw -90 and pitch 0. Using hypot keeps pitch within -90 to 90, even with no
        // horizontal part.
        Vec3 delta = to.m_82546_(from);
        return new float[] {
                (float) Math.toDegrees(Math.atan2(delta.f_82481_, delta.f_82479_)) - 90.0F,
                (float) -Math.toDegrees(Math.atan2(delta.f_82480_, Math.hypot(delta.f_82479_, delta.f_82481_)))
        };
    }

    public static Optional<LivingEntity> pickLock(Player player, double range, StatsData stats) {
        Vec3 origin = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        ShoulderSurfingCamera camera = ShoulderSurfing.getInstance().getCamera();
        Vec3 direction = Vec3.m_82498_(camera.getXRot(), camera.getYRot());
        // The ray covers range plus the origin's distance to player.m_146892_(); for range 20 and
        // a gap of 4 it is 24 long.
        Vec3 end = origin.m_82549_(direction.m_82490_(range + origin.m_82554_(player.m_146892_())));
        // The box around the ray, grown by 1, bounds the candidate query.
        AABB bounds = new AABB(origin, end).m_82400_(1.0);

        LivingEntity nearest = null;
        BlockHitResult block = player.m_9236_().m_45547_(new ClipContext(origin, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // Squared distances; a block hit blocks anything farther away.
        double minimum = block.m_6662_() == HitResult.Type.MISS
                ? Double.POSITIVE_INFINITY
                : origin.m_82557_(block.m_82450_());

        for (LivingEntity candidate : player.m_9236_().m_6443_(LivingEntity.class, bounds,
                entity -> entity != player && entity.m_6084_() && entity.m_6087_()
                        && LockOnEvent.canTarget(entity, stats))) {
            if (candidate.m_20145_() || candidate.m_20177_(player) || !player.m_142582_(candidate)
                    || player.m_20270_(candidate) > range)
                continue;

            // A box containing the origin scores 0, and a missed clip scores infinity. The strict
            // comparison keeps the earlier of equal candidates: against a block at squared 25, a
            // candidate at 16 wins but one at 25 does not.
            AABB hit = candidate.m_20191_().m_82400_(candidate.m_6143_());
            Optional<Vec3> clip = hit.m_82371_(origin, end);
            double distance = hit.m_82390_(origin) ? 0.0
                    : clip.map(origin::m_82557_).orElse(Double.POSITIVE_INFINITY);
            if (distance < minimum) {
                nearest = candidate;
                minimum = distance;
            }
        }
        return Optional.ofNullable(nearest);
    }
}
