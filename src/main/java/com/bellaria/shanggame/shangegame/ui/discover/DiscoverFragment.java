/*
 * Hosts two tabs in a ViewPager: index 0 shows a GameCircleFragment and index 1 a
 * CategoryFragment, both built once in initView and stored in fragments. The nested adapter serves
 * pages straight from that list, so list order is page order. A page-change listener blends the
 * color and text size of the two title views with the swipe offset. Tapping either title jumps to
 * its page.
 */
package com.bellaria.shanggame.shangegame.ui.discover;

import android.animation.ArgbEvaluator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.ui.category.CategoryFragment;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.GameCircleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 发现Fragment
 * <p>
 */
public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.game_circle)
    TextView circlrTitle;
    @BindView(R.id.game_catalog)
    TextView catalogTitle;
    @BindView(R.id.vp_discover)
    public ViewPager viewPager;
    private String[] titles;
    /**
     * Filled in initView before the adapter is set; index 0 is the circle page and index 1 the
     * category page.
     */
    private List<BaseFragment> fragments;


    /**
     * Reads the outer fragments list, so getItem and getCount are only valid after initView has
     * filled it.
     */
    final class DiscoverPagerAdapter extends FragmentPagerAdapter {

        public DiscoverPagerAdapter(FragmentManager fm) {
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

        /**
         * Only delegates to the superclass.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titles = new String[]{"圈子", "游戏"};
        fragments = new ArrayList<>();

        GameCircleFragment gameCircleFragment = new GameCircleFragment();
        CategoryFragment categoryFragment = new CategoryFragment();
        fragments.add(gameCircleFragment);
        fragments.add(categoryFragment);
        // The child fragment manager is used so the page fragments are owned by this fragment and
        // not by the activity.
        viewPager.setAdapter(new DiscoverPagerAdapter(getChildFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 滑动时标题颜色和字号随偏移量渐变
                ArgbEvaluator evaluator = new ArgbEvaluator();

                // On page 0, offset runs from 0 to 1 while swiping toward page 1, so the circle
                // title goes from the first color and 24 toward the second color and 16, and the
                // catalog title does the reverse.
                if (position == 0) {
                    int circleTextColor = (int) evaluator.evaluate(positionOffset, 0xffcdb07a, 0xff333333);
                    int catalogTextColor = (int) evaluator.evaluate(positionOffset, 0xff333333, 0xffcdb07a);
                    circlrTitle.setTextColor(circleTextColor);
                    // Size is 24 minus 8 times offset; at offset 0.5 both titles are 20, and at
                    // offset 1 this one is 16.
                    circlrTitle.setTextSize(24 - (24 - 16) * positionOffset);

                    catalogTitle.setTextColor(catalogTextColor);
                    catalogTitle.setTextSize(16 + (24 - 16) * positionOffset);
                } else if (position == 1) {
                    // Position 1 is the last page, so offset stays near 0 here; this leaves the
                    // catalog title at 24 with the first color and the circle title at 16.
                    int catalogTextColor = (int) evaluator.evaluate(positionOffset, 0xffcdb07a, 0xff333333);
                    int circleTextColor = (int) evaluator.evaluate(positionOffset, 0xff333333, 0xffcdb07a);
                    catalogTitle.setTextColor(catalogTextColor);
                    catalogTitle.setTextSize(24 - (24 - 16) * positionOffset);

                    circlrTitle.setTextColor(circleTextColor);
                    circlrTitle.setTextSize(16 + (24 - 16) * positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // setCurrentItem animates the swipe, so the scroll callback above also updates the titles
        // on a tap.
        circlrTitle.setOnClickListener(v -> viewPager.setCurrentItem(0));
        catalogTitle.setOnClickListener(v -> viewPager.setCurrentItem(1));
    }


    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_discover;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // Returns no presenter, since this screen only hosts the two pages.
        return null;
    }


}
