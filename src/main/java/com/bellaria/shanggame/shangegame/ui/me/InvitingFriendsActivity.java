/*
 * Shows the logged-in user's invite count, total reward and a paged list of invited accounts.
 * InviteHistoryPresenter loads the data. The activity starts it with refresh and calls refresh
 * again on each pull. For each next page it raises the presenter's page and clears its refreshing
 * flag before loadInviteHistory. Every answer arrives in showInviteHistory, which updates the two
 * header texts and hands the list to setLoadDataResult. The one exception is type 4, which only
 * marks the footer load as failed.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.net.bean.MyInviteHistoryBean;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请 (Me grid item 2): the friends invited and the platform coins earned, paged through
 * InviteHistoryPresenter.
 */
public class InvitingFriendsActivity extends BaseActivity<InviteHistoryPresenter> implements InviteHistoryContract.InviteHistoryView {

    /**
     * Header texts, replaced on each answer other than type 4 with the bean's invite_num and
     * reward strings.
     */
    private TextView tvInviteNum;
    private TextView tvReward;
    private SwipeRefreshLayout srl;
    private InviteAdapter adapter;

    public static void start(Activity activity) {
        if (UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, InvitingFriendsActivity.class));
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_inviting_friends;
    }

    @Override
    public InviteHistoryPresenter initPresenter() {
        return new InviteHistoryPresenter();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的邀请");
        tvInviteNum = (TextView) findViewById(R.id.tvInviteNum);
        tvReward = (TextView) findViewById(R.id.tvReward);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteAdapter(new ArrayList<>());
        rv.setAdapter(adapter);
        // Because the class is typed with InviteHistoryPresenter, mPresenter is used here without
        // casts.
        srl.setOnRefreshListener(() -> mPresenter.refresh());
        // The next page is appended: the page goes up and the refreshing flag is cleared first.
        adapter.setOnLoadMoreListener(() -> {
            mPresenter.page++;
            mPresenter.refreshing = false;
            mPresenter.loadInviteHistory();
        }, rv);
        mPresenter.refresh();
    }

    @Override
    public void showInviteHistory(MyInviteHistoryBean bean, int type) {
        // A failed next page comes without a bean: the footer offers the page again.
        if (type == 4) {
            adapter.loadMoreFail();
            return;
        }
        // For every type other than 4 the bean is read directly, so it must not be null here.
        tvInviteNum.setText(bean.invite_num);
        tvReward.setText(bean.reward);
        setLoadDataResult(adapter, srl, bean.list, type);
    }

    @Override
    public void showLoading() {
        // Unlike hideLoading, this has no null check, so it relies on initView having set srl
        // first.
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    final class InviteAdapter extends BaseQuickAdapter<MyInviteHistoryBean.ListBean, BaseViewHolder> {

        InviteAdapter(@Nullable List<MyInviteHistoryBean.ListBean> data) {
            super(R.layout.item_invite_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyInviteHistoryBean.ListBean item) {
            // Each row shows the invited account, when the record was made and the reward for it.
            helper.setText(R.id.tvTitle, item.account);
            helper.setText(R.id.tvTime, item.create_time);
            helper.setText(R.id.tvMoney, item.reward);
        }
    }
}
