/*
 * Lists the server-opening reminders the user has set, showing game name, server name, start time
 * and icon per row. NewServicePresenter2 supplies the data. loadNewServiceTips runs once in
 * initView and again on every pull-to-refresh, and results come back through showTips into the
 * shared setLoadDataResult helper. There is no load-more listener, so loading happens only at
 * start and on pull. updateTipStatus only asks the given item adapter to redraw one row.
 */
package com.bellaria.shanggame.shangegame.ui.me.myappointment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.NewServiceTipBean;
import com.bellaria.shanggame.shangegame.ui.newservice.NewServicePresenter2;
import com.bellaria.shanggame.shangegame.ui.newservice.OpenServiceFragment;
import com.bellaria.shanggame.shangegame.ui.newservice.TipContract;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约 (Me grid item 5): the server-opening reminders the user has set (NewServicePresenter2).
 */
public class OpenServiceTipActivity extends BaseActivity implements TipContract.View2 {

    private SwipeRefreshLayout srl;
    private TipAdapter adapter;

    public static void start(Activity activity) {
        // Opens directly, with no login check.
        activity.startActivity(new Intent(activity, OpenServiceTipActivity.class));
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_open_service_tip;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new NewServicePresenter2();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的预约");
        srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        adapter = new TipAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Pull-to-refresh calls the same loader as the first load; no page or flag is set first.
        srl.setOnRefreshListener(() -> ((NewServicePresenter2) mPresenter).loadNewServiceTips());
        ((NewServicePresenter2) mPresenter).loadNewServiceTips();
    }

    @Override
    public void showTips(List<NewServiceTipBean> tipBeans, int type) {
        setLoadDataResult(adapter, srl, tipBeans, type);
    }

    @Override
    public void updateTipStatus(OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item, int position) {
        // The row is redrawn from data the adapter already holds; this method changes no data
        // itself.
        item.notifyItemChanged(position);
    }

    @Override
    public void showLoading() {
        // srl is null before initView, so early loading calls are ignored.
        if (srl != null) srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl != null) srl.setRefreshing(false);
    }

    final class TipAdapter extends BaseQuickAdapter<NewServiceTipBean, BaseViewHolder> {

        TipAdapter(@Nullable List<NewServiceTipBean> data) {
            super(R.layout.item_open_service_tip, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewServiceTipBean item) {
            // Each row binds the game name, server name and start time as text, and loads the icon
            // through ImageLoader.
            helper.setText(R.id.tvGameName, item.getGame_name());
            helper.setText(R.id.tvServerName, item.getServer_name());
            helper.setText(R.id.tvStartTime, item.getStart_time());
            ImageLoader.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivIcon));
        }
    }
}
