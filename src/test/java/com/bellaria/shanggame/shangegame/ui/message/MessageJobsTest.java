/*
 * Checks the message centre and its three lists, announcements, notifications and reminders, under
 * Robolectric. The first test logs the seed user tester in with a token the server issued, walks
 * the screens, and checks read marks both on screen and in the server State. In the State each
 * message keeps a read_by array of accounts. The second test covers the login gate, once with no
 * token and once with a token the server does not know.
 */
package com.bellaria.shanggame.shangegame.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.GonggaoBean;
import com.bellaria.shanggame.shangegame.bean.TixingBean;
import com.bellaria.shanggame.shangegame.bean.TongzhiBean;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.message.gonggao.GonggaoActivity;
import com.bellaria.shanggame.shangegame.ui.message.tixing.TixingActivity;
import com.bellaria.shanggame.shangegame.ui.message.tongzhi.TongzhiActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.State;

/**
 * The jobs against the stand-in server: the message centre's summaries, an announcement read and
 * its detail, "read all" of the notifications and of the server reminders. What is read stays
 * read on the server. Only this test reads the messages of the seed user "tester".
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private static State state() {
        return AppTests.server().state();
    }

    /**
     * Unlike the login in the "me" tests, this sets only the token and the account, with no
     * nickname.
     */
    private static void login() {
        JsonObject user = state().user("tester");
        UserUtils.setToken(state().issueToken(user));
        UserUtils.setAccount("tester");
    }

    /**
     * All three list screens share the id R.id.recycler with a BaseQuickAdapter. The returned list
     * is the adapter's live data, so a test can poll it after requests change it.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> data(Activity activity) {
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    private static View row(Activity activity, int position) {
        return AppTests.row(activity.findViewById(R.id.recycler), position);
    }

    private static boolean readBy(String account, String id) {
        // Looks for the account in quotes inside the JSON text of read_by. For example, "tester"
        // does not match an entry "tester2", because the closing quote differs.
        return state().find("messages", "id", id).getAsJsonArray("read_by").toString().contains("\"" + account + "\"");
    }

    /**
     * Returns the View visibility constant, so tests compare with VISIBLE, GONE or INVISIBLE.
     */
    private static int badge(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void messagesAreReadOneByOneOrAllAtOnce() {
        login();
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The summary text fills in only after the server answers, so the wait is for non-empty
        // text.
        AppTests.waitFor(() -> ((TextView) centre.findViewById(R.id.gonggao_content)).getText().length() > 0);
        assertEquals("平台维护公告", ((TextView) centre.findViewById(R.id.gonggao_content)).getText().toString());
        assertEquals(View.VISIBLE, badge(centre, R.id.gonggao_new));
        assertEquals(View.VISIBLE, badge(centre, R.id.tongzhi_new));

        // an announcement: tapped, it is marked read and its detail opens
        centre.findViewById(R.id.gonggao).performClick();
        // The announcement list is built from the intent the centre started.
        GonggaoActivity gonggao = Robolectric.buildActivity(GonggaoActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        AppTests.waitFor(() -> data(gonggao).size() == 2);
        // notices is the live list, so the wait below sees is_read change on the same bean.
        List<GonggaoBean> notices = data(gonggao);
        row(gonggao, 0).performClick();
        Intent detail = shadowOf(gonggao).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        AppTests.waitFor(() -> notices.get(0).is_read.equals("1"));
        // The unread tag of the row is hidden once the announcement is read.
        assertEquals(View.GONE, row(gonggao, 0).findViewById(R.id.item_tag).getVisibility());
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        AppTests.waitFor(() -> ((TextView) page.findViewById(R.id.tvTitle1)).getText().toString().equals("平台维护公告"));

        // every notification and every server reminder: the server keeps them read, a list
        // loaded again shows them read
        TongzhiActivity tongzhi = Robolectric.buildActivity(TongzhiActivity.class).setup().get();
        AppTests.waitFor(() -> data(tongzhi).size() == 2);
        // tvSubTitle is the "read all" action of the list.
        tongzhi.findViewById(R.id.tvSubTitle).performClick();
        // Notifications 3 and 4 must both list tester in read_by on the server.
        AppTests.waitFor(() -> readBy("tester", "3") && readBy("tester", "4"));
        // A new activity fetches the list again, which proves the read state comes from the
        // server.
        TongzhiActivity tongzhiAgain = Robolectric.buildActivity(TongzhiActivity.class).setup().get();
        AppTests.waitFor(() -> data(tongzhiAgain).size() == 2);
        assertTrue(MessageJobsTest.<TongzhiBean>data(tongzhiAgain).stream().allMatch(t -> t.is_read.equals("1")));
        TixingActivity tixing = Robolectric.buildActivity(TixingActivity.class).setup().get();
        AppTests.waitFor(() -> data(tixing).size() == 1);
        tixing.findViewById(R.id.tvSubTitle).performClick();
        AppTests.waitFor(() -> readBy("tester", "5"));
        // The reminder screen updates its own list in place after "read all", without loading
        // again.
        AppTests.waitFor(() -> MessageJobsTest.<TixingBean>data(tixing).get(0).is_read.equals("1"));

        // the centre, opened again, shows no unread mark
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The notification summary is awaited first, so the badges are checked after the data has
        // loaded.
        AppTests.waitFor(() -> ((TextView) again.findViewById(R.id.tongzhi_content)).getText().length() > 0);
        // Read messages hide the badges as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, badge(again, R.id.gonggao_new));
        assertEquals(View.INVISIBLE, badge(again, R.id.tongzhi_new));
        assertEquals(View.INVISIBLE, badge(again, R.id.tixing_new));
    }

    // the centre needs a login; a token the server no longer knows leads to the login
    @Test
    public void messagesNeedAValidLogin() {
        UserUtils.clearUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With no token the redirect to login is immediate, so it is checked without waiting.
        MessageActivity.startIfLoggedIn(host);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Called only for its effect, before a request needs the server.
        AppTests.server();
        // A token the server never issued, so the detail request is refused.
        UserUtils.setToken("expired");
        Intent intent = new Intent(host, MessageDetailActivity.class).putExtra("id", "1");
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        AppTests.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The refused request leaves the title empty.
        assertEquals("", ((TextView) page.findViewById(R.id.tvTitle1)).getText().toString());
    }
}
