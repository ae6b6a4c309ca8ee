// Stand-in for support-dynamic-animation (android.support.animation), written from this app's calls.
package android.support.animation;

/**
 * A damped spring pulling towards a final position (unit mass): stiffness k, damping ratio z.
 */
public final class SpringForce {
    private static final float VALUE_THRESHOLD = 0.5f;
    private static final float VELOCITY_THRESHOLD = 30f;

    private double naturalFreq = Math.sqrt(1500f);
    private double dampingRatio = 0.5f;
    final float finalPosition;

    SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringForce setStiffness(float stiffness) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("stiffness must be > 0");
        }
        naturalFreq = Math.sqrt(stiffness);
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        if (dampingRatio < 0) {
            throw new IllegalArgumentException("damping ratio must be >= 0");
        }
        this.dampingRatio = dampingRatio;
        return this;
    }

    /**
     * Moves the animation's value and velocity on by deltaMs (small steps of semi-implicit
     * Euler); true once the spring is at rest on the final position.
     */
    boolean update(DynamicAnimation animation, long deltaMs) {
        double x = animation.value - finalPosition;
        double v = animation.velocity;
        double k = naturalFreq * naturalFreq;
        double c = 2 * dampingRatio * naturalFreq;
        double remaining = deltaMs / 1000.0;
        while (remaining > 0) {
            double dt = Math.min(remaining, 0.002);
            v += (-k * x - c * v) * dt;
            x += v * dt;
            remaining -= dt;
        }
        if (Math.abs(x) < VALUE_THRESHOLD && Math.abs(v) < VELOCITY_THRESHOLD) {
            animation.value = finalPosition;
            animation.velocity = 0;
            return true;
        }
        animation.value = (float) (finalPosition + x);
        animation.velocity = (float) v;
        return false;
    }
}
