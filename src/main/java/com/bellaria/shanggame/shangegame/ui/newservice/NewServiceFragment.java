/*
 * Shows three child fragments in a ViewPager with three text tabs above it. Tapping a tab jumps to
 * its page. Swiping blends the tab colors and text sizes, so the tab being left shrinks from 24 to
 * 16 and the tab arriving grows from 16 to 24. initView builds the fragment list once, the inner
 * ServicePagerAdapter serves pages straight from that list, and the tab handlers address pages by
 * the same indices 0, 1 and 2. The fragment registers with the default EventBus in initView and
 * unregisters in onDestroy, and a tap on iv_home_more opens the search screen.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.event.DownloadEvent;
import com.bellaria.shanggame.shangegame.ui.newservice.newgame.NewGameFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewServiceFragment extends BaseFragment implements NewServiceView {

    @BindView(R.id.tvPiont)
    TextView tvDownloadNum;

    @BindView(R.id.new_server)
    TextView newServer;

    @BindView(R.id.new_game)
    TextView newGame;

    /**
     * Looked up by hand in initView rather than bound, so it stays null until initView runs.
     */
    public ViewPager viewPager;

    ServicePagerAdapter pagerAdapter;
    /**
     * Filled in initView and read by ServicePagerAdapter; its order fixes which page index each
     * tab maps to.
     */
    List<Fragment> fragments;
    String[] titles = new String[]{"", ""};


    @Override
    public void initView(View view, Bundle savedInstanceState) {


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // The insertion order defines the page indices 0, 1 and 2 that the tab click listeners
        // below rely on.
        fragments = new ArrayList<>();

        fragments.add(OpenServiceFragment.newInstance());
        fragments.add(NewGameFragment.newInstance());
        fragments.add(new OpenedServiceFragment());


        viewPager = (ViewPager) view.findViewById(R.id.vp_content);
        TextView openedServer = (TextView) view.findViewById(R.id.opened_server);


        // Uses the child fragment manager so the pages are nested under this fragment rather than
        // the activity.
        pagerAdapter = new ServicePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // blend the two tab titles' color and size while swiping
                ArgbEvaluator evaluator = new ArgbEvaluator();
                // position is the page at the left edge, and positionOffset runs from 0 to 1
                // toward the next page. The constant comparisons always pick their first branch,
                // so the outgoing tab gets size 24 - 8*offset and the incoming tab gets 16 +
                // 8*offset. Example: halfway from page 0 to page 1 (offset 0.5), both newServer
                // and newGame get size 20, and both colors sit halfway between 0xffcdb07a and
                // 0xff333333.
                if (position == 0) {
                    int color1 = (int) evaluator.evaluate(positionOffset, 0xffcdb07a, 0xff333333);
                    int color2 = (int) evaluator.evaluate(positionOffset, 0xff333333, 0xffcdb07a);

                    newServer.setTextColor(color1);
                    newServer.setTextSize(24 > 16 ? 24 - (24 - 16) * positionOffset : 24 + (16 - 24) * positionOffset);
                    newGame.setTextColor(color2);
                    newGame.setTextSize(16 > 24 ? 16 - (16 - 24) * positionOffset : 16 + (24 - 16) * positionOffset);
                    // The tab not involved in this swipe is reset to 0xff333333 at size 16, so it
                    // keeps no leftover styling from an earlier swipe.
                    openedServer.setTextColor(0xff333333);
                    openedServer.setTextSize(16);


                } else if (position == 1) {
                    int color1 = (int) evaluator.evaluate(positionOffset, 0xffcdb07a, 0xff333333);
                    int color2 = (int) evaluator.evaluate(positionOffset, 0xff333333, 0xffcdb07a);
                    newGame.setTextColor(color1);
                    newGame.setTextSize(24 > 16 ? 24 - (24 - 16) * positionOffset : 24 + (16 - 24) * positionOffset);
                    openedServer.setTextColor(color2);
                    openedServer.setTextSize(16 > 24 ? 16 - (16 - 24) * positionOffset : 16 + (24 - 16) * positionOffset);
                    newServer.setTextColor(0xff333333);
                    newServer.setTextSize(16);
                } else if (position == 2) {
                    // Page 2 is the last page, so there is no next page to blend toward and fixed
                    // values are used; newServer keeps whatever an earlier branch set.
                    openedServer.setTextColor(0xffcdb07a);
                    openedServer.setTextSize(24);
                    newGame.setTextColor(0xff333333);
                    newGame.setTextSize(16);
                }

            }

            // Tab styling is driven only by onPageScrolled, so selection and scroll-state changes
            // need no work.
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Each tab only moves the pager; the scroll that follows restyles the tabs through the
        // listener above.
        newServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        newGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        openedServer.setOnClickListener(v -> viewPager.setCurrentItem(2));


        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


    }

    @OnClick(R.id.iv_home_more)
    public void toSearch(View view) {
        SearchActivity.start(getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases EventBus's reference to this fragment so no events reach it after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new NewServicePresenterImpl();
    }


    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_main_newservice;
    }


    /**
     * Serves pages straight from the fragments list, so getCount is 3 and getItem(i) returns the
     * instance built in initView. FragmentPagerAdapter keeps the pages it adds in the fragment
     * manager and calls getItem only for a position it has not added yet.
     */
    final class ServicePagerAdapter extends FragmentPagerAdapter {

        public ServicePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
