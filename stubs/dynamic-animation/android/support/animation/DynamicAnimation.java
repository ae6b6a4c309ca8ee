// Stand-in for support-dynamic-animation (android.support.animation), written from this app's calls.
package android.support.animation;

import android.view.Choreographer;
import android.view.View;

/**
 * Animates one property of a view frame by frame (on the Choreographer) until the physics of the
 * subclass comes to rest.
 */
public abstract class DynamicAnimation implements Choreographer.FrameCallback {

    /** A float property of a view that an animation drives. */
    public abstract static class ViewProperty {
        abstract void setValue(View view, float value);

        abstract float getValue(View view);
    }

    public static final ViewProperty TRANSLATION_Y = new ViewProperty() {
        @Override
        void setValue(View view, float value) {
            view.setTranslationY(value);
        }

        @Override
        float getValue(View view) {
            return view.getTranslationY();
        }
    };

    final View view;
    final ViewProperty property;
    float value;
    float velocity;
    private boolean running;
    private long lastFrameTimeNanos;

    DynamicAnimation(View view, ViewProperty property) {
        this.view = view;
        this.property = property;
    }

    /** Starts from the property's current value; does nothing while already running. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        value = property.getValue(view);
        velocity = 0;
        lastFrameTimeNanos = 0;
        Choreographer.getInstance().postFrameCallback(this);
    }

    /** Stops where the property is now. */
    public void cancel() {
        if (!running) {
            return;
        }
        running = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        long deltaMs = lastFrameTimeNanos == 0 ? 16 : (frameTimeNanos - lastFrameTimeNanos) / 1000000L;
        lastFrameTimeNanos = frameTimeNanos;
        boolean ended = step(Math.max(1, Math.min(deltaMs, 100)));
        property.setValue(view, value);
        if (ended) {
            running = false;
        } else {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    /** Advances value and velocity by this many milliseconds; true once at rest. */
    abstract boolean step(long deltaMs);
}
