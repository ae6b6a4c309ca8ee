/*
 * Shows game search results, with the same row layout and reserve button as the main list, driven
 * by NewGameSearchPresenter through NewGameContract2.View2. A caller sets the keyword with search,
 * which restarts the presenter's search. Load-more bumps the presenter's page, clears its refresh
 * flag and searches again so the next page is appended. There is no refresh layout, so the loading
 * callbacks do nothing and showGames passes null in its place. Row taps open the detail screen for
 * a result, and the returned status is written back into the tapped row.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.NewGameBean;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginType;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class NewGameSearchFragment extends BaseFragment implements NewGameContract2.View2 {
    @BindView(R.id.rv)
    RecyclerView recyclerView;

    NewGameSearchAdapter adapter;

    /**
     * Index of the last tapped row, used by onActivityResult to update that row.
     */
    private int position;

    public static NewGameSearchFragment newInstance() {
        Bundle args = new Bundle();
        NewGameSearchFragment fragment = new NewGameSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.act_new_game_search;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new NewGameSearchPresenter();
    }

    /**
     * Left empty because this screen has no swipe layout to show progress in.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Unlike the main list, nothing is registered on the EventBus and no first load is started.
     * The list stays empty until search is called.
     */
    @Override
    public void initView(View view, Bundle savedInstanceStae) {
        // Disables the change fade, so a status update redraws the row in place.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        adapter = new NewGameSearchAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view1, position) -> {
            NewGameBean bean = (NewGameBean) adapter.getData().get(position);
            this.position = position;
            Intent intent = new Intent(mActivity, GameDetailActivity.class);
            intent.putExtra("gameId", bean.id);
            startActivityForResult(intent, 100);
        });
        // page and isRefresh must be set before searchGames runs, so the request asks for the next
        // page and its results are added rather than replacing the list.
        adapter.setOnLoadMoreListener(() -> {
            // next page, appended to the current list
            NewGameSearchPresenter presenter = (NewGameSearchPresenter) mPresenter;
            presenter.page++;
            presenter.isRefresh = false;
            presenter.searchGames();
        }, recyclerView);
    }

    /**
     * The keyword is written into the presenter before restartSearch, so it is in place when the
     * restart runs.
     */
    public final void search(String keyword) {
        ((NewGameSearchPresenter) mPresenter).keyword = keyword;
        ((NewGameSearchPresenter) mPresenter).restartSearch();
    }

    @Override
    public final void showGames(List<NewGameBean> games, int page) {
        // null stands in for the refresh layout, which this screen lacks. The helper gets the
        // empty-state text and drawable.
        setLoadDataResultWithEmpty4(adapter, null, games, page, "暂无相关内容", R.drawable.ic_no_search);
    }

    /**
     * Same numeric-string rule as the main list: "1" means reserved. Here no toast is shown.
     */
    @Override
    public final void updateItemStatus(NewGameSearchAdapter adapter, int position, String status) {
        NewGameBean bean = (NewGameBean) adapter.getData().get(position);
        bean.notice_status = Integer.valueOf(status);
        adapter.notifyItemChanged(position);
    }

    /**
     * Positive button passes the stored account and token to BindPhoneActivity in login mode. Both
     * buttons close the dialog.
     */
    @Override
    public final void showBindPhoneDialog() {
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
        // Only request 100 with RESULT_OK counts. A missing "status" extra reads as 0, not
        // reserved.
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
     * Same row layout as the main list, but without the first-row vBackGroup and without the image
     * transform.
     */
    final class NewGameSearchAdapter extends BaseQuickAdapter<NewGameBean, BaseViewHolder> {

        public NewGameSearchAdapter(@Nullable List<NewGameBean> data) {
            super(R.layout.item_new_game, data);
        }

        @Override
        public void convert(BaseViewHolder holder, NewGameBean bean) {

            ImageView iv = holder.getView(R.id.iv);
            Glide.with(NewGameSearchFragment.this).load(bean.img).into(iv);
            ImageView subIv = holder.getView(R.id.subIv);
            Glide.with(NewGameSearchFragment.this).load(bean.icon).into(subIv);

            TextView tvGameName = holder.getView(R.id.tvGameName);
            tvGameName.setText(bean.game_name);

            TextView tvDate = holder.getView(R.id.tvDate);
            tvDate.setText(bean.time);

            TextView tvOrder = holder.getView(R.id.tvOrder);
            // The id is sent as a string here, and the status and position are read at click time.
            tvOrder.setOnClickListener(v -> ((NewGameSearchPresenter) mPresenter).orderSearchClick(adapter, bean.id + "", bean.notice_status, holder.getAdapterPosition()));
            // Both branches set background, text and colour, so a recycled row cannot keep the
            // previous row's look.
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
}
