/*
 * Shows a paged, pull-to-refresh list of upcoming games, each row with a reserve button, backed by
 * NewGamePresenter. initView registers on the EventBus, wires refresh, load-more and row-click
 * listeners to the presenter, and asks for the first page. Results come back through the contract
 * methods showList, updateNoticeStatus and showBindDialog. A row tap opens the game detail screen
 * for a result and stores the tapped index in position, so onActivityResult can write the returned
 * status into that row. Login and logout events reload the list, and onDestroy unregisters from
 * the bus.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import android.app.Activity;
import android.content.Intent;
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

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.NewGameBean;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginType;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.ImageTransform;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGameFragment extends BaseFragment implements NewGameContract.NewGameView {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * Created in initView, so it is null until the view is set up.
     */
    NewGameAdapter adapter;

    public static NewGameFragment newInstance() {
        Bundle args = new Bundle();
        NewGameFragment fragment = new NewGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Index of the last tapped row, read back in onActivityResult to find the row whose status
     * changed.
     */
    private int position;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.act_new_game;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new NewGamePresenter();
    }

    @Override
    public void showLoading() {
        // srl is nulled when the view binding is unbound, so a late call after that does nothing.
        if (null != srl) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (null != srl) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceStae) {
        // EventBus throws when an object registers twice, so this guard keeps a second initView
        // call on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new NewGameAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off change animations stops notifyItemChanged from cross-fading a row when only
        // its reserve button changes.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        recyclerView.setAdapter(adapter);

        srl.setOnRefreshListener(() -> {
            ((NewGamePresenter) mPresenter).refresh();
        });
        // Load-more is tied to recyclerView, which the adapter watches to tell when the end of the
        // list is reached.
        adapter.setOnLoadMoreListener(() -> {
            ((NewGamePresenter) mPresenter).loadMore();
        }, recyclerView);
        // The lambda's adapter and position parameters hide the fields of the same names;
        // this.position is needed to reach the field. Request code 100 is the one onActivityResult
        // checks for.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            NewGameBean bean = (NewGameBean) adapter.getData().get(position);
            this.position = position;
            Intent intent = new Intent(mActivity, GameDetailActivity.class);
            intent.putExtra("gameId", bean.id);
            startActivityForResult(intent, 100);
        });
        ((NewGamePresenter) mPresenter).refresh();
    }

    @Override
    public final void showList(List<NewGameBean> list, int pageNum) {
        // Hands the page to the base-class helper with the refresh layout, the page number, an
        // empty message and the empty-state drawable.
        setLoadDataResultWithEmpty4(adapter, srl, list, pageNum, "", R.drawable.ic_no_search);
    }

    @Override
    public final void updateNoticeStatus(NewGameAdapter adapter, int pos, String status) {
        // status must be a decimal integer string, or Integer.valueOf throws. For example, "1"
        // marks the row reserved and shows a toast, while "0" only redraws the row.
        NewGameBean bean = (NewGameBean) adapter.getData().get(pos);
        bean.notice_status = Integer.valueOf(status);
        adapter.notifyItemChanged(pos);
        if (bean.notice_status == 1) {
            ToastUtils.showShort("");
        }
    }

    /**
     * Negative button just closes the dialog. Positive builds a BindPhoneBean from the stored
     * account and token, opens BindPhoneActivity in login mode, then closes the dialog.
     */
    @Override
    public final void showBindDialog() {
        NormalFragmentDialog fragmentDialog = new NormalFragmentDialog();
        fragmentDialog.tip = "";
        fragmentDialog.setNegativeButton("", v2 -> {
            if (null != fragmentDialog)
                fragmentDialog.dismiss();
        }).setPositiveButton("", v1 -> {
            BindPhoneBean params = new BindPhoneBean();
            params.account = UserUtils.getAccount();
            params.token = UserUtils.getToken();
            BindPhoneActivity.start(mActivity, params, LoginType.TYPE_LOGIN);
            if (null != fragmentDialog)
                fragmentDialog.dismiss();
        }).show(getChildFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen is handled. If the extras lack "status",
        // getInt yields 0, which draws the row as not reserved.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            NewGameBean bean = (NewGameBean) adapter.getData().get(position);
            Bundle extras = data.getExtras();
            if (null != extras) {
                bean.notice_status = extras.getInt("status");
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Inner, not static, so rows can reach mPresenter, mContext and the fragment for Glide.
     */
    final class NewGameAdapter extends BaseQuickAdapter<NewGameBean, BaseViewHolder> {

        public NewGameAdapter(@Nullable List<NewGameBean> data) {
            super(R.layout.item_new_game, data);
        }

        @Override
        public void convert(BaseViewHolder holder, NewGameBean bean) {
            // Only the first row shows vBackGroup. Other rows set it to GONE, so a recycled holder
            // that was once row 0 loses it again.
            if (holder.getAdapterPosition() == 0) {
                holder.setVisible(R.id.vBackGroup, true);
            } else {
                holder.setGone(R.id.vBackGroup, false);
            }

            ImageView iv = holder.getView(R.id.iv);
            RequestOptions options = new RequestOptions();
            // CenterCrop runs first and ImageTransform then works on the cropped bitmap.
            options.transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ImageTransform()));
            Glide.with(NewGameFragment.this).load(bean.img).apply(options).into(iv);
            ImageView subIv = holder.getView(R.id.subIv);
            Glide.with(NewGameFragment.this).load(bean.icon).into(subIv);

            TextView tvGameName = holder.getView(R.id.tvGameName);
            tvGameName.setText(bean.game_name);

            TextView tvDate = holder.getView(R.id.tvDate);
            tvDate.setText(bean.time);

            TextView tvOrder = holder.getView(R.id.tvOrder);
            // The listener is set again on every bind. notice_status and the adapter position are
            // read when the click happens, not at bind time, so a status written by
            // updateNoticeStatus is what gets sent.
            tvOrder.setOnClickListener(v -> {
                ((NewGamePresenter) mPresenter).orderClick(adapter, bean.id, bean.notice_status, holder.getAdapterPosition());

            });
            // 1 means reserved: grey text on the small_5 shape. Any other value gets white text on
            // small_4. Both branches set background, text and colour, so a recycled row never
            // keeps the other state's style.
            if (bean.notice_status == 1) {
                tvOrder.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_small_5));
                tvOrder.setText("");
                tvOrder.setTextColor(mContext.getResources().getColor(R.color.color_light_gray));
            } else {
                tvOrder.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvOrder.setText("");
                tvOrder.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_small_4));
            }
        }
    }

    /**
     * Delivered on the main thread, so the refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginIn login) {
        // the reservation marks belong to the user: reload them
        ((NewGamePresenter) mPresenter).refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginOut login) {
        // the reservation marks belong to the user: reload them
        ((NewGamePresenter) mPresenter).refresh();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the fragment once it is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
