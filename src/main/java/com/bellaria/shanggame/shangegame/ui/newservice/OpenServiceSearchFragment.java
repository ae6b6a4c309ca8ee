/*
 * Shows upcoming game servers matching a search keyword, as date groups that each hold a nested
 * list of servers with a reminder button. search sets the keyword on WillOpenServicePresenter,
 * resets its itemCount to 0, sets refreshing to true and loads. Scrolling to the end clears
 * refreshing and loads again without touching itemCount. A reminder tap by a logged-in user goes
 * to requestServiceNoticeOrCancel. The answer returns in updateServiceStatus, which writes the new
 * status into that row and redraws it.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginType;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * "搜新服" page of SearchActivity: upcoming servers matching the keyword, grouped by date like
 * OpenServiceFragment, with the same reminder button.
 */
public class OpenServiceSearchFragment extends BaseFragment implements WillOpenServiceContract.View2 {

    RecyclerView recyclerView;

    private ServiceAdapter adapter;

    public static OpenServiceSearchFragment newInstance() {
        Bundle args = new Bundle();
        OpenServiceSearchFragment fragment = new OpenServiceSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.act_new_game_search;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new WillOpenServicePresenter();
    }

    /**
     * Both loading callbacks do nothing, so the showLoading call in search has no visible effect.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ServiceAdapter(new ArrayList<>(), mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Unlike search, this leaves keyword and itemCount as they are.
        adapter.setOnLoadMoreListener(() -> {
            // the next items after those loaded so far, appended
            WillOpenServicePresenter presenter = (WillOpenServicePresenter) mPresenter;
            presenter.refreshing = false;
            presenter.loadWillOpenServices();
        }, recyclerView);
    }

    /**
     * Casts mPresenter directly, so it must be called after the presenter exists. Setting
     * itemCount to 0 and refreshing to true makes this a fresh first load for the new keyword.
     */
    public final void search(String keyword) {
        WillOpenServicePresenter presenter = (WillOpenServicePresenter) mPresenter;
        presenter.keyword = keyword;
        presenter.itemCount = 0;
        presenter.refreshing = true;
        showLoading();
        presenter.loadWillOpenServices();
    }

    @Override
    public void showWillOpenServices(List<WillOpenServiceBean> list, int mode) {
        // This page has no refresh layout, so null is passed in its place along with mode.
        setLoadDataResultWithEmpty3(adapter, null, list, mode, "暂无相关内容", R.drawable.ic_no_search);
    }

    @Override
    public void showBindPhoneTip() {
        // The positive button opens BindPhoneActivity with the current account and token in a
        // BindPhoneBean and the login type; both buttons dismiss the dialog.
        final NormalFragmentDialog dialog = new NormalFragmentDialog();
        dialog.message = "";
        dialog.setNegativeButton("", v -> dialog.dismiss())
                .setPositiveButton("", v -> {
                    BindPhoneBean bindPhoneBean = new BindPhoneBean();
                    bindPhoneBean.account = UserUtils.getAccount();
                    bindPhoneBean.token = UserUtils.getToken();
                    BindPhoneActivity.start(mActivity, bindPhoneBean, LoginType.TYPE_LOGIN);
                    dialog.dismiss();
                })
                .show(getChildFragmentManager(), "");
    }

    @Override
    public void updateServiceStatus(ServiceAdapter.SearchServiceItem item, int position, String status) {
        // status arrives as text and is parsed with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException. The row is changed in the given nested adapter's list, and then
        // only that row is redrawn.
        item.getData().get(position).setNotice_status(Integer.valueOf(status));
        item.notifyItemChanged(position);
    }

    /**
     * One date group; its servers are listed by the inner SearchServiceItem adapter.
     */
    final class ServiceAdapter extends BaseQuickAdapter<WillOpenServiceBean, BaseViewHolder> {
        /**
         * Used for the nested layout managers and for starting the login and game detail screens.
         */
        Activity activity;

        public ServiceAdapter(@Nullable List<WillOpenServiceBean> data, Activity activity) {
            super(R.layout.item_newservice_openservice, data);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, WillOpenServiceBean item) {
            RecyclerView rv = helper.getView(R.id.rv);
            helper.setText(R.id.tvTime, item.getTime());
            // Each bind makes a new SearchServiceItem over this group's list and a new layout
            // manager, so a recycled group view never keeps the previous group's servers.
            final SearchServiceItem serviceItem = new SearchServiceItem(item.getList());
            ((DefaultItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(serviceItem);
            serviceItem.setOnItemChildClickListener((adapter, view, position) -> {
                // position is the row within this group's nested adapter, the same value that
                // comes back to updateServiceStatus with serviceItem.
                WillOpenServiceBean.ListBean bean = serviceItem.getData().get(position);
                if (UserUtils.isLogin()) {
                    ((WillOpenServicePresenter) mPresenter).requestServiceNoticeOrCancel(bean.getId(), bean.getNotice_status() + "", serviceItem, position);
                } else {
                    LoginActivity.start(activity);
                }
            });
        }

        final class SearchServiceItem extends BaseQuickAdapter<WillOpenServiceBean.ListBean, BaseViewHolder> {

            public SearchServiceItem(@Nullable List<WillOpenServiceBean.ListBean> data) {
                super(R.layout.item_openservice_item, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, WillOpenServiceBean.ListBean item) {
                helper.getView(R.id.item_root).setOnClickListener(v -> GameDetailActivity.start(activity, item.getGame_id()));
                helper.setText(R.id.tvService, item.getServer_name());
                ImageLoader.loadImageWithError(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivAva));
                helper.setText(R.id.tvGameName, item.getGame_name());
                helper.setText(R.id.tvDate, item.getStart_time());
                // The divider is hidden only on a group's last row: with 3 servers, position 2 has
                // no line while 0 and 1 do.
                helper.getView(R.id.line).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);

                TextView btnTip = (TextView) helper.getView(R.id.btnTip);
                // Registering btnTip as a child click target is what routes its taps to the
                // listener set in the outer convert.
                helper.addOnClickListener(R.id.btnTip);
                // A status of 1 gets grey text on shape_bg_small_2; any other value gets white
                // text on shape_bg_small_1.
                if (item.getNotice_status() == 1) {
                    btnTip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_2));
                    btnTip.setText("");
                    btnTip.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));
                } else {
                    btnTip.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    btnTip.setText("");
                    btnTip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_1));
                }
            }
        }
    }
}
