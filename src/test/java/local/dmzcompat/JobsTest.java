/*
 * Runs the compat mod as the game would: each test empties the shared Forge bus, constructs
 * CompatMod again and calls ClientMain.scene for a fresh player, level and Shoulder Surfing
 * instance. Tests then post input and tick events, or call the mixed-in classes directly, and
 * check player and camera rotations and the packets in player.f_108617_.sent. scene resets most of
 * the shared static flags but leaves FMLEnvironment.dist and StatsProvider.DATA alone, so tests
 * that change those two put them back themselves.
 */
package local.dmzcompat;

import static org.junit.jupiter.api.Assertions.*;

import com.dragonminez.client.events.FlySkillEvent;
import com.dragonminez.client.events.LockOnEvent;
import com.dragonminez.client.flight.FlightOrientationHandler;
import com.dragonminez.client.render.camera.OverShoulderCamera;
import com.dragonminez.client.render.camera.StrikeCinematicCamera;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.StatsProvider;
import com.dragonminez.common.stats.skills.Skill;
import com.dragonminez.common.stats.techniques.TechniqueDispatcher;
import com.github.exopandora.shouldersurfing.client.InputHandler;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfing;
import com.github.exopandora.shouldersurfing.client.ShoulderSurfingCamera;

import java.util.Arrays;
import java.util.List;

import launch.Agent;
import launch.ClientMain;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** The jobs as the game runs them: Forge starts the mod, the real Mixin applies it through the stand-in launcher. */
class JobsTest {
    private static final MinecraftForge.Bus BUS = MinecraftForge.EVENT_BUS;
    private LocalPlayer player;
    private ShoulderSurfingCamera camera;
    private LivingEntity target;

    @BeforeEach
    void scene() {
        // Without this, listeners from earlier CompatMod constructions would stay on the bus and
        // handle each post again.
        BUS.listeners.clear();
        new CompatMod();
        player = ClientMain.scene();
        // Read only after scene, because scene swaps ShoulderSurfing.instance and with it the
        // camera.
        camera = ShoulderSurfing.getInstance().getCamera();
        // With the player at the origin facing +z, the yaw toward (5, 0, 5) is atan2(-5, 5) = -45
        // degrees, the value several tests expect.
        target = new LivingEntity(player.level, 5, 0, 5);
    }

    /**
     * Matches by contains, so any text around the prefix in a merged method's name doesn't matter.
     */
    private static boolean declares(Class<?> type, String name) {
        return Arrays.stream(type.getDeclaredMethods()).anyMatch(method -> method.getName().contains(name));
    }

    @Test
    void modRegistersTheBridgeOnTheClientOnly() throws Exception {
        BUS.listeners.clear();
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new CompatMod();
        assertEquals(List.of(), BUS.listeners);
        // Restores CLIENT for later tests as well; this construction must make one END client tick
        // send exactly one packet.
        FMLEnvironment.dist = Dist.CLIENT;
        new CompatMod();
        BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(1, player.f_108617_.sent.size());
    }

    @Test
    void configInstallsTheExtensionAndAppliesAllSevenMixins() {
        var transformer = (IMixinTransformer) MixinEnvironment.getCurrentEnvironment().getActiveTransformer();
        assertNotNull(transformer.getExtensions().getExtension(CameraExtension.class));
        // Each class must hold a method named with dmzcompat$, showing that a mixin from the
        // config was merged into it; Agent.failures lists whatever the transformer threw while
        // loading classes.
        for (Class<?> type : List.of(Entity.class, FlightOrientationHandler.class, InputHandler.class, LockOnEvent.class,
                OverShoulderCamera.class, ShoulderSurfing.class, ShoulderSurfingCamera.class))
            assertTrue(declares(type, "dmzcompat$"), type.getName());
        assertEquals(List.of(), Agent.failures);
    }

    @Test
    void shoulderSurfingWinsTheCameraAndCrosshairAndDragonMineZCameraIsOff() {
        Camera main = Minecraft.m_91087_().f_91063_.m_109153_();
        // Detached setup moves the camera 4 back to z -4, and Shoulder Surfing's redirect shifts x
        // to -1; had DragonMineZ's redirect also run, it would have raised y by 1 above 1.53.
        assertEquals(0, main.m_90583_().m_82554_(new Vec3(-1, 1.53, -4)), 1e-9);
        ShoulderSurfing.instance.shoulderSurfing = false;
        // Shoulder Surfing's redirect hides the third-person crosshair when surfing is off, where
        // DragonMineZ's always-true redirect would show it; OverShoulderCamera.isActive on its own
        // answers true for this call.
        assertFalse(new Gui().crosshair(CameraType.THIRD_PERSON_BACK) || OverShoulderCamera.isActive(player, false));
        assertFalse(declares(Camera.class, "dragonminez$") || declares(Gui.class, "dragonminez$"));
        // An empty ClassNode has no redirect to remove, and removeRedirect must report that by
        // throwing.
        assertThrows(IllegalStateException.class,
                () -> CameraExtension.removeRedirect(new ClassNode(), CameraExtension.HANDLER, CameraExtension.DESCRIPTOR));
    }

    @Test
    void abilityInputAimsThenSendsTheRotation() throws Exception {
        // Yaw and packets are reset before each of the three posts, so each event must on its own
        // turn the player to -45 and send one Rot packet with the current pitch.
        LockOnEvent.lockedTarget = target;
        for (Object event : List.of(new InputEvent.Key(), new InputEvent.InteractionKeyMappingTriggered(),
                new TickEvent.ClientTickEvent(TickEvent.Phase.END))) {
            player.yRot = 0;
            player.f_108617_.sent.clear();
            BUS.post(event);
            assertEquals(List.of(new ServerboundMovePlayerPacket.Rot(-45, player.xRot, true)), player.f_108617_.sent);
        }
        LockOnEvent.lockedTarget = null;
        // Without a target, the key copies the camera yaw of 30 to the player.
        camera.yRot = 30;
        BUS.post(new InputEvent.Key());
        assertEquals(30, player.yRot);
    }

    @Test
    void inactiveOrScreenOpenChangesAndSendsNothing() throws Exception {
        for (Runnable idle : List.<Runnable>of(() -> ShoulderSurfing.instance.shoulderSurfing = false,
                () -> StrikeCinematicCamera.active = true, () -> Minecraft.m_91087_().f_91080_ = new Object())) {
            // A new scene on each pass undoes the previous runnable, so each idle condition is
            // tested alone.
            player = ClientMain.scene();
            LockOnEvent.lockedTarget = new LivingEntity(player.level, 5, 0, 5);
            idle.run();
            BUS.post(new InputEvent.Key());
            assertEquals(0, player.yRot);
            assertEquals(List.of(), player.f_108617_.sent);
        }
    }

    @Test
    void freeLookOrFastFlightKeepTheAimButSend() throws Exception {
        // Free look, and then fast flight, keep the player at yaw 0 instead of the camera's 30,
        // yet each key still sends one packet.
        camera.yRot = 30;
        ShoulderSurfing.instance.freeLooking = true;
        BUS.post(new InputEvent.Key());
        ShoulderSurfing.instance.freeLooking = false;
        FlySkillEvent.getInstance().fast = true;
        BUS.post(new InputEvent.Key());
        assertEquals(0, player.yRot);
        assertEquals(2, player.f_108617_.sent.size());
    }

    @Test
    void renderTickTracksTheInterpolatedTarget() throws Exception {
        // At partial tick 0.5, the target's move from (-5, 0, 5) to (5, 0, 5) puts it at (0, 0,
        // 5), straight ahead, so the yaw stays 0.
        LockOnEvent.lockedTarget = target;
        target.old = new Vec3(-5, 0, 5);
        BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.5f));
        assertArrayEquals(new float[] {0, 7.1814f, -6.3402f, 0},
                new float[] {player.yRot, player.xRot, camera.yRot, camera.lastMovedYRot}, 1e-4f);
        // A dead target, and then a live one in another ClientLevel, must both be ignored: the yaw
        // stays 0 rather than turning to face (9, 0, 9).
        target.alive = false;
        target.pos = new Vec3(9, 0, 9);
        BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 1));
        target.alive = true;
        target.level = new ClientLevel();
        BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 1));
        assertEquals(0, player.yRot, 1e-4);
    }

    @Test
    void lockOnPicksAlongTheCameraRay() {
        LivingEntity ahead = new LivingEntity(player.level, -1, 0, 10);
        // (-1, 0, 10) lies on the camera line at x -1 but is farther away than target: about 10.05
        // blocks against 7.07, so the camera ray wins over nearness.
        assertSame(ahead, LockOnEvent.findTargetInFront(player, 32, null).orElseThrow());
        player.level.blocks.add(new AABB(new Vec3(-3, 0, 6), new Vec3(3, 3, 7)));
        // The wall between the camera and that entity leaves no pick at all, rather than falling
        // back to the nearer target.
        assertTrue(LockOnEvent.findTargetInFront(player, 32, null).isEmpty());
        player.level.blocks.clear();
        // A range of 10 falls short of that entity's 10.05 blocks.
        assertTrue(LockOnEvent.findTargetInFront(player, 10, null).isEmpty());
        ShoulderSurfing.instance.shoulderSurfing = false;
        assertSame(target, LockOnEvent.findTargetInFront(player, 32, null).orElseThrow());
    }

    @Test
    void crosshairFollowing() {
        ShoulderSurfing shoulder = ShoulderSurfing.getInstance();
        shoulder.tick();
        // computeIsLookFollowingCrosshairTarget on its own gives false, so true here comes from a
        // merged mixin.
        assertTrue(shoulder.isLookFollowingCrosshairTarget());
        FlySkillEvent.getInstance().fast = true;
        // Fast flight turns following off at once, with no new tick.
        assertFalse(ShoulderSurfing.computeIsLookFollowingCrosshairTarget(player, false) || shoulder.isLookFollowingCrosshairTarget());
        FlySkillEvent.getInstance().fast = false;
        StrikeCinematicCamera.active = true;
        shoulder.tick();
        assertTrue(shoulder.isLookFollowingCrosshairTarget());
        StrikeCinematicCamera.active = false;
        LockOnEvent.lockedTarget = target;
        shoulder.tick();
        // With a lock-on target, tick itself turns the player to -45.
        assertEquals(-45, player.yRot, 1e-4);
    }

    @Test
    void cameraTurn() {
        // Each call of 100 is worth 100 × 0.15 = 15 degrees; the yaw checks show that only the
        // first call and the free-look call moved the camera, to 15 and then to 30.
        assertTrue(camera.turn(player, 100, 0));
        LockOnEvent.lockedTarget = target;
        assertTrue(camera.turn(player, 100, 0));
        LockOnEvent.lockedTarget = null;
        FlySkillEvent.getInstance().fast = true;
        assertFalse(camera.turn(player, 100, 0));
        FlySkillEvent.getInstance().fast = false;
        TechniqueDispatcher.steering = true;
        assertFalse(camera.turn(player, 100, 0));
        assertEquals(15, camera.yRot, 1e-4);
        ShoulderSurfing.instance.freeLooking = true;
        assertTrue(camera.turn(player, 100, 0));
        StrikeCinematicCamera.active = true;
        assertFalse(camera.turn(player, 100, 0));
        assertEquals(30, camera.yRot, 1e-4);
    }

    /**
     * With player yaw 0 and camera yaw 90, InputHandler turns forward 1 into cos 90° = 0, so a
     * returned 1 means the rewrite was skipped.
     */
    private float forwardAfterUpdate() {
        Input input = new Input();
        input.forwardImpulse = 1;
        new InputHandler().updateMovementInput(input);
        return input.forwardImpulse;
    }

    @Test
    void movementInput() {
        camera.yRot = 90;
        assertEquals(0, forwardAfterUpdate(), 1e-6);
        // An active fly skill skips the rewrite; DATA is cleared afterwards because scene doesn't
        // reset it.
        StatsProvider.DATA.put(player, new StatsData());
        StatsProvider.DATA.get(player).getSkills().byName.put("fly", new Skill(true));
        assertEquals(1, forwardAfterUpdate());
        StatsProvider.DATA.clear();
        LockOnEvent.lockedTarget = target;
        assertEquals(1, forwardAfterUpdate());
        LockOnEvent.lockedTarget = null;
        StrikeCinematicCamera.active = true;
        assertEquals(1, forwardAfterUpdate());
    }

    @Test
    void kiBeamSteering() {
        TechniqueDispatcher.steering = true;
        target.m_19884_(300, 0);
        player.m_19884_(100, 20);
        // While steering, calls on the player move the camera by 0.15 per unit, so 100 and 20 give
        // 15 and 3; the call on target adds nothing.
        assertArrayEquals(new float[] {15, 3, 15}, new float[] {camera.yRot, camera.xRot, camera.lastMovedYRot}, 1e-4f);
        FlySkillEvent.getInstance().fast = true;
        player.m_19884_(100, 0);
        assertEquals(15, camera.yRot, 1e-4);
    }

    @Test
    void fastFlightCameraTakesTheFrameFacing() {
        // Moving from the origin to (1, 0, 0), frame faces yaw atan2(-1, 0) = -90; the camera
        // takes that yaw only in fast flight.
        player.pos = new Vec3(1, 0, 0);
        FlightOrientationHandler.frame(player);
        assertEquals(0, camera.yRot);
        FlySkillEvent.getInstance().fast = true;
        FlightOrientationHandler.frame(player);
        assertEquals(-90, camera.yRot, 1e-4);
    }
}
