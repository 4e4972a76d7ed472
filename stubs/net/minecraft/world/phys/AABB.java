// Stand-in for Minecraft's axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    private final double[] min = new double[3], max = new double[3];

    public AABB(Vec3 corner, Vec3 other) {
        double[] a = corner.axes(), b = other.axes();
        for (int i = 0; i < 3; i++) {
            min[i] = Math.min(a[i], b[i]);
            max[i] = Math.max(a[i], b[i]);
        }
    }

    public AABB m_82400_(double by) {
        return new AABB(new Vec3(min[0] - by, min[1] - by, min[2] - by), new Vec3(max[0] + by, max[1] + by, max[2] + by));
    }

    /**
     * Both bounds count as inside here, while the real box excludes its maximum.
     */
    public boolean m_82390_(Vec3 point) {
        double[] p = point.axes();
        for (int i = 0; i < 3; i++) if (p[i] < min[i] || p[i] > max[i]) return false;
        return true;
    }

    /**
     * Boxes that only touch intersect here; in the real class they do not.
     */
    public boolean intersects(AABB other) {
        for (int i = 0; i < 3; i++) if (other.max[i] < min[i] || other.min[i] > max[i]) return false;
        return true;
    }

    /** The first point where the segment from start to end enters the box. */
    public Optional<Vec3> m_82371_(Vec3 start, Vec3 end) {
        double[] p = start.axes(), d = end.m_82546_(start).axes();
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (p[i] < min[i] || p[i] > max[i]) return Optional.empty();
                continue;
            }
            double a = (min[i] - p[i]) / d[i], b = (max[i] - p[i]) / d[i];
            enter = Math.max(enter, Math.min(a, b));
            exit = Math.min(exit, Math.max(a, b));
        }
        return enter <= exit ? Optional.of(start.m_82549_(end.m_82546_(start).m_82490_(enter))) : Optional.empty();
    }
}
