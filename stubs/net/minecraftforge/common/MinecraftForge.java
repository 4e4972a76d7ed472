// Stand-in for Forge's event bus: static @SubscribeEvent methods, called highest priority first.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final Bus EVENT_BUS = new Bus();

    public static class Bus {
        public final List<Method> listeners = new ArrayList<>();

        public void register(Class<?> type) {
            for (Method method : type.getMethods())
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class))
                    listeners.add(method);
            listeners.sort(Comparator.comparing(method -> method.getAnnotation(SubscribeEvent.class).priority()));
        }

        /**
         * Nothing here can cancel an event; the real post returns whether it was cancelled.
         */
        public void post(Object event) throws ReflectiveOperationException {
            for (Method method : listeners)
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(null, event);
        }
    }
}
