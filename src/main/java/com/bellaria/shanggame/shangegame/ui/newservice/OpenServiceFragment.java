/*
 * Lists upcoming server openings grouped by date. Each outer row shows a time and holds a nested
 * list of services, and each service has an icon, a game name, a server name, a start time and a
 * notice button. Loading goes through WillOpenPresenter: initView triggers a first refresh,
 * pull-to-refresh calls refresh again, and the end-of-list loader asks for more. Results come back
 * through showWillOpenServices with a page number. Tapping a notice button sends the item's
 * current status to the presenter when a user is logged in, and opens login otherwise;
 * updateStatus writes a new status into a nested row and redraws it.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.event.Event;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenServiceFragment extends BaseFragment implements WillOpenContract.View2 {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private LinearLayoutManager layoutManager;
    private DateGroupAdapter listAdapter;


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        srl.setColorSchemeColors(mContext.getResources().getColor(R.color.top_title_color));
        srl.setOnRefreshListener(() -> ((WillOpenPresenter) mPresenter).refresh());

        // Starts with an empty list; the data arrives later through showWillOpenServices.
        listAdapter = new DateGroupAdapter(new ArrayList<>(), mActivity);

        recyclerView.setAdapter(listAdapter);
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        srl.setOnRefreshListener(() -> ((WillOpenPresenter) mPresenter).refresh());

        listAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
        });


        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        // Load-more sets the presenter's refreshing flag to false before asking it for more
        // services, whereas the swipe gesture goes through refresh(). The RecyclerView argument is
        // the list the adapter watches to detect that the end has been reached.
        listAdapter.setOnLoadMoreListener(() -> {
                    WillOpenPresenter willOpenPresenter = (WillOpenPresenter) mPresenter;
                    willOpenPresenter.refreshing = false;
                    willOpenPresenter.loadServices();
                }

                , recyclerView);
        ((WillOpenPresenter) mPresenter).refresh();

    }

    @Override
    public void showLoading() {
        // srl is null before binding and after unbind, so a presenter callback that arrives at
        // those times is ignored.
        if (srl != null) srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl != null) srl.setRefreshing(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginIn event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginOut event) {
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new WillOpenPresenter();
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_newservice_openservice;
    }


    public static OpenServiceFragment newInstance() {
        Bundle args = new Bundle();
        OpenServiceFragment fragment = new OpenServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showWillOpenServices(List<WillOpenServiceBean> list, int page) {
        // Hands the adapter, refresh layout and page number to the shared BaseFragment helper,
        // together with the text and image to show when the list is empty.
        setLoadDataResultWithEmpty3(listAdapter, srl, list, page, "暂时没有开服的打算呢", R.drawable.ic_no_search);
    }

    @Override
    public void showBindPhoneRequired() {

        // The negative button only dismisses. The positive button copies the stored account and
        // token into a BindPhoneBean, opens BindPhoneActivity with LoginType.TYPE_LOGIN and then
        // dismisses.
        final NormalFragmentDialog dialog = new NormalFragmentDialog();
        dialog.message = "";
        dialog.setNegativeButton("", v -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                })
                .setPositiveButton("", v -> {
                    BindPhoneBean bindPhoneBean = new BindPhoneBean();
                    bindPhoneBean.account = UserUtils.getAccount();
                    bindPhoneBean.token = UserUtils.getToken();
                    BindPhoneActivity.start(mActivity, bindPhoneBean, LoginType.TYPE_LOGIN);
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                })
                .show(getChildFragmentManager(), "");


    }

    /**
     * 更新状态
     */
    @Override
    public void updateStatus(DateGroupAdapter.ServiceItemAdapter oldAdapter, int position, String noticeStatus) {
        // position indexes the nested adapter's data, not the outer date list. noticeStatus must
        // be a decimal integer string, because Integer.valueOf throws NumberFormatException
        // otherwise. notifyItemChanged reruns ServiceItemAdapter.convert for that row, which
        // restyles btnTip; change animations are off on the nested lists, so the row redraws
        // without a cross-fade.
        List<WillOpenServiceBean.ListBean> data = oldAdapter.getData();
        data.get(position).setNotice_status(Integer.valueOf(noticeStatus));
        oldAdapter.notifyItemChanged(position);
    }

    /**
     * Builds one row per WillOpenServiceBean, that is, one date group. activity serves the nested
     * layout managers and the login and detail navigation.
     */
    public final class DateGroupAdapter extends BaseQuickAdapter<WillOpenServiceBean, BaseViewHolder> {
        Activity activity;

        @Override
        protected void convert(BaseViewHolder helper, final WillOpenServiceBean item) {
            // Every bind builds a new ServiceItemAdapter and layout manager for the row's nested
            // RecyclerView, so a recycled row never keeps the previous group's list.
            final RecyclerView rv = helper.getView(R.id.rv);
            String time = item.getTime();

            List<WillOpenServiceBean.ListBean> list = item.getList();

            helper.setText(R.id.tvTime, time);
            final ServiceItemAdapter serviceItemAdapter = new ServiceItemAdapter(list);
            ((DefaultItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(serviceItemAdapter);
            // Child clicks come only from btnTip, which is registered in
            // ServiceItemAdapter.convert. The current notice_status is sent as a string together
            // with this nested adapter and the row position, the same arguments that updateStatus
            // takes.
            serviceItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read from the adapter's data at click time, so the position
                    // always refers to the current list.
                    WillOpenServiceBean.ListBean item = (WillOpenServiceBean.ListBean) adapter.getData().get(position);
                    boolean isLogin = UserUtils.isLogin();
                    if (isLogin) {
                        ((WillOpenPresenter) mPresenter).requestServiceNoticeOrCancel(item.getId(), item.getNotice_status() + "", serviceItemAdapter, position);
                    } else {
                        LoginActivity.start(activity);
                    }
                }
            });
        }


        public DateGroupAdapter(@Nullable List<WillOpenServiceBean> data, Activity activity) {
            super(R.layout.item_newservice_openservice, data);
            this.activity = activity;
        }

        /**
         * Binds the services of one date group. As an inner class it reads activity from the
         * enclosing DateGroupAdapter.
         */
        public final class ServiceItemAdapter extends BaseQuickAdapter<WillOpenServiceBean.ListBean, BaseViewHolder> {

            @Override
            protected void convert(BaseViewHolder helper, WillOpenServiceBean.ListBean item) {


                // Tapping anywhere on the row opens the game's detail screen for its game_id.
                helper.getView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String gameId = item.getGame_id();
                        GameDetailActivity.start(activity, gameId);
                    }
                });


                TextView tvServiceName = (TextView) helper.getView(R.id.tvService);
                tvServiceName.setText(item.getServer_name());

                helper.getView(R.id.tvZk);

                String icon = item.getIcon();


                ImageView ivAva = (ImageView) helper.getView(R.id.ivAva);

                ImageLoader.loadImageWithError(mContext, icon, ivAva);
                helper.setText(R.id.tvGameName, item.getGame_name());

                View line = helper.getView(R.id.line);
                // The divider is hidden under the group's last service: with three services, the
                // row at position 2 equals size - 1 and loses its line, while rows 0 and 1 keep
                // it. Both branches set the visibility because rows are recycled.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tvDate, item.getStart_time());


                TextView btnTip = (TextView) helper.getView(R.id.btnTip);
                // Registers btnTip so that its clicks reach the OnItemChildClickListener set in
                // DateGroupAdapter.convert instead of the row click listener.
                helper.addOnClickListener(R.id.btnTip);

                int notice_status = item.getNotice_status();
                // A notice_status of 1 gets gray text on shape_bg_small_2; any other value gets
                // white text on shape_bg_small_1.
                if (notice_status == 1) {
                    btnTip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_2));
                    btnTip.setText("");

                    btnTip.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));
                } else {
                    btnTip.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    btnTip.setText("");
                    btnTip.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bg_small_1));

                }

            }


            public ServiceItemAdapter(@Nullable List<WillOpenServiceBean.ListBean> data) {
                super(R.layout.item_openservice_item, data);
            }
        }
    }
}
