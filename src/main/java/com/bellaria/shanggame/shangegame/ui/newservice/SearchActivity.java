/*
 * Search screen with two tabbed pages, one for new servers and one for new games. The search
 * button and the keyboard search action each pass the typed text to both fragments, so both pages
 * show results for the same query. The fragment list and the titles array are matched by index in
 * the pager adapter.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.ui.newservice.newgame.NewGameSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索活动
 */
public class SearchActivity extends BaseActivity<BlankPresenter> implements BlankViewContract {

    @BindView(R.id.vp)
    ViewPager vp;
    List<Fragment> fragments;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    /**
     * Tab titles by page index; they must stay in the same order as the fragments list, where the
     * server page comes first.
     */
    String[] titles = {"搜新服", "搜新游"};
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> finish());
        fragments = new ArrayList<>();
        // Both fragments are built once here and kept in fields, so the search handlers can reach
        // them directly.
        newGameFragment = NewGameSearchFragment.newInstance();
        serviceFragment = OpenServiceSearchFragment.newInstance();
        fragments.add(serviceFragment);
        fragments.add(newGameFragment);
        vp.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(vp, titles);
        tvSearch.setOnClickListener(view -> {
            // Empty text stops the search and shows a short toast.
            if (TextUtils.isEmpty(et_search.getText().toString())) {
                com.blankj.utilcode.util.ToastUtils.showShort("搜索内容不能为空");
                return;
            }
            newGameFragment.search(et_search.getText().toString());
            serviceFragment.search(et_search.getText().toString());

        });
        et_search.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (TextUtils.isEmpty(textView.getText().toString())) {
                com.blankj.utilcode.util.ToastUtils.showShort("搜索内容不能为空");
            }
            // Only the keyboard search action starts a search; other editor actions fall through.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                newGameFragment.search(et_search.getText().toString());
                serviceFragment.search(et_search.getText().toString());
            }
            // Returning false leaves the event unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    @Override
    public BlankPresenter initPresenter() {
        return new BlankPresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_search;
    }

    /**
     * Set in initView before any listener that uses them can run.
     */
    private NewGameSearchFragment newGameFragment;
    private OpenServiceSearchFragment serviceFragment;

    /**
     * Serves the prebuilt fragments by index; the count follows the list size, and titles are read
     * by the same index.
     */
    final class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {


            return fragments.get(i);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    ///只启动活动
    public static void start(Activity activity) {
        // On API 21 and later the activity opens with a scene transition animation; older versions
        // start it plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startActivity(new Intent(activity, SearchActivity.class), ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            activity.startActivity(new Intent(activity, SearchActivity.class));
        }
    }
}
