/*
 * Hosts three ranking pages in a swipeable pager with a tab strip, and shows a badge with the
 * number of unfinished downloads. launch stores a rank type in the Intent extra "game_rank".
 * initView reads it back (default 1) and gives every GameRankFragment that same rank plus its own
 * "game_key" of 1, 2 or 3, which the fragment sends with its list request. The fragments list must
 * be filled before the pager adapter is attached, because that adapter reads the list directly.
 * The download badge is recounted on every DownloadEvent from EventBus and again in onResume, and
 * the registration made in initView is dropped in onDestroy.
 */
package com.bellaria.shanggame.shangegame.ui.home.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.event.DownloadEvent;
import com.bellaria.shanggame.shangegame.ui.home.download.DownloadActivity;
import com.bellaria.shanggame.shangegame.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameRankActivity extends BaseActivity {

    @BindView(R.id.stl_game_rank) SlidingTabLayout stlTab;
    @BindView(R.id.vp_game_rank) ViewPager vpRank;
    @BindView(R.id.download_num) TextView tvDownloadNum;

    /**
     * Ranking type chosen by the caller; 1 is used when the Intent carries no "game_rank" extra.
     */
    private int gameRank = 1;
    private String[] titles;
    private List<Fragment> fragments;
    private GameRankFragment fragmentOne, fragmentTwo, fragmentThree;

    /**
     * Backed directly by the activity's fragments list, so page order and page count follow that
     * list.
     */
    final class GameRankPagerAdapter extends FragmentPagerAdapter {
        public GameRankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }

    /**
     * The rank_type stored under "game_rank" is read by initView and forwarded unchanged to all
     * three pages.
     */
    public static final void launch(Context context, int rank_type) {
        Intent intent = new Intent();
        intent.setClass(context, GameRankActivity.class);
        intent.putExtra("game_rank", rank_type);
        context.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_game_rank;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, true, true);
        StatusBarUtils.setStatusBarDarkText(true, this);
        StatusBarUtils.setStatusBarColor(this, 0);

        gameRank = getIntent().getIntExtra("game_rank", 1);
        fragments = new ArrayList<>();
        fragmentOne = new GameRankFragment();
        Bundle bundleOne = new Bundle();
        // Every page gets the same rank but its own key; with rank 2, the pages receive (rank 2,
        // key 1), (rank 2, key 2) and (rank 2, key 3).
        bundleOne.putInt("game_rank", gameRank);
        bundleOne.putInt("game_key", 1);
        fragmentOne.setArguments(bundleOne);

        fragmentTwo = new GameRankFragment();
        Bundle bundleTwo = new Bundle();
        bundleTwo.putInt("game_rank", gameRank);
        bundleTwo.putInt("game_key", 2);
        fragmentTwo.setArguments(bundleTwo);

        fragmentThree = new GameRankFragment();
        Bundle bundleThree = new Bundle();
        bundleThree.putInt("game_rank", gameRank);
        bundleThree.putInt("game_key", 3);
        fragmentThree.setArguments(bundleThree);

        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        fragments.add(fragmentThree);
        // SlidingTabLayout pairs titles with pages by index, so title i labels page i.
        titles = getResources().getStringArray(R.array.game_rank);
        vpRank.setAdapter(new GameRankPagerAdapter(getSupportFragmentManager()));
        // A limit of 4 is above the three pages, so every page stays kept once created while the
        // user switches tabs.
        vpRank.setOffscreenPageLimit(4);
        stlTab.setViewPager(vpRank, titles);
        //设置Indicator的宽度
        stlTab.setIndicatorWidth(15);
        // The listener only calls the superclass method, so selecting a page has no extra effect
        // here.
        vpRank.addOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public final void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                });

        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.game_rank_back)
    protected void onBack(View v) {
        finish();
    }

    @OnClick(R.id.game_rank_download)
    protected void onDownload(View v) {
        Intent intent = new Intent();
        intent.setClass(mContext, DownloadActivity.class);
        startActivity(intent);
    }

    /**
     * Runs on the main thread so it can update the badge. The event's contents are ignored, and
     * unfinished tasks are recounted from the download manager. The null check skips events that
     * arrive after the view binding is cleared. With 0 tasks the badge is hidden; with 3 it shows
     * "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent event) {
        if (tvDownloadNum != null) {
            List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
            int size = downloadTasks.size();
            if (size == 0) {
                tvDownloadNum.setVisibility(View.GONE);
                return;
            }
            tvDownloadNum.setVisibility(View.VISIBLE);
            tvDownloadNum.setText(String.valueOf(size));
        }
    }

    /**
     * Repeats the badge recount from messageEventBus so the count is current whenever the screen
     * comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tvDownloadNum != null) {
            List<DownloadTask> downloadTasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
            int size = downloadTasks.size();
            if (size == 0) {
                tvDownloadNum.setVisibility(View.GONE);
                return;
            }
            tvDownloadNum.setVisibility(View.VISIBLE);
            tvDownloadNum.setText(String.valueOf(size));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events no longer reach the destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
