/*
 * Exercises the comment and gift fragments of the game detail page, each added to a bare
 * AppCompatActivity and driven against the test server's JSON state. setUp logs in as the server's
 * tester account and builds the host. show() attaches a fragment and waits for a known text, after
 * which each test taps rows found by row() and checks both the screen and the server state.
 * toastShows reads the app's custom toast views.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.event.AddCommentEvent;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * The game detail page's comment tab and gift tab, each fragment hosted in a plain
 * activity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailCommentsGiftsTest {

    private State state;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        state = AppTests.server().state();
        // The token is issued by the server so authenticated calls succeed; tests that need a
        // rejected login overwrite it with a token the server never issued.
        UserUtils.setToken(state.issueToken(state.user("tester")));
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private View show(Fragment fragment, String text) {
        // commitNow attaches the fragment synchronously, and the wait then covers the network load
        // until the given text is on screen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = host.getWindow().getDecorView();
        AppTests.waitFor(() -> AppTests.shows(root, text));
        return root;
    }

    /** Whether the latest toast (the app's toasts carry their text in their own view) shows the text. */
    private static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // Checks getView() too, because a toast without a custom view could not be searched for
        // the text.
        return toast != null && toast.getView() != null && AppTests.shows(toast.getView(), text);
    }

    /** The row of the list showing the text. */
    private static View row(View root, String text) {
        RecyclerView rv = root.findViewById(R.id.rv);
        // Only rows currently laid out as children of the RecyclerView are searched, so a text on
        // a row scrolled out of view is not found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppTests.shows(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void readLikePostAndReplyComments() {
        View root = show(DetailFragment2.newInstance("4"), "画面很精致");
        assertTrue(AppTests.shows(root, "9.2"));
        row(root, "新手引导有点长").findViewById(R.id.llZanRoot).performClick();
        // The like is confirmed in the server's record of comment 3, not only on screen.
        AppTests.waitFor(() -> state.find("comments", "id", "3").getAsJsonArray("likes").size() == 1);

        EventBus.getDefault().post(new AddCommentEvent());
        // Posting AddCommentEvent makes the fragment open its add-comment dialog, which is then
        // the latest dialog shown.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edt)).setText("值得一玩");
        add.findViewById(R.id.star4).performClick();
        add.findViewById(R.id.commit_btn).performClick();
        AppTests.waitFor(() -> AppTests.shows(root, "值得一玩"));
        JsonArray comments = state.list("comments");
        // The new comment is the last one in the server list; choosing the fourth star must store
        // a score of 8.
        assertEquals("8", comments.get(comments.size() - 1).getAsJsonObject().get("score").getAsString());

        row(root, "值得一玩").performClick();
        // Tapping a comment row opens the reply dialog.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_return_content)).setText("谢谢支持");
        reply.findViewById(R.id.commit_btn).performClick();
        AppTests.waitFor(() -> AppTests.shows(root, "谢谢支持"));
        assertTrue(AppTests.shows(row(root, "谢谢支持"), "测试玩家"));
    }

    /** An empty reply is not sent; a comment with a stale login gets the server's 1032 and the login screen. */
    @Test
    public void emptyReplyAndStaleLogin() {
        View root = show(DetailFragment2.newInstance("4"), "画面很精致");
        row(root, "画面很精致").performClick();
        // Submitting with the reply field left empty must be refused with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_btn).performClick();
        AppTests.waitFor(() -> toastShows("请输入回复内容"));

        UserUtils.setToken("stale");
        EventBus.getDefault().post(new AddCommentEvent());
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_btn).performClick();
        AppTests.waitFor(() -> toastShows("登录已失效，请重新登录"));
        // The refusal opens the login screen, and the server still holds 3 comments afterwards, so
        // neither refused submission was stored.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, state.list("comments").size());
    }

    @Test
    public void takeAndCopyGiftCode() {
        View root = show(DetailFragment3.newInstance("4"), "剑侠传说新手礼包");
        row(root, "剑侠传说新手礼包").findViewById(R.id.btnGet).performClick();
        AppTests.waitFor(() -> AppTests.shows(root, "礼包激活码:JX-NEW-0001"));
        // Taking the gift shows its code in the row, and the server's code list for gift 1 must
        // hold 2 entries afterwards.
        JsonObject gift = state.find("gifts", "id", "1");
        assertEquals(2, gift.getAsJsonArray("codes").size());

        // The copy button of the row with the code must place exactly that code on the system
        // clipboard.
        row(root, "JX-NEW-0001").findViewById(R.id.tvCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JX-NEW-0001", clipboard.getText().toString());
    }

    /** A gift list that can't be loaded is reported. */
    @Test
    public void giftListWithoutNetworkIsReported() {
        // Stopping the server before the fragment is shown makes the gift request fail from the
        // start.
        AppTests.server().stop();
        show(DetailFragment3.newInstance("4"), "暂时没有礼包哦");
        AppTests.waitFor(() -> toastShows("网络异常"));
    }

    /** Taking a gift with a stale login: the server answers 1032 and the login screen opens. */
    @Test
    public void takeGiftWithStaleLogin() {
        UserUtils.setToken("stale");
        View root = show(DetailFragment3.newInstance("4"), "剑侠传说至尊礼包");
        row(root, "剑侠传说至尊礼包").findViewById(R.id.btnGet).performClick();
        // peek waits without consuming the intent, so the next line can still read it.
        AppTests.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Gift 2's server code list keeps its single entry, so no code was handed out.
        assertEquals(1, state.find("gifts", "id", "2").getAsJsonArray("codes").size());
    }
}
