/*
 * Strips one redirect handler method from a DMZ mixin's class node before mixins are merged into
 * either the camera class or the HUD class, but only when the matching SHOULDER-side mixin targets
 * the same class; every other DMZ handler is kept. preApply finds both mixins among the target's
 * pending mixins by reading private fields reflectively, then calls removeRedirect and records the
 * target in patched. postApply reads that same set and checks that no method named after the
 * removed handler reached the merged class.
 */
package local.dmzcompat;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.ext.IExtension;
import org.spongepowered.asm.mixin.transformer.ext.ITargetClassContext;

public final class CameraExtension implements IExtension {
    static final String DMZ = "com.dragonminez.mixin.client.CameraMixin";
    static final String SHOULDER = "com.github.exopandora.shouldersurfing.mixin.CameraMixin";
    static final String HANDLER = "dragonminez$shoulderSurf";
    static final String DESCRIPTOR = "(Lnet/minecraft/client/Camera;DDDLnet/minecraft/world/level/BlockGetter;Lnet/minecraft/world/entity/Entity;ZZF)V";
    /**
     * Internal names of targets whose handler was removed; it stops a second removal, which would
     * throw because the method is already gone.
     */
    private final Set<String> patched = new HashSet<>();

    /**
     * Returning true keeps the extension running in every environment.
     */
    @Override
    public boolean checkActive(MixinEnvironment environment) {
        return true;
    }

    @Override
    public void preApply(ITargetClassContext context) {
        String target = context.getClassNode().name;
        boolean camera = "net/minecraft/client/Camera".equals(target);
        boolean gui = "net/minecraft/client/gui/Gui".equals(target);
        if (!camera && !gui) return;

        // Each target has its own pair of mixin class names, its own handler name and its own
        // descriptor.
        String dmz = camera ? DMZ : "com.dragonminez.mixin.client.InGameHudMixin";
        String shoulderMixin = camera ? SHOULDER : "com.github.exopandora.shouldersurfing.mixin.GuiMixin";
        try {
            // Casting to Collection relies on the private field being a collection of IMixinInfo;
            // a different field type fails with ClassCastException, not the wrapped error below.
            Collection<?> mixins = (Collection<?>) read(context, "mixins");
            IMixinInfo dmzMixin = null;
            boolean shoulder = false;
            for (Object raw : mixins) {
                IMixinInfo mixin = (IMixinInfo) raw;
                if (dmz.equals(mixin.getClassName())) dmzMixin = mixin;
                if (shoulderMixin.equals(mixin.getClassName())) shoulder = true;
            }
            // If either mixin is absent, the DMZ handler stays untouched.
            if (dmzMixin == null || !shoulder || patched.contains(target)) return;

            // Editing the DMZ mixin's own prepared class node changes what gets merged, so the
            // handler never reaches the target.
            Object state = read(dmzMixin, "state");
            ClassNode node = (ClassNode) read(state, "classNode");
            String handler = camera ? HANDLER : "dragonminez$shoulderCrosshair";
            String descriptor = camera ? DESCRIPTOR : "(Lnet/minecraft/client/CameraType;)Z";
            removeRedirect(node, handler, descriptor);
            patched.add(target);
            System.out.println("[DMZ Shoulder Compat] Disabled DragonMineZ " +
                    (camera ? "shoulder positioning" : "shoulder crosshair redirect") +
                    "; Shoulder Surfing takes priority. Other DragonMineZ hooks preserved.");
        } catch (ReflectiveOperationException e) {
            // Any missing field becomes an unchecked error that aborts the transform.
            throw new IllegalStateException("DMZ Shoulder Compat requires the Forge 1.20.1 Mixin 0.8.5 layout", e);
        }
    }

    static void removeRedirect(ClassNode node, String name, String descriptor) {
        for (Iterator<MethodNode> iterator = node.methods.iterator(); iterator.hasNext();) {
            MethodNode method = iterator.next();
            if (name.equals(method.name) && descriptor.equals(method.desc) && method.visibleAnnotations != null) {
                for (AnnotationNode annotation : method.visibleAnnotations) {
                    if ("Lorg/spongepowered/asm/mixin/injection/Redirect;".equals(annotation.desc)) {
                        iterator.remove();
                        return;
                    }
                }
            }
        }
        throw new IllegalStateException("DMZ Shoulder Compat: expected DragonMineZ 2.2 redirect missing: " + name);
    }

    /**
     * Searches from the runtime class up through each superclass, because getDeclaredField only
     * sees fields declared on that exact class. The nearest declaration wins, and
     * NoSuchFieldException follows once the search passes Object.
     */
    private static Object read(Object target, String field) throws ReflectiveOperationException {
        Class<?> type = target.getClass();
        while (type != null) {
            try {
                Field value = type.getDeclaredField(field);
                value.setAccessible(true);
                return value.get(target);
            } catch (NoSuchFieldException ignored) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(field);
    }

    /**
     * Runs only for patched targets. The name check uses contains, so a merged copy whose name was
     * prefixed or suffixed still counts as a failure.
     */
    @Override
    public void postApply(ITargetClassContext context) {
        String target = context.getClassNode().name;
        if (!patched.contains(target)) return;
        String handler = "net/minecraft/client/Camera".equals(target) ? HANDLER : "dragonminez$shoulderCrosshair";
        for (MethodNode method : context.getClassNode().methods) {
            if (method.name.contains(handler)) {
                throw new IllegalStateException("DMZ Shoulder Compat: disabled redirect unexpectedly merged");
            }
        }
        System.out.println("[DMZ Shoulder Compat] Mixins applied successfully: " + target);
    }

    @Override
    public void export(MixinEnvironment environment, String name, boolean force, ClassNode node) {
    }
}
