/*
 * Runs game downloads end to end through OkDownload and the DownloadManager records it keeps. The
 * download helper starts an APK from GameDetailActivity and waits until the record tagged with the
 * game's pack_name has finished. The tests then check the URL, the file, the server's download
 * count and the install intent, a restart that has no task, and DownloadActivity's delete, resume
 * and related-games list. forgetDownloads resets the shared statics before and after every test,
 * and login stores a tester token.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import stubserver.Json;
import stubserver.State;

/**
 * The jobs against the stand-in server: a game's APK downloaded from its detail page (the download
 * URL resolved first), and the download manager (resume, delete with the file, related games).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    private static State state() {
        return AppTests.server().state();
    }

    /**
     * The download records and tasks are kept in statics, and FileProvider keeps the folders of an
     * earlier test's app: each test starts and ends without any.
     */
    @Before
    @After
    public void forgetDownloads() throws Exception {
        // Setting the private static instance field to null drops the DownloadManager singleton,
        // so records from an earlier test are not reused.
        Field instance = DownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Clearing this static map makes FileProvider build its path roots again for the current
        // test's app.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // OkDownload keeps its tasks in a map apart from the records, so both must be emptied.
        OkDownload.getInstance().getTaskMap().clear();
    }

    @Before
    public void login() {
        JsonObject user = state().user("tester");
        // A token issued from the server state is stored directly, so the test skips the login
        // screens.
        UserUtils.setToken(state().issueToken(user));
        UserUtils.setAccount("tester");
    }

    private static Progress record(String tag) {
        // Scans every record and returns the first one whose tag matches, or null if none does.
        // The waits call it on each poll, so they always see the latest status.
        for (Progress p : DownloadManager.getInstance().getAll()) {
            if (p.tag.equals(tag)) {
                return p;
            }
        }
        return null;
    }

    /** Downloads the game's APK from its detail page, confirming the non-wifi question. */
    private static GameDetailActivity download(String gameId) {
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent().putExtra("gameId", gameId)).setup().get();
        ProgressButton button = activity.findViewById(R.id.pb_progress);
        // The button stays hidden until the detail has loaded, so it cannot be clicked earlier.
        AppTests.waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // ShadowDialog keeps the most recent dialog, which after the tap is the confirm dialog
        // whose positive button starts the download.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_positive).performClick();
        // The record's tag is the game's pack_name as held by the server, which is how the
        // finished download is found.
        String pack = Json.str(state().find("games", "id", gameId), "pack_name");
        // The record must exist before its status is read. The button's state must also reach 3,
        // so the page itself has taken in the finish.
        AppTests.waitFor(() -> record(pack) != null && record(pack).status == Progress.FINISH && button.getState() == 3);
        return activity;
    }

    @Test
    public void downloadTheApkFromTheDetailPage() {
        // dow_num falls back to 0 when it is absent, and after this one download it must be
        // exactly one higher.
        int before = Json.num(state().find("games", "id", "2"), "dow_num", 0);
        GameDetailActivity activity = download("2");
        Progress done = record("com.stubgame.star");
        assertEquals(Json.str(state().find("games", "id", "2"), "apk"), done.url);
        assertTrue(new File(done.filePath).length() > 0);
        assertEquals(before + 1, Json.num(state().find("games", "id", "2"), "dow_num", 0));
        // the finished APK goes to the system installer
        Intent install = shadowOf(activity).getNextStartedActivity();
        // Other activities may have been started first, so started intents are taken one by one
        // until an ACTION_VIEW intent turns up or none remain.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void restartWithoutATaskResolvesTheApkUrlFirst() {
        GameDetailActivity activity = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent().putExtra("gameId", "4")).setup().get();
        ProgressButton button = activity.findViewById(R.id.pb_progress);
        AppTests.waitFor(() -> button.getVisibility() == View.VISIBLE);
        // Forcing the restart state with no task in OkDownload means the click has to fetch the
        // APK URL before downloading. The final check that the record's url equals the game's apk
        // shows that it did.
        button.setState(ProgressButton.STATE_FLAG_RESTART);
        button.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        AppTests.waitFor(() -> record("com.stubgame.sword") != null && record("com.stubgame.sword").status == Progress.FINISH);
        assertEquals(Json.str(state().find("games", "id", "4"), "apk"), record("com.stubgame.sword").url);
    }

    @Test
    public void downloadManagerResumesDeletesAndShowsRelatedGames() {
        download("2");
        // a download left unfinished (not started) beside the finished one
        String apk = Json.str(state().find("games", "id", "4"), "apk");
        // Saving the request writes a record without starting the download, which leaves an
        // unfinished entry for the manager's list. The row later shows the name from extra2.
        OkDownload.request("com.stubgame.sword", OkGo.get(apk)).extra1("").extra2("剑侠传说").extra3("com.stubgame.sword").save();

        DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.downloading_list);
        RecyclerView more = manager.findViewById(R.id.download_more_list);
        // The downloading list holds a single row, the unfinished task, while the related list
        // holds three games from the server.
        AppTests.waitFor(() -> list.getChildCount() == 1 && ((DownloadMoreGameAdapter) more.getAdapter()).getData().size() == 3);
        assertTrue(AppTests.shows(list, "剑侠传说"));
        assertTrue(AppTests.shows(more.getChildAt(0), "萌宠消消乐"));

        // delete on the only row: the unfinished task and its record go, the finished one stays
        assertTrue(clickMenu(list.getChildAt(0), list.getChildAt(0), "删除"));
        // The removal happens after the click, so it is awaited. The finished download's record
        // and file must survive it.
        AppTests.waitFor(() -> record("com.stubgame.sword") == null);
        Progress finished = record("com.stubgame.star");
        assertNotNull(finished);
        assertTrue(new File(finished.filePath).exists());

        // resume: the row's button starts the download, which leaves the list when done
        OkDownload.request("com.stubgame.sword", OkGo.get(apk)).extra1("").extra2("剑侠传说").extra3("com.stubgame.sword").save();
        // A new DownloadActivity is built so that its list reads the record saved again.
        RecyclerView again = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.downloading_list);
        AppTests.waitFor(() -> again.getChildCount() == 1);
        again.getChildAt(0).findViewById(R.id.download_button).performClick();
        // A finished download leaves the downloading list, so the row count falls to 0 once the
        // download completes.
        AppTests.waitFor(() -> record("com.stubgame.sword").status == Progress.FINISH && again.getChildCount() == 0);
        assertTrue(new File(record("com.stubgame.sword").filePath).exists());
    }

    /** Opens the row's swipe menu (scrolled by the menu's width) and clicks its item with the text. */
    private static boolean clickMenu(View row, View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View item = (View) view.getParent();
            row.scrollTo(((View) item.getParent()).getWidth(), 0);
            return item.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickMenu(row, ((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
