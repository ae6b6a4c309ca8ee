package com.bellaria.shanggame.shangegame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared by the tests: the stand-in server at the app's BuildConfig.SERVER_URL, and a wait for what the app
 * loads over the network (RxJava on io threads, results on the main looper).
 */
public final class AppTests {

    private AppTests() {
    }

    /**
     * Application of the last test that called server(); a different one marks the first call in a
     * new test.
     */
    private static Object application;

    /**
     * The stand-in server on the port of BuildConfig.SERVER_URL, started afresh (state from its seed) at the
     * first call of each test, with a fresh EventBus, so that no test sees what another one changed.
     */
    public static StubServer server() {
        // Uses the port from BuildConfig.SERVER_URL, so the app reaches this server without
        // changes.
        int port = android.net.Uri.parse(BuildConfig.SERVER_URL).getPort();
        StubServer server = StubServer.start(port);
        // First call in this test: reset static state, then restart the server so it begins from
        // its seed.
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            clicksEnabled();
            freshEventBus();
            server.stop();
            server = StubServer.start(port);
        }
        return server;
    }

    /**
     * ButterKnife ignores clicks until the main looper has run once after a click (a static flag); a test that
     * ended right after a click would leave the next test's clicks ignored.
     */
    private static void clicksEnabled() {
        try {
            // Private static field, reached by reflection; a rename in ButterKnife fails here with
            // IllegalStateException.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** EventBus's default instance is static: screens of earlier tests would still take the events. */
    private static void freshEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // With the field cleared, the next getDefault() builds a new bus.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second limit.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs posted main-looper work, where the results of network loads arrive.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // A 20 ms pause gives the io threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The row at the adapter position, the list laid out as a 1080 x 4000 px frame would lay it out (again when a
     * later load replaced its rows).
     */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> {
            // Measured and laid out on every pass, because a later load can replace the rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Not null here: the wait only returns once the holder is found.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Collects the texts of the visible TextViews below the view, in layout order. */
    public static List<String> texts(View view, List<String> into) {
        // GONE and INVISIBLE both skip the whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
        return into;
    }

    /** True when a visible TextView below the view shows a text containing the given one. */
    public static boolean shows(View view, String text) {
        for (String t : texts(view, new java.util.ArrayList<>())) {
            // Substring match, so "1" also matches "10".
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
