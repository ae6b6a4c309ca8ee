/*
 * Shows a user's profile page: the viewed account comes from the "account" extra or falls back to
 * the logged-in user, and it is passed to the presenter, which fetches the header data and hands
 * it back through showHeader. The collapsing app bar drives the toolbar's opacity, the back icon
 * and the title. Three tabbed pages show the same account. The EventBus registration made in
 * initView is released in onDestroy, and a logout event closes the page.
 */
package com.bellaria.shanggame.shangegame.ui.me.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.bean.PersonalHeader;
import com.bellaria.shanggame.shangegame.ui.detail.ImageDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.UserInfoActivity;
import com.bellaria.shanggame.shangegame.ui.widget.AppBarStateChangeListener;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc : 用户中心页面
 * 接收一个Account参数
 */
public class PersonalActivity extends BaseActivity implements PersonalContract.HeaderView {


    @BindView(R.id.tv_edit)
    TextView tvEditInfo;
    @BindView(R.id.ivAva)
    ImageView ivAva;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSubName)
    TextView tvSubName;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.app_bar_topic)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * 是否用户自己,默认自己
     */
    private boolean isSelf;
    /**
     * Resolved in initView to either the "account" extra or the logged-in user's account; never
     * null afterwards unless UserUtils.getAccount() returns null.
     */
    private String account;
    /**
     * Stays null until showHeader runs, so tapping the avatar earlier opens the image viewer with
     * a single null entry.
     */
    private String avatarUrl;
    private String nickName;

    /**
     * Built once in initView; index i pairs with tabTitles[i] and with page type i+1.
     */
    List<Fragment> fragments = new ArrayList<>();
    String[] tabTitles = {"动态", "帖子", "评论"};

    @Override
    public void initView() {
        account = getIntent().getStringExtra("account");
        // A missing extra or the user's own account both count as "self". Only a different account
        // hides the edit button.
        if (account != null && !account.equals(UserUtils.getAccount())) {
            isSelf = false;
            tvEditInfo.setVisibility(View.INVISIBLE);
        } else {
            isSelf = true;
            tvEditInfo.setVisibility(View.VISIBLE);
            account = UserUtils.getAccount();
        }
        // Seeds the collapsed-bar title with the account so it has text before showHeader replaces
        // it with the real nickname.
        nickName = account;
        ((PersonalHeaderPresenter) mPresenter).account = account;
        ((PersonalHeaderPresenter) mPresenter).getPersonHeader();
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(State state) {
                // Any state other than fully expanded or collapsed clears the title and restores
                // the dark back icon.
                if (state == State.IDLE) {
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.back_login));
                    tvTitle.setText("");
                } else if (state == State.EXPANDED) {
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
                } else if (state == State.COLLAPSED) {
                    tvTitle.setText(nickName);
                    // 折叠状态
                }

            }

            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset) {

                // Both range and offset are scaled down by 10 and the ratio is rounded to two
                // decimals. For example, a range of 600 gives 60, and an offset of -305 becomes 30
                // through integer division. 30/60 = 0.5, which gives alpha 127, a half-opaque
                // white toolbar.
                int scaledRange = (int) (appBarLayout.getTotalScrollRange() / 10f);

                // verticalOffset is zero or negative while collapsing. Integer division truncates
                // before abs, so the value moves in whole steps of 10 pixels.
                float scaledOffset = Math.abs(verticalOffset / 10);

                BigDecimal fraction = new BigDecimal(scaledOffset / scaledRange);
                double number = fraction.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                int alpha = (int) (255 * number);
                toolbar.setBackgroundColor(Color.argb(alpha, 0xFF, 0xFF, 0xFF));
            }
        });

        // The type numbers 1 to 3 match the tab order "动态", "帖子", "评论".
        fragments.add(PersonalFragment.newInstance(1, account, isSelf));
        fragments.add(PersonalFragment.newInstance(2, account, isSelf));
        fragments.add(PersonalFragment.newInstance(3, account, isSelf));

        PersonalPagerAdapter pagerAdapter = new PersonalPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabTitles);
        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // attached while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tv_edit)
    protected void onEdit(View view) {
        UserInfoActivity.start(mContext);
    }

    @OnClick(R.id.ivAva)
    protected void onAva(View view) {
        ArrayList<String> imgs = new ArrayList<String>();
        imgs.add(avatarUrl);
        // Passes ivAva as the shared view that the detail screen opens from.
        ImageDetailActivity.start(mContext, ivAva, imgs);
    }


    @Override
    public void showHeader(PersonalHeader header) {
        // The nickname is stored as well as displayed so a later collapse shows it in the toolbar
        // title.
        avatarUrl = header.getHead_img();
        ImageLoader.loadImage(this, header.getHead_img(), ivAva);
        tvName.setText(header.getNickname());
        nickName = header.getNickname();
        tvSubName.setText(header.getAutograph());
        ImageLoader.loadImage(this, header.getBg(), ivBg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(Event.LoginOut event) {
        // Any logout closes the profile, whichever account it was showing.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);
    }


    /**
     * Pages come from the prebuilt list rather than being created per position, so the count and
     * titles follow fragments and tabTitles.
     */
    final class PersonalPagerAdapter extends FragmentStatePagerAdapter {
        public PersonalPagerAdapter(FragmentManager fm) {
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
            return tabTitles[position];
        }
    }

    /**
     * 跳转个人中心页面
     */
    public static void start(Activity mActivity) {
        // Opening your own profile requires a login; otherwise the login screen opens instead.
        if (UserUtils.isLogin()) {
            mActivity.startActivity(new Intent(mActivity, PersonalActivity.class));
        } else {
            LoginActivity.start(mActivity);
        }
    }

    /**
     * 跳转个人中心页面
     *
     * @param account   用户账号
     */
    public static void startWithAccount(Activity mActivity, String account) {
        // No login check here: an account is given explicitly, and initView treats it as "self"
        // only if it matches the logged-in user.
        Intent intent = new Intent(mActivity, PersonalActivity.class);
        intent.putExtra("account", account);
        mActivity.startActivity(intent);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new PersonalHeaderPresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_persional;
    }


}
