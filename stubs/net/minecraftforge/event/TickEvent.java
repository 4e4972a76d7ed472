// Stand-in for Forge's tick events with their phase.
package net.minecraftforge.event;

public class TickEvent {
    public enum Phase { START, END }

    /**
     * Only the phase; the real event also holds type and side.
     */
    public final Phase phase;

    public TickEvent(Phase phase) { this.phase = phase; }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }

    public static class RenderTickEvent extends TickEvent {
        public final float renderTickTime;

        public RenderTickEvent(Phase phase, float renderTickTime) {
            super(phase);
            this.renderTickTime = renderTickTime;
        }
    }
}
