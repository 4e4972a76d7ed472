// Stand-in for the game's launcher: a java agent that boots Mixin with the given configs and mixes each class loaded
// after it; what the transformer throws is printed and kept, and the class loads unmixed.
package launch;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent implements ClassFileTransformer {
    public static final List<Throwable> failures = new ArrayList<>();
    private static final Pattern SKIP = Pattern.compile("(java|javax|jdk|sun|com/sun|org/objectweb|org/spongepowered|launch)/.*");
    private static final ThreadLocal<Boolean> transforming = ThreadLocal.withInitial(() -> false);
    private static IMixinTransformer transformer;

    public static void premain(String configs, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : configs.split(",")) Mixins.addConfiguration(config);
        transformer = MixinService.factory.createTransformer();
        MixinService.phase.accept(Phase.INIT);
        MixinService.phase.accept(Phase.DEFAULT);
        // Selects the configs now: a failing config plugin stops the start.
        try (InputStream in = Agent.class.getResourceAsStream("Agent.class")) {
            transformer.transformClassBytes(Agent.class.getName(), Agent.class.getName(), in.readAllBytes());
        }
        instrumentation.addTransformer(new Agent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || transforming.get() || SKIP.matcher(name).matches()) return null;
        transforming.set(true);
        String className = name.replace('/', '.');
        try {
            return transformer.transformClassBytes(className, className, bytes);
        } catch (Throwable failure) {
            failure.printStackTrace();
            failures.add(failure);
            return null;
        } finally {
            transforming.set(false);
        }
    }
}
