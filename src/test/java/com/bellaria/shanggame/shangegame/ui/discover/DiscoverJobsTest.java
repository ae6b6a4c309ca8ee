/*
 * Runs the discover screens under Robolectric against the stub server and checks the results both
 * on screen and in the server's JSON state. Helpers set the scene: login stores a token the server
 * issued, newPost appends a post object to the live state list, host attaches a fragment to a bare
 * FragmentActivity, and start opens an activity with string extras. The row, tapMenu and comment
 * helpers find a list row by its text, tap the popup's item or fill the comment dialog. Loads
 * finish on the main looper, so each action is followed by waitFor before anything is asserted.
 */
package com.bellaria.shanggame.shangegame.ui.discover;

import static com.bellaria.shanggame.shangegame.AppTests.shows;
import static com.bellaria.shanggame.shangegame.AppTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.category.CategoryFragment;
import com.bellaria.shanggame.shangegame.ui.category.CategoryType1Fragment;
import com.bellaria.shanggame.shangegame.ui.category.CategoryType2Fragment;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.GameCircleFragment;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail.CommentDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation.NewInvitationActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation.SelectGameDialog;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock.SelectBlockActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.texteditor.RichTextEditor;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.Json;
import stubserver.State;

/**
 * The jobs against the stand-in server: game categories, the circle list and likes, writing a
 * post, reading a post (like, comment, reply, delete, report) and a comment's thread. Posts that a
 * test changes are added to the server's state first, so the seed stays as other tests expect it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Goes through AppTests.server(), which restarts the server only on the first call in a test,
     * so later calls in the same test share its state.
     */
    private static State state() {
        return AppTests.server().state();
    }

    private static void login(String account) {
        // The token is issued by the server for the seeded user, so requests that carry it pass
        // the server's check; the account is stored alongside it.
        UserUtils.setToken(state().issueToken(state().user(account)));
        UserUtils.setAccount(account);
    }

    /** A post of the account on the board, with one comment of the commenter, as the seed writes them. */
    private static JsonObject newPost(String account, int board, String title, String commenter, String comment) {
        JsonObject c = new JsonObject();
        // The comment id is 1000 above one value of the posts counter, drawn before the post's own
        // id is taken from the next counter call.
        c.addProperty("id", 1000 + state().nextId("posts"));
        c.addProperty("account", commenter);
        c.addProperty("content", comment);
        // create_time is a string of Unix seconds; the comment is dated 60 seconds before the
        // post.
        c.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        c.add("likes", new JsonArray());
        c.add("replies", new JsonArray());
        JsonArray comments = new JsonArray();
        comments.add(c);
        JsonObject p = new JsonObject();
        p.addProperty("id", state().nextId("posts"));
        p.addProperty("board_id", board);
        p.addProperty("account", account);
        p.addProperty("title", title);
        // The content repeats the title, which is why the detail test finds the title inside the
        // rich text view.
        p.addProperty("content", title);
        p.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        p.add("likes", new JsonArray());
        p.add("comments", comments);
        // The object is added to the live list as it is, so tests later read the server's changes
        // (likes, reports, deleted) from the returned object itself.
        state().list("posts").add(p);
        return p;
    }

    private static FragmentActivity host(ActivityController<FragmentActivity> controller, Fragment fragment) {
        FragmentActivity activity = controller.setup().get();
        // commitNow attaches the fragment synchronously, so its view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Searches only the direct children in the parent's child manager; null means the fragment
        // has not been added yet, which callers poll for with waitFor.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The row of the list whose texts contain the text (null when not laid out). */
    private static View row(RecyclerView list, String text) {
        // Searches only the laid-out children, not every adapter item, so a row that is not bound
        // or is off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Activity start(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the single item of the delete/report menu that the screen's popup shows. */
    private static String tapMenu() {
        // Reads the application's most recent popup, so the click that opens the menu must come
        // right before this call; the label is returned so the caller can check whether delete or
        // report was offered.
        TextView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_menu);
        String label = menu.getText().toString();
        menu.performClick();
        return label;
    }

    private static void comment(String text) {
        // Uses the most recent dialog, which the tap just before it (an add button or a comment
        // row) must have opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        dialog.findViewById(R.id.commit_btn).performClick();
    }

    @Test
    public void categoriesShowTheTypesAndGamesOfTheServer() {
        AppTests.server();
        DiscoverFragment discover = new DiscoverFragment();
        FragmentActivity activity = host(Robolectric.buildActivity(FragmentActivity.class), discover);
        activity.findViewById(R.id.game_catalog).performClick();
        waitFor(() -> child(discover, CategoryFragment.class) != null);
        CategoryFragment category = child(discover, CategoryFragment.class);
        RecyclerView menu = category.getView().findViewById(R.id.rv);
        // Waits for the four menu entries and the first type fragment before that fragment's list
        // is read.
        waitFor(() -> menu.getAdapter().getItemCount() == 4 && child(category, CategoryType1Fragment.class) != null);
        RecyclerView recommend = child(category, CategoryType1Fragment.class).getView().findViewById(R.id.rv);
        // 推荐: best score first
        waitFor(() -> ((BaseQuickAdapter) recommend.getAdapter()).getData().size() == 3 && recommend.getChildCount() > 0);
        assertEquals("剑侠传说", text(recommend.getChildAt(0), R.id.tvGameName));
        assertTrue(shows(menu, "推荐") && shows(menu, "角色扮演") && shows(menu, "策略"));

        // Tapping a menu entry swaps in CategoryType2Fragment with that type's games; 剑侠传说 must be
        // absent, so the list is filtered by type.
        row(menu, "休闲").performClick();
        waitFor(() -> child(category, CategoryType2Fragment.class) != null
                && shows(child(category, CategoryType2Fragment.class).getView(), "萌宠消消乐"));
        View games = child(category, CategoryType2Fragment.class).getView();
        assertTrue(shows(games, "8.9分"));
        assertFalse(shows(games, "剑侠传说"));
    }

    @Test
    public void circleListShowsPostsAndALikeCountsOnTheServer() {
        // The post belongs to player2 on board 3 and has one comment by tester, so tester's like
        // is the first one and the count starts at 0.
        JsonObject post = newPost("player2", 3, "星际指挥官舰队怎么配", "tester", "看情况");
        login("tester");
        FragmentActivity activity = host(Robolectric.buildActivity(FragmentActivity.class), new GameCircleFragment());
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> row(list, "星际指挥官舰队怎么配") != null);
        View row = row(list, "星际指挥官舰队怎么配");
        assertEquals("二号玩家", text(row, R.id.invitation_user_name));
        assertEquals("星际指挥官", text(row, R.id.circle_game_name));
        assertEquals("0", text(row, R.id.invitation_prise));

        row.findViewById(R.id.invitation_prise).performClick();
        // The row is looked up again because rebinding after the like may put the text on a
        // different child view.
        waitFor(() -> "1".equals(text(row(list, "星际指挥官舰队怎么配"), R.id.invitation_prise)));
        // The server's likes array on the same object now holds the liker's account.
        assertEquals("[\"tester\"]", post.get("likes").toString());
    }

    @Test
    public void writeAPostWithAPictureAndAGameCard() throws Exception {
        login("tester");
        ActivityController<FragmentActivity> circle = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity host = host(circle, new GameCircleFragment());
        host.findViewById(R.id.add_invitation).performClick();
        SelectBlockActivity select = Robolectric.buildActivity(SelectBlockActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView boards = select.findViewById(R.id.game_recycler);
        waitFor(() -> row(boards, "萌宠消消乐") != null);
        // The board picker lists game boards only, so 综合讨论区 must not appear.
        assertFalse(shows(boards, "综合讨论区"));
        row(boards, "萌宠消消乐").performClick();

        NewInvitationActivity write = Robolectric.buildActivity(NewInvitationActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        assertEquals("萌宠消消乐", text(write, R.id.game_name));
        ((EditText) write.findViewById(R.id.et_new_title)).setText("周末一起消消乐");
        RichTextEditor editor = write.findViewById(R.id.et_new_content);
        // Focus and a caret at the end of the text make the picked picture land after the text,
        // which gives the two segments waited for below.
        editor.currentEdit.requestFocus();
        editor.currentEdit.setText("第80关求攻略");
        editor.currentEdit.setSelection(editor.currentEdit.length());

        // the picker (Matisse) hands back one picture
        write.findViewById(R.id.select_picture).performClick();
        // The picker's intent is captured so that its result can be delivered back to this screen.
        Intent picker = shadowOf(write).getNextStartedActivity();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(png));
        // The result carries the picked URIs under extra_result_selection, the key the screen
        // reads them from.
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", picked));
        // The second segment's imageUrl is set only once the upload has answered.
        waitFor(() -> editor.getSegments().size() == 2 && editor.getSegments().get(1).imageUrl != null);

        write.findViewById(R.id.select_game).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectGameDialog
                && row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.game_recycler), "萌宠消消乐") != null);
        row((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.game_recycler), "萌宠消消乐").performClick();
        // Choosing a game adds a third segment, the game card.
        assertEquals(3, editor.getSegments().size());

        write.findViewById(R.id.send_invitation).performClick();
        // Waits for both the stored post and the screen finishing, because the send is answered
        // asynchronously.
        waitFor(() -> state().find("posts", "title", "周末一起消消乐") != null && write.isFinishing());
        JsonObject post = state().find("posts", "title", "周末一起消消乐");
        String url = editor.getSegments().get(1).imageUrl;
        assertTrue(url.startsWith(state().base() + "/upload/"));
        // The sent content is the text, an img tag with the uploaded URL, then a div holding the
        // game card as JSON, which explains the opening brace.
        assertTrue(Json.str(post, "content").startsWith("第80关求攻略<img src=\"" + url + "\"/><div>{"));
        assertEquals("[3]", post.get("game_ids").toString());
        // For the 萌宠消消乐 choice the post is stored with board_id 2 and game_ids [3].
        assertEquals("2", Json.str(post, "board_id"));
        Intent detail = shadowOf(write).getNextStartedActivity();
        // After sending, the screen opens the new post's detail, passing the stored id.
        assertEquals(InvitationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Json.str(post, "id"), detail.getStringExtra("invitation_id"));

        // RefreshCircleEvent: the circle list reloads when it is shown again
        circle.pause().resume();
        // Pausing and resuming the host makes the circle list reload; this waits until the new
        // post shows in it.
        waitFor(() -> row((RecyclerView) host.findViewById(R.id.recycler), "周末一起消消乐") != null);
    }

    @Test
    public void readAPostLikeCommentReplyDeleteAndReport() {
        // The detail of a board 4 post is expected to show 剑侠传说 as its game.
        JsonObject post = newPost("player2", 4, "剑侠组队", "player2", "来人");
        login("tester");
        Activity detail = start(InvitationDetailActivity.class, "invitation_id", Json.str(post, "id"));
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        // Waits for both the comment list and the game name before the header is asserted.
        waitFor(() -> row(comments, "来人") != null && "剑侠传说".equals(text(detail, R.id.game_name)));
        assertEquals("剑侠组队", text(detail, R.id.invitation_title));
        assertEquals("二号玩家", text(detail, R.id.invitation_user_name));
        assertTrue(shows(detail.findViewById(R.id.richTextView), "剑侠组队"));

        detail.findViewById(R.id.invitation_zan).performClick();
        waitFor(() -> "1".equals(text(detail, R.id.invitation_zan)));
        assertEquals("[\"tester\"]", post.get("likes").toString());

        detail.findViewById(R.id.bottom_add).performClick();
        comment("我来了");
        waitFor(() -> row(comments, "我来了") != null);
        // Tapping a comment row opens the reply dialog for that comment, so the next text becomes
        // a reply to 来人.
        row(comments, "来人").performClick();
        comment("等我上线");
        waitFor(() -> row(comments, "等我上线") != null);
        // Three: the seeded comment, the new comment and the reply.
        assertEquals("全部评论（3）", text(detail, R.id.pinglun_num));
        assertTrue(shows(row(comments, "来人").findViewById(R.id.pinglun_num), "1"));
        row(comments, "来人").findViewById(R.id.zan_num).performClick();
        waitFor(() -> shows(row(comments, "来人").findViewById(R.id.zan_num), "1"));

        // 自己的评论可删除，别人的帖子可举报
        row(comments, "我来了").findViewById(R.id.more_menu).performClick();
        // The menu of tester's own comment offers delete.
        assertEquals("删除", tapMenu());
        waitFor(() -> row(comments, "该评论已被删除") != null);
        // A deleted comment keeps its row with a placeholder text, and its like count no longer
        // shows 0.
        assertFalse(shows(row(comments, "该评论已被删除").findViewById(R.id.zan_num), "0"));
        detail.findViewById(R.id.iv_home_more).performClick();
        // On another user's post the menu offers report rather than delete.
        assertEquals("举报", tapMenu());
        waitFor(() -> post.has("reports"));
        // Reports are recorded on the post object as an array of accounts.
        assertEquals("[\"tester\"]", post.get("reports").toString());

        // 自己的帖子可删除：删除后从列表中消失
        JsonObject own = newPost("tester", 1, "要删的帖子", "player2", "嗯");
        Activity mine = start(InvitationDetailActivity.class, "invitation_id", Json.str(own, "id"));
        waitFor(() -> "要删的帖子".equals(text(mine, R.id.invitation_title)));
        mine.findViewById(R.id.iv_home_more).performClick();
        assertEquals("删除", tapMenu());
        // Deleting one's own post closes the detail and removes the post from the server state.
        waitFor(mine::isFinishing);
        assertEquals(null, state().find("posts", "id", Json.str(own, "id")));
    }

    @Test
    public void commentThreadLikeReplyAndDelete() {
        JsonObject post = newPost("tester", 3, "舰队讨论", "player2", "先出驱逐舰");
        String commentId = Json.str(post.getAsJsonArray("comments").get(0).getAsJsonObject(), "id");
        login("tester");
        Activity thread = start(CommentDetailActivity.class, "comment_id", commentId, "post_id", Json.str(post, "id"));
        RecyclerView replies = thread.findViewById(R.id.recyclerview);
        waitFor(() -> "先出驱逐舰".equals(text(thread, R.id.comment_content)));
        assertEquals("二号玩家", text(thread, R.id.user_name));
        // The thread starts with no replies.
        assertEquals("共0条回复", text(thread, R.id.total_comment));

        thread.findViewById(R.id.zan_num).performClick();
        waitFor(() -> "1".equals(text(thread, R.id.zan_num)));

        thread.findViewById(R.id.bottom_add).performClick();
        comment("驱逐舰太脆");
        waitFor(() -> row(replies, "驱逐舰太脆") != null);
        View reply = row(replies, "驱逐舰太脆");
        // The reply row's first name shows the comment's author, 二号玩家, not the replier.
        assertEquals("二号玩家", text(reply, R.id.first_user_name));
        assertEquals("共1条回复", text(thread, R.id.total_comment));

        reply.findViewById(R.id.second_more_menu).performClick();
        assertEquals("删除", tapMenu());
        waitFor(() -> row(replies, "该评论已被删除") != null);
        JsonObject stored = post.getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("replies").get(0).getAsJsonObject();
        // The deleted reply stays in the stored array, marked deleted, which matches the
        // placeholder row.
        assertTrue(stored.get("deleted").getAsBoolean());
        thread.findViewById(R.id.more_menu).performClick();
        assertEquals("举报", tapMenu());
        waitFor(() -> post.getAsJsonArray("comments").get(0).getAsJsonObject().has("reports"));
        // The thread's own menu reports the comment, not the deleted reply.
        assertFalse(stored.has("reports"));
    }

    @Test
    public void circleRules() {
        JsonObject post = newPost("player2", 1, "规则帖", "player2", "嗯");
        // 未登录点赞：去登录
        UserUtils.setToken("");
        // With an empty token the user counts as logged out: the like opens LoginActivity and the
        // server's likes stay empty.
        FragmentActivity activity = host(Robolectric.buildActivity(FragmentActivity.class), new GameCircleFragment());
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> row(list, "规则帖") != null);
        row(list, "规则帖").findViewById(R.id.invitation_prise).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[]", post.get("likes").toString());

        // 没有标题不发帖
        login("tester");
        int before = state().list("posts").size();
        Activity write = start(NewInvitationActivity.class);
        write.findViewById(R.id.send_invitation).performClick();
        // Sending without a title moves focus to the title field and stores nothing.
        assertTrue(write.findViewById(R.id.et_new_title).isFocused());
        assertEquals(before, state().list("posts").size());

        // 帖子已删除：服务器答 1004，详情页关闭
        state().list("posts").remove(post);
        Activity gone = start(InvitationDetailActivity.class, "invitation_id", Json.str(post, "id"));
        // The post was removed from the live state only, yet the detail screen still closes on its
        // own.
        waitFor(gone::isFinishing);
    }
}
