/*
 * Shows the user's points balance, the ways to earn points and a paged history of point changes,
 * all in one RecyclerView. The history adapter carries two headers: the balance view at index 0
 * and, at index 1, a nested list of earning tasks whose taps open the invite, review, recharge or
 * sign-in flows. onResume reloads the balance, the tasks and the first history page each time the
 * screen returns to the front, and load-more pages through IntegerPresenter's integerPage. Sign-in
 * runs loadSign; showSignList then opens a dialog whose listener calls toSign, and showMessage
 * ends the round by reloading everything and dismissing the dialog.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.SignListBean;
import com.bellaria.shanggame.shangegame.net.bean.IntegerAndPtbInfo;
import com.bellaria.shanggame.shangegame.net.bean.IntegerBean;
import com.bellaria.shanggame.shangegame.net.bean.MyIntegerRemarkBean;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.widget.SignFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */
public class MyIntegerActivity extends BaseActivity implements   View.OnClickListener, IntegerContract.View2 {


    @BindView(R.id.rv)
    RecyclerView rv;
    private RemarkAdapter remarkAdapter;
    private IntegerAdapter integerAdapter;
    @BindView(R.id.RlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    RecyclerView headerRecycler;
    TextView integerText;
    private View headerView;
    private View integerHeaderView;
    /**
     * Running sum of the negated scroll deltas: it starts at 0 and goes negative as the list
     * scrolls down.
     */
    private int totalDy;
    /**
     * True only when the screen is started through startFromMeFragment, read from the
     * "backToMeFrag" extra.
     */
    private boolean fromMeFragment;

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_my_integer;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fromMeFragment = getIntent().getBooleanExtra("backToMeFrag", false);
        integerAdapter = new IntegerAdapter(new ArrayList<>());
        // Keeps the headers shown above the empty view when the history is empty, so the balance
        // and tasks stay visible; footers are hidden in that state.
        integerAdapter.setHeaderFooterEmpty(true, false);
        integerHeaderView = LayoutInflater.from(this).inflate(R.layout.header_my_integer, null);
        integerText = integerHeaderView.findViewById(R.id.tvInteger);
        integerAdapter.addHeaderView(integerHeaderView, 0);
        if (fromMeFragment) {
            // In that mode the back button reopens MainActivity and then finishes this screen.
            ivBack.setOnClickListener(v -> {
                MainActivity.start(this);
                finish();
            });
        }
        rv.setAdapter(integerAdapter);
        rv.setLayoutManager(linearLayoutManager);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Subtracting dy drives totalDy below zero as the list scrolls down. With a 600px
                // balance header, 700px of downward scroll gives totalDy -700; since 700 > 600,
                // the title bar and dark back icon appear. Scrolling back to within 600px hides
                // the bar and restores the white icon.
                totalDy -= dy;

                Log.d("height===", String.valueOf(integerHeaderView.getHeight()));

                Log.d("tota11lDy", totalDy + ";height=" + integerHeaderView.getHeight());
                if (Math.abs(totalDy) > integerHeaderView.getHeight()) {
                    rlTitle.setVisibility(View.VISIBLE);
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.back_login));
                } else {
                    rlTitle.setVisibility(View.GONE);
                    ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
                }

            }
        });
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_integer_header1, null);
        headerRecycler = headerView.findViewById(R.id.rvHeader);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        headerRecycler.setLayoutManager(layoutManager);
        remarkAdapter = new RemarkAdapter(new ArrayList<>());
        headerRecycler.setAdapter(remarkAdapter);
        // Index 1 places the task list below the balance header added at index 0.
        integerAdapter.addHeaderView(headerView, 1);

        remarkAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyIntegerRemarkBean remarkBean = (MyIntegerRemarkBean) adapter.getData().get(position);
            String key = remarkBean.getKey();
            // Keys not listed here are ignored. sign_in asks the presenter for sign data, which
            // comes back through showSignList.
            if (key.equals("invite_friend")) {
                ShareActivity.start(MyIntegerActivity.this);
            } else if (key.equals("comment")) {
                MyGameActivity.start(this);
            } else if (key.equals("sign_in")) {
                ((IntegerPresenter) mPresenter).loadSign();
            }else if(key.equals("recharge_spend")){
                RechargeActivity.start(this);
            }
        });
        // Load-more bumps integerPage and clears integerRefreshing before loadIntegerBeans, so
        // that request runs with the next page and refreshing false; onResume uses refresh() for
        // the first page.
        integerAdapter.setOnLoadMoreListener(() -> {
            ((IntegerPresenter) mPresenter).integerPage++;
            ((IntegerPresenter) mPresenter).integerRefreshing = false;
            ((IntegerPresenter) mPresenter).loadIntegerBeans();
        }, rv);

    }

    /**
     * Reloads on every resume, so changes made in screens opened from the task list show up on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((IntegerPresenter) mPresenter).loadIntegerInfo();
        ((IntegerPresenter) mPresenter).loadIntegerRemarks();
        ((IntegerPresenter) mPresenter).refresh();

    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new IntegerPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl1:
                // Opens a sign dialog with no sign data and no sign listener, unlike showSignList.
                new SignFragmentDialog().show(getSupportFragmentManager(), "");
                break;
        }
    }


    @Override
    public void showIntegerInfo(IntegerAndPtbInfo info) {
        // Concatenating "" turns the points value into a String, so setText shows it as text.
        integerText.setText(info.getPoint() + "");
    }

    @Override
    public void showIntegerRemarks(List<MyIntegerRemarkBean> remarkBeans) {
        // Only tasks with status "1" are listed; if none match, the nested list becomes empty.
        List<MyIntegerRemarkBean> newRemarkBeans = new ArrayList<>();
        for (MyIntegerRemarkBean remarkBean : remarkBeans) {
            if (remarkBean.getStatus().equals("1")) {
                newRemarkBeans.add(remarkBean);
            }
        }
        remarkAdapter.setNewData(newRemarkBeans);
    }

    @Override
    public void showIntegerBeans(List<IntegerBean> beans, int page) {
        // An empty first page shows the empty view under the headers; an empty later page ends
        // load-more, and a failed one (4, no beans) is offered again.
        setLoadDataResultWithEmpty(integerAdapter, null, beans, page, "如你所见 这里空空如也", R.drawable.ic_no_search);

    }


    class RemarkAdapter extends BaseQuickAdapter<MyIntegerRemarkBean, BaseViewHolder> {
        public RemarkAdapter(@Nullable List<MyIntegerRemarkBean> data) {
            super(R.layout.item_integer_head_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyIntegerRemarkBean item) {

            View rl1 = helper.getView(R.id.rl1);
            helper.setText(R.id.subTitle1, " (" + item.getDesc() + ") ");
            // Carriage returns and newlines are stripped from the remark before it is shown.
            helper.setText(R.id.tvContent1, item.getRemark().replaceAll("\r|\n", ""));
            helper.setText(R.id.tag11, item.getName());
            helper.getView(R.id.tag1);
            // The icon is chosen by key; an unknown key sets no image and leaves the ImageView
            // unchanged.
            if (item.getKey().equals("recharge_spend")) {
                helper.setImageResource(R.id.tag1, R.drawable.chongzhi);
            } else if (item.getKey().equals("invite_friend")) {
                helper.setImageResource(R.id.tag1, R.drawable.yaoqing);
            } else if (item.getKey().equals("sign_in")) {
                helper.setImageResource(R.id.tag1, R.drawable.meiriqiandao);
            } else if (item.getKey().equals("comment")) {
                helper.setImageResource(R.id.tag1, R.drawable.pinglun1);
            }
        }
    }

    class IntegerAdapter extends BaseQuickAdapter<IntegerBean, BaseViewHolder> {
        public IntegerAdapter(@Nullable List<IntegerBean> data) {
            super(R.layout.item_my_integer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntegerBean item) {

            helper.setText(R.id.tvTitle, item.getTitle());
            helper.setText(R.id.tvDate, item.getFriend_date());
            TextView tvCount = helper.getView(R.id.tvCount);
            // A point string starting with "-", such as "-20", is drawn in #333333; anything else,
            // such as "15", uses the main colour.
            if (item.getPoint().startsWith("-")) {
                tvCount.setTextColor(Color.parseColor("#333333"));
            } else {
                tvCount.setTextColor(mContext.getResources().getColor(R.color.color_main));
            }
            tvCount.setText(item.getPoint());
        }
    }


    public static void start(Activity activity){
        // Users who are not logged in go to login instead.
        if(UserUtils.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyIntegerActivity.class));
        }else{
            LoginActivity.start(activity);
        }
    }

    /**
     * Kept after showSignList so showMessage can mark and dismiss the same dialog.
     */
    SignFragmentDialog
            signDialog;
    @Override
    public void showSignList(SignListBean signListBean) {
        signDialog = new SignFragmentDialog();
        signDialog.signData = signListBean;
        signDialog.setOnSignListener(() -> ((IntegerPresenter) mPresenter).toSign());
        signDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void showMessage(String msg) {
        // Marks the dialog signed first, so it shows the new state during the 800 ms before it
        // closes while the balance, tasks and history reload behind it.
        if(signDialog!=null){
            signDialog.markSigned();
        }
        ((IntegerPresenter) mPresenter).loadIntegerInfo();
        ((IntegerPresenter) mPresenter).loadIntegerRemarks();
        ((IntegerPresenter) mPresenter).refresh();
        // The message itself is shown through the base class's showFailed.
        super.showFailed(msg);
        // new Handler() binds to the calling thread's looper, so the dismiss runs there 800 ms
        // later, and only if a dialog was shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(signDialog!=null) {

                    signDialog.dismiss();
                }
            }
        }, 800);
    }

    @Override
    public void showWarning(String msg) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
        // The warning toast is followed by a jump to the login screen.
        LoginActivity.start(mContext);
    }

    /**
     * This screen shows no loading indicator, so both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    public static void startFromMeFragment(Activity activity) {
        if(UserUtils.isLoggedIn()) {
            Intent intent = new Intent(activity, MyIntegerActivity.class);
            // This extra makes initView give the back button its return-to-MainActivity behaviour.
            intent.putExtra("backToMeFrag", true);
            activity.startActivity(intent);
        }else{
            LoginActivity.start(activity);
        }

    }
}
