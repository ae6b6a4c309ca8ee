// Stand-in for support-dynamic-animation (android.support.animation), written from this app's calls.
package android.support.animation;

import android.view.View;

/**
 * Moves a view property to a final position with a spring (see getSpring()).
 */
public final class SpringAnimation extends DynamicAnimation {
    private final SpringForce spring;

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        super(view, property);
        spring = new SpringForce(finalPosition);
    }

    public SpringForce getSpring() {
        return spring;
    }

    @Override
    boolean step(long deltaMs) {
        return spring.update(this, deltaMs);
    }
}
