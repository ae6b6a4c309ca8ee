/*
 * Shows the paged list of game-circle posts in a RecyclerView with pull-to-refresh and load-more.
 * GameCirclePresenter fetches the pages and liking posts goes through it as well. Results come
 * back through onListLoaded and onLikeResult. A RefreshCircleEvent on the EventBus sets a flag,
 * and onResume reloads page 1 when that flag is set. Liking and creating a post need a logged-in
 * user; otherwise the login screen is opened.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.CircleListBean;
import com.bellaria.shanggame.shangegame.event.RefreshCircleEvent;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock.SelectBlockActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.personal.PersonalActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述 : 游戏圈Fragment
 * <p>
 */
public class GameCircleFragment extends BaseFragment implements GameCircleContract.CatalogView {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private CircleListAdapter circleAdapter;

    /**
     * Set by a RefreshCircleEvent and cleared by every list result, so the reload in onResume runs
     * at most once per event.
     */
    private boolean needsRefresh = false;


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        circleAdapter = new CircleListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(circleAdapter);

        // mPresenter is cast because BaseFragment holds it by its base type, and initPresenter
        // supplies a GameCirclePresenter.
        refreshLayout.setOnRefreshListener(() -> ((GameCirclePresenter) mPresenter).refresh());

        circleAdapter.setOnLoadMoreListener(() -> ((GameCirclePresenter) mPresenter).loadMore());


        // Tapping a row opens the detail screen for that post's id.
        circleAdapter.setOnItemClickListener((adapter, view1, position) -> {
            CircleListBean item = (CircleListBean) adapter.getData().get(position);
            InvitationDetailActivity.start(mActivity, item.id);
        });

        circleAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CircleListBean item = (CircleListBean) adapter.getData().get(position);

            if (view1.getId() == R.id.invitation_prise) {
                // 点赞
                if (UserUtils.isLoggedIn()) {
                    // An item already liked is not sent again; the user only sees a message.
                    if (item.is_like == 1) {
                        ToastUtils.showShort("您已点赞");
                    } else {
                        ((GameCirclePresenter) mPresenter).priseInvitation(item.id, position);
                    }
                } else {
                    ToastUtils.showShort("请先登录");
                    LoginActivity.start(mActivity);
                }

            } else if (view1.getId() == R.id.invitation_user_avator) {
                // 点击头像, 跳转到对应用户的个人中心
                PersonalActivity.startWithAccount(mActivity, item.account);
            }
        });

        // Registers for RefreshCircleEvent, then loads the first page; the refresh call must come
        // after the adapter is set so results have somewhere to go.
        EventBus.getDefault().register(this);
        ((GameCirclePresenter) mPresenter).refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the spinner by hand, since this refresh does not start from a pull gesture.
        if (needsRefresh) {
            refreshLayout.setRefreshing(true);
            ((GameCirclePresenter) mPresenter).refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids an unregister on an instance that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshCircleEvent event) {
        if (event != null) {
            // The event decides the flag value, so an event with is_update false cancels a pending
            // reload.
            needsRefresh = event.is_update;
        }
    }

    @OnClick(R.id.add_invitation)
    protected void onAddInvitation(View view) {
        // 点击了新增帖子按钮
        if (UserUtils.isLoggedIn()) {
            SelectBlockActivity.start(mActivity);
        } else {
            ToastUtils.showShort("请先登录");
            LoginActivity.start(mActivity);
        }
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new GameCirclePresenter();
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_game_circle;
    }

    @Override
    public void onListLoaded(int code, String msg, int loadType, List<CircleListBean> data) {
        needsRefresh = false;

        // Both success and failure pass through setLoadDataResult so the refresh and load-more
        // states always end; failures also show the message, and a next page refused by the
        // server is stepped back and its load-more marked as failed, so it is offered again.
        if (code == 200) {
            setLoadDataResult(circleAdapter, refreshLayout, data, loadType);
        } else {
            ToastUtils.showShort(msg);
            // loadType 3 comes from the presenter when a next page got a response; any other code
            // is passed through unchanged.
            if (loadType == 3) {
                ((GameCirclePresenter) mPresenter).page--;
                loadType = 4;
            }
            setLoadDataResult(circleAdapter, refreshLayout, data, loadType);
        }

    }

    @Override
    public void onLikeResult(int code, String msg, int position) {
        if (code == 200) {
            ToastUtils.showShort("点赞成功");
            CircleListBean item = (CircleListBean) circleAdapter.getData().get(position);
            item.is_like = 1;
            // Counts that contain "w" are preformatted and are left as they are; otherwise "12"
            // becomes "13". A value that is not an integer makes parseInt throw.
            if (!TextUtils.isEmpty(item.like_num) && !item.like_num.contains("w")) {
                item.like_num = "" + (Integer.parseInt(item.like_num) + 1);
            }
            // Rebinds only this row, so convert picks up the new icon and count.
            circleAdapter.notifyItemChanged(position);
        } else {
            ToastUtils.showShort(msg);
        }
    }


}
