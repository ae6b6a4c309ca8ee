package com.bellaria.shanggame.shangegame.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab as MainActivity shows it, for the home tests: its catalog pages and the views of
 * their feed rows.
 */
final class HomeScreens {

    /**
     * Static helpers only; never instantiated.
     */
    private HomeScreens() {
    }

    /** Logs the seed user of the account in with a token of the running stand-in server. */
    static void login(String account) {
        // The token is issued by the running server's own state, so that server accepts it.
        JsonObject user = AppTests.server().state().user(account);
        UserUtils.setToken(AppTests.server().state().issueToken(user));
        UserUtils.setAccount(account);
    }

    static MainActivity startMain() {
        // The server has to run before the activity is built, or its first requests find nothing
        // to answer them.
        AppTests.server();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The catalog page of the home tab with the game_key, once its feed shows the text. */
    static NewCatalogFragment catalog(MainActivity activity, int gameKey, String text) {
        NewCatalogFragment[] found = new NewCatalogFragment[1];
        AppTests.waitFor(() -> {
            // The page is looked up again on every pass, since the fragments may not exist yet or
            // may be replaced.
            found[0] = find(activity, gameKey);
            // homeRecycler stays null until the page's views are bound.
            return found[0] != null && found[0].homeRecycler != null && AppTests.shows(found[0].homeRecycler, text);
        });
        return found[0];
    }

    /** The catalog page of the home tab with the game_key, once its views are bound. */
    static NewCatalogFragment page(MainActivity activity, int gameKey) {
        NewCatalogFragment[] found = new NewCatalogFragment[1];
        AppTests.waitFor(() -> {
            found[0] = find(activity, gameKey);
            return found[0] != null && found[0].homeRecycler != null;
        });
        return found[0];
    }

    private static NewCatalogFragment find(MainActivity activity, int gameKey) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The catalog pages are children of NewHomeFragment, not of the activity's own
            // fragment manager.
            if (f instanceof NewHomeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof NewCatalogFragment && ((NewCatalogFragment) c).gameKey == gameKey) {
                        return (NewCatalogFragment) c;
                    }
                }
            }
        }
        return null;
    }

    /** The views with the id below the view, in layout order. */
    static List<View> views(View view, int id, List<View> into) {
        // Depth first, the view before its children. The one list is passed down and filled, so
        // the order matches the layout.
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views(group.getChildAt(i), id, into);
            }
        }
        return into;
    }

    /** The row of the feed that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched; a row scrolled out of the list is not found. This
        // is why the tests use tall screens (h3000dp).
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTests.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The next activity the screen started that is of the class; the ones before it are skipped. */
    static Intent started(Activity activity, Class<?> screen) {
        // runs what the click posted (ButterKnife takes clicks again only after that)
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes each intent, so the skipped ones are gone for later
        // calls too.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            // Intents without a component, such as implicit ones, never match.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** The texts of the views with the id below the view, in layout order. */
    static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(view, id, new ArrayList<>())) {
            texts.add(text(v));
        }
        return texts;
    }

    static String text(View view) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view).getText().toString();
    }
}
