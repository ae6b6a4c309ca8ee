/*
 * Drives the news tab of MainActivity and InformationSearchActivity against the server's articles.
 * newsTab builds MainActivity, selects bottom tab 3 and returns the fragment tagged "3". The tests
 * read the adapter's data, click a row to check the H5Activity intent, stop the server so the next
 * page fails, and run one search that finds a match and one that does not. addOldNews adds older
 * category-1 articles so that the list needs a second page.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bellaria.shanggame.shangegame.AppTests;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.bean.InformationSearchList;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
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
 * The jobs against the stand-in server: the news tab (category 1, newest first, the newest one
 * big) opening an article in H5Activity, and the news search.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationJobsTest {

    private static State state() {
        return AppTests.server().state();
    }

    @Test
    public void newsTabListsCategoryOneAndOpensTheArticle() {
        // The token is kept so the article intent can be checked to carry this same one.
        String token = state().issueToken(state().user("tester"));
        UserUtils.setToken(token);
        InformationFragment tab = newsTab();
        MainActivity main = (MainActivity) tab.getActivity();
        AppTests.waitFor(() -> ((BaseQuickAdapter<?, ?>) tab.rv.getAdapter()).getData().size() == 2);
        List<InformationBean> news = ((BaseQuickAdapter<InformationBean, ?>) tab.rv.getAdapter()).getData();
        assertEquals("剑侠传说资料片今日上线", news.get(0).getTitle());
        // The first entry has item type 0 and the second has 1, so the two rows are laid out
        // differently.
        assertEquals(0, news.get(0).getItemType());
        assertEquals(1, news.get(1).getItemType());

        View article = AppTests.row(tab.rv, 1);
        // Earlier starts are cleared so that the next started intent is the one from this click.
        shadowOf(main).clearNextStartedActivities();
        article.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        // The URL is the server's base followed by the article page of id 2.
        assertEquals(state().base() + "/page/article_2.html", intent.getStringExtra("url"));
        assertEquals(token, intent.getStringExtra("token"));
    }

    // a next page that fails to load is offered again, and the retry loads that same page
    @Test
    public void aFailedNextPageIsOfferedAgainAndTheRetryLoadsIt() {
        // The seed's two category-1 articles plus nine older ones make 11, so the first page fills
        // 10 rows and one article is left for the next page.
        addOldNews(9);
        InformationFragment tab = newsTab();
        BaseQuickAdapter<InformationBean, ?> adapter = (BaseQuickAdapter<InformationBean, ?>) tab.rv.getAdapter();
        AppTests.waitFor(() -> adapter.getData().size() == 10);
        // With the server stopped, the next-page request fails, so the footer at row 10 shows its
        // fail view.
        AppTests.server().stop();
        AppTests.waitFor(() -> AppTests.row(tab.rv, 10).findViewById(R.id.brvah_load_more_load_fail_view).getVisibility() == View.VISIBLE);
        // the server back (from its seed)
        addOldNews(9);
        AppTests.row(tab.rv, 10).performClick();
        // laid out again, the footer asks for the page once more
        AppTests.waitFor(() -> AppTests.row(tab.rv, 10) != null && adapter.getData().size() == 11);
        // Index 10 holds the oldest article, 旧闻1, whose create_time of 1001 is the lowest of all.
        assertEquals("旧闻1", adapter.getData().get(10).getTitle());
    }

    private static InformationFragment newsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNav)).selectTab(3);
        // Idling the main looper commits the tab switch's fragment transaction, so
        // findFragmentByTag can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (InformationFragment) main.getSupportFragmentManager().findFragmentByTag("3");
    }

    /** News of category 1 older than the seed's, 旧闻1 the oldest. */
    private static void addOldNews(int count) {
        for (int i = 1; i <= count; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("id", 100 + i);
            article.addProperty("category", 1);
            article.addProperty("title", "旧闻" + i);
            // create_time is the string 1000 + i, so 旧闻1 gets 1001 and 旧闻9 gets 1009.
            article.addProperty("create_time", String.valueOf(1000 + i));
            state().list("articles").add(article);
        }
    }

    // the search lists what matches; nothing found shows the empty hint
    @Test
    public void newsSearchShowsMatchesOrTheEmptyHint() {
        // Called only so that the server is up before the activity searches.
        AppTests.server();
        InformationSearchActivity activity = Robolectric.buildActivity(InformationSearchActivity.class).setup().get();
        RecyclerView list = activity.searchList;
        activity.etSearch.setText("新区");
        activity.findViewById(R.id.search).performClick();
        AppTests.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        List<InformationSearchList.InformationBean> found = ((BaseQuickAdapter<InformationSearchList.InformationBean, ?>) list.getAdapter()).getData();
        assertEquals("星际指挥官新区开启公告", found.get(0).title);
        // When a match is found the noSearch hint stays hidden. When none is found the hint shows
        // and the adapter's data is empty.
        assertEquals(View.GONE, activity.noSearch.getVisibility());

        activity.etSearch.setText("没有这篇");
        activity.findViewById(R.id.search).performClick();
        AppTests.waitFor(() -> activity.noSearch.getVisibility() == View.VISIBLE);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }
}
