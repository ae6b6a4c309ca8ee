/*
 * Runs the home screen: a tab strip over a pager of four catalog pages, plus badges for active
 * downloads and unread messages and a search box showing the current hot search term. initView
 * builds the pages and registers with EventBus, and onDestroy unregisters. DownloadEvent,
 * HomeHotSearchEvent and Event.MsgRedPiont update the header views in between. Turning to a page
 * posts InitShowEvent with that page's 1-based key. Header clicks open search, downloads, messages
 * or share.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.HomeEntity;
import com.bellaria.shanggame.shangegame.bean.HomeHeaderEntity;
import com.bellaria.shanggame.shangegame.event.DownloadEvent;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.event.HomeHotSearchEvent;
import com.bellaria.shanggame.shangegame.event.InitShowEvent;
import com.bellaria.shanggame.shangegame.ui.home.download.DownloadActivity;
import com.bellaria.shanggame.shangegame.ui.home.search.GameSearchActivity;
import com.bellaria.shanggame.shangegame.ui.me.ShareActivity;
import com.bellaria.shanggame.shangegame.ui.message.MessageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeFragment extends BaseFragment implements HomeContract.HomeContractView {


    /**
     * These view fields are filled by NewHomeFragment_ViewBinding and set back to null by its
     * unbind, so handlers that can run outside that window must check for null.
     */
    @BindView(R.id.download_ing_num)
    TextView tvDownloadNum;
    @BindView(R.id.tv_main_search)
    TextView tvSearch;

    @BindView(R.id.iv_home_download)
    ImageView ivDownload;

    @BindView(R.id.home_tab)
    SlidingTabLayout homeTab;
    @BindView(R.id.home_viewpager)
    ViewPager homeViewpager;

    /**
     * 消息的数量
     */
    @BindView(R.id.tvMsgCount)
    TextView tvMsgCount;

    /**
     * List order sets page order, and catalogNames must follow the same order so each tab title
     * labels the page at its index.
     */
    private List<NewCatalogFragment> catalogFragments;
    private String[] catalogNames;
    private NewCatalogFragment catalogOne, catalogTwo, catalogThree, catalogFour;

    /**
     * Recounts the active downloads from scratch rather than reading a number from the event:
     * OkDownload restores tasks from DownloadManager's downloading records. With 0 tasks the badge
     * is hidden; with 3 it shows "3". The null check skips the work when the views are not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent event) {
        if (tvDownloadNum != null) {
            List<DownloadTask> dbDownloadTasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
            int downCount = dbDownloadTasks.size();
            if (downCount == 0) {
                tvDownloadNum.setVisibility(View.GONE);
            } else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(String.valueOf(downCount));
            }
        }
    }

    /**
     * Replaces the search box text with the hot search term carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotSearch(HomeHotSearchEvent hotSearchEvent){
        tvSearch.setText(hotSearchEvent.hotSearch);
    }

    /**
     * The event's visable flag alone decides whether the message count view is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(Event.MsgRedPiont  msgRedPiont){
        tvMsgCount.setVisibility(msgRedPiont.visable?View.VISIBLE:View.GONE);
    }

    /**
     * MessageActivity.startIfLoggedIn decides what happens when no user is logged in.
     */
    @OnClick(R.id.ivMessage)
    protected void clickMsg(View view){
        MessageActivity.startIfLoggedIn(mActivity);
    }



    /**
     * Repeats the download count from messageEventBus so the badge also reflects changes made
     * while this fragment was not visible, even if no DownloadEvent was posted.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (tvDownloadNum != null) {
            List<DownloadTask> dbDownloadTasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
            int downCount = dbDownloadTasks.size();
            if (downCount == 0) {
                tvDownloadNum.setVisibility(View.GONE);
            } else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(String.valueOf(downCount));
            }
        }

    }

    /**
     * Registration happens only in initView, so the isRegistered check keeps unregister from
     * running when it never took place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_new_home;
    }

    /**
     * Each page gets its own Bundle with "game_key" 1 to 4, which NewCatalogFragment reads to
     * choose its catalog.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {

        catalogFragments = new ArrayList<>();
        catalogOne = new NewCatalogFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("game_key", 1);
        catalogOne.setArguments(bundle1);

        catalogTwo = new NewCatalogFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("game_key", 2);
        catalogTwo.setArguments(bundle2);

        catalogThree = new NewCatalogFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("game_key", 3);
        catalogThree.setArguments(bundle3);

        catalogFour = new NewCatalogFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("game_key", 4);
        catalogFour.setArguments(bundle4);

        catalogFragments.add(catalogOne);
        catalogFragments.add(catalogTwo);
        catalogFragments.add(catalogThree);
        catalogFragments.add(catalogFour);
        // The child fragment manager ties the pages' lifecycle to this fragment instead of to the
        // hosting activity.
        CatalogPagerAdapter adapter = new CatalogPagerAdapter(getChildFragmentManager());
        homeViewpager.setAdapter(adapter);
        // A limit of 3 keeps the current page plus three others alive, so all four pages stay
        // built while the user switches tabs.
        homeViewpager.setOffscreenPageLimit(3);
        homeViewpager.setCurrentItem(0);
        // Example: selecting the third tab gives position 2, which posts InitShowEvent(3).
        homeViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // catalog keys start at 1
                EventBus.getDefault().post(new InitShowEvent(position+1));
            }
        });
        // Titles are read from a string array resource.
        catalogNames = getActivity().getResources().getStringArray(R.array.home_game_catalog);
        homeTab.setViewPager(homeViewpager, catalogNames);
        homeTab.setIndicatorWidth(80.0f);

        // Registering last means no event handler can run before the pager and tabs are set up.
        EventBus.getDefault().register(this);

    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new HomePresenter();
    }

    /**
     * Required by HomeContractView. It does nothing here.
     */
    @Override
    public void showHomeList(BaseResult<List<HomeEntity>> resource, int integer, boolean isAll) {

    }

    @OnClick(R.id.tv_main_search)
    protected void onSearch(View view) {
        GameSearchActivity.start(mActivity);
    }

    @OnClick(R.id.iv_home_download)
    protected void onDownload(View view) {
        DownloadActivity.start(getContext());
    }

    /**
     * Required by HomeContractView. It is empty here as well.
     */
    @Override
    public void showHomeHeader(HomeHeaderEntity homeHeaderEntity) {

    }

    /**
     * Serves the four prebuilt fragments by index instead of creating new ones in getItem.
     * FragmentPagerAdapter calls getItem only for a page it has not yet added to the fragment
     * manager.
     */
    final class CatalogPagerAdapter extends FragmentPagerAdapter {

        public CatalogPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return catalogFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return catalogFragments.get(position);
        }
    }


    /**
     * Opens the share screen from the floating home button.
     */
    @OnClick(R.id.float_home)
    protected void onShare(View view) {
        ShareActivity.start(getActivity());
    }



}
