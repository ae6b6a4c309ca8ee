/*
 * Abstract activity that shows subclass-supplied fragments in a swipeable pager with a sliding tab
 * strip. Subclasses supply the pages through getFragments and their labels through getTitles.
 * initView reads both once, builds a FragmentPagerAdapter over them and hands the pager and titles
 * to SlidingTabLayout. The adapter reads the outer fragments and list fields on every call, so
 * they must stay non-null.
 */
package com.bellaria.shanggame.shangegame.net.bean;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

import java.util.List;

public abstract class BaseTabActivity extends BaseActivity {


    /**
     * Must not return null, because the adapter calls size() and get() on this list.
     */
    protected abstract List<Fragment> getFragments();

    /**
     * Must hold at least one title per fragment, since getPageTitle indexes this array by pager
     * position.
     */
    protected abstract String[] getTitles();


    public ContentPagerAdapter contentPagerAdapter;
    public List<Fragment> fragments;
    public String list[];

    //分页功能
    public ContentPagerAdapter contentAdapter = null;

    /**
     * Returns null, so this activity runs without a presenter.
     */
    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }


    @BindView(R.id.rightRootForDown)
    public RelativeLayout rightRootForDown;
    @BindView(R.id.tvPiont)
    public TextView tvPiont;
    @BindView(R.id.tvSubTitleRight)
    public TextView tvSubTitleRight;

    @Override
    public void initView() {
        fragments = getFragments();
        list = getTitles();
        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        SlidingTabLayout mTab = findViewById(R.id.tabLayout);
        ViewPager mViewPager = findViewById(R.id.vp_content);
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(contentAdapter);
        mTab.setViewPager(mViewPager, list);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_base_tab;
    }


    class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws ArrayIndexOutOfBoundsException when titles are fewer than fragments; three
            // fragments with two titles fail at position 2.
            return list[position];
        }
    }
}
