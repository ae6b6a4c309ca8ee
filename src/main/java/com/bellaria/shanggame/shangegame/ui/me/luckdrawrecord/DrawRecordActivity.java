/*
 * Shows the user's lottery draw records in a vertical list with pull-to-refresh and load-more,
 * driven by DrawRecordPresenterImpl. initView wires both gestures to the presenter and starts the
 * first refresh. Results come back through showRecords, which hands successful pages to the
 * adapter and reports failures.
 */
package com.bellaria.shanggame.shangegame.ui.me.luckdrawrecord;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.DrawRecordBean;

import java.util.List;

public class DrawRecordActivity extends BaseActivity implements DrawRecordContract.DrawRecordView{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycle_record)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_record)
    SwipeRefreshLayout refreshLayout;
    private DrawRecordAdapter adapter;



    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_luck_record;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // initView and showRecords cast mPresenter to DrawRecordPresenterImpl, so this must return
        // that type or those casts fail.
        return new DrawRecordPresenterImpl();
    }

    /**
     * Opens this screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DrawRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        tvTitle.setText("抽奖记录");
        adapter = new DrawRecordAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(() -> ((DrawRecordPresenterImpl) mPresenter).refresh());
        adapter.setOnLoadMoreListener(() -> {
            DrawRecordPresenterImpl presenter = (DrawRecordPresenterImpl) mPresenter;
            // The page is advanced and refreshing cleared before loadRecords, because the request
            // reads page and the reply reads refreshing to pick type 3 or 4. If the request fails,
            // the presenter steps the page back.
            presenter.page++;
            presenter.refreshing = false;
            presenter.loadRecords();
        });
        //初始化数据
        ((DrawRecordPresenterImpl) mPresenter).refresh();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @Override
    public void showRecords(int code, String msg, List<DrawRecordBean> data, int type) {
        // Only code 200 goes to the adapter. Any other code shows its message, stops the refresh
        // indicator and marks a load more as failed, leaving the list as it is.
        if (code == 200) {
            // Types 1 and 3 reach this branch from any reply with code 200. The helper also
            // receives the empty-list text and image for a list with no records.
            setLoadDataResultWithEmpty(adapter, refreshLayout, data, type, "您还没有抽奖记录", R.drawable.ic_no_dy_empty);
        } else {
            ToastUtils.showShort(msg);
            refreshLayout.setRefreshing(false);
            // refreshing holds the value set for the last request issued, so a failed refresh
            // skips loadMoreFail.
            if (!((DrawRecordPresenterImpl) mPresenter).refreshing) {
                adapter.loadMoreFail();
            }
        }
    }

}
