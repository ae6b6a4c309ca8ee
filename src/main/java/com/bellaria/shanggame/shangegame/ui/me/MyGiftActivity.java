/*
 * Shows the signed-in user's claimed gift packs in a pull-to-refresh, paged list and lets them
 * copy a pack's code or open its detail page. initView wires the RecyclerView, adapter and
 * listeners and asks MyGiftPresenter for the first page. Pull-to-refresh and load-more also go
 * through the presenter, whose results come back through showGifts, showEmpty and the loading
 * callbacks. The paging state (page and refreshing) lives on the presenter, and this activity
 * writes it directly before each load-more request.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.MyGifBean;
import com.bellaria.shanggame.shangegame.ui.home.gamegifts.GiftCenterActivity;
import com.bellaria.shanggame.shangegame.ui.home.gamegifts.GiftDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼包
 */
public class MyGiftActivity extends BaseActivity implements MyGiftContract.View2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Looked up by hand in initView rather than bound, so the binding's unbind never clears it.
     */
    private RecyclerView recyclerView;

    private GiftAdapter adapter;

    @Override
    public int getActivityLayoutID() {
        return R.layout.frag_my_gift;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        tvTitle.setText("我的礼包");
        // Starts empty; the presenter's results are handed in through showGifts.
        adapter = new GiftAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager);


        ((MyGiftPresenter) mPresenter).refresh();

        srl.setOnRefreshListener(() -> ((MyGiftPresenter) mPresenter).refresh());

        // Load-more advances the presenter's page and clears refreshing before calling loadGifts,
        // so loadGifts runs with the next page number and refreshing false. Pull-to-refresh and
        // the first load go through refresh() instead.
        adapter.setOnLoadMoreListener(() -> {
            ((MyGiftPresenter) mPresenter).page++;
            ((MyGiftPresenter) mPresenter).refreshing = false;
            ((MyGiftPresenter) mPresenter).loadGifts();
        }, recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's data list lines up with the clicked position, so the clicked gift's
            // giftbag_id selects the detail page.
            MyGifBean gift = (MyGifBean) adapter.getData().get(position);
            GiftDetailActivity.start(mContext, gift.giftbag_id);
        });
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new MyGiftPresenter();
    }



    @Override
    public void showGifts(List<MyGifBean> gifs, int page) {
        // Passes the page number along with the list so the shared base helper can apply the
        // result to both the adapter and the refresh layout.
        setLoadDataResult(adapter, srl, gifs, page);
    }


    class GiftAdapter extends BaseQuickAdapter<MyGifBean, BaseViewHolder> {
        public GiftAdapter(@Nullable List<MyGifBean> data) {
            super(R.layout.item_my_gift1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyGifBean item) {
            ImageView giftIcon = helper.getView(R.id.tag1);
            ImageLoader.loadRoundedImage(MyGiftActivity.this, item.icon, giftIcon);
            TextView tvCopy = helper.getView(R.id.tvCopy);
            helper.setText(R.id.tvTitle, item.giftbag_name);
            helper.setText(R.id.tvContent, item.desc);
            helper.setVisible(R.id.btnGet, false);
            TextView tvDate = helper.getView(R.id.tvDate);
            TextView tvCode = helper.getView(R.id.tvCode);
            tvCode.setText(item.novice);
            // An end_time of "0" is shown as no limit, so a pack with start S and end "0" reads "S
            // 至 无期限".
            String endTime = item.end_time.equals("0") ? "无期限" : item.end_time;

            tvDate.setText(item.start_time + " 至 " + endTime);

            // Rows are recycled, so both branches set text, colour, selected and enabled state.
            // Status "1" makes the button copy the code; any other status shows it as expired and
            // disabled.
            if (item.status.equals("1")) {
                tvCopy.setTextColor(Color.WHITE);
                tvCopy.setSelected(false);
                tvCopy.setText("复制");
                tvCopy.setEnabled(true);
                tvCopy.setOnClickListener(v -> {
                    ClipboardManager manager = (ClipboardManager) MyGiftActivity.this.getSystemService(CLIPBOARD_SERVICE);
                    // Reads tvCode when the button is clicked; it holds this row's novice code,
                    // set above.
                    manager.setText(tvCode.getText());
                    com.blankj.utilcode.util.ToastUtils.showLong("复制成功");
                });
            } else {
                tvCopy.setTextColor(Color.parseColor("#999999"));
                tvCopy.setEnabled(false);
                tvCopy.setSelected(true);
                tvCopy.setText("已过期");
            }
        }
    }

    @Override
    public void showLoading() {
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // srl is nulled by the binding's unbind, so a callback that arrives after the views are
        // released skips it here.
        if(srl!=null) {
            srl.setRefreshing(false);
        }
    }

    public static void start(Activity activity){
        // Users who are not logged in are sent to the login screen instead of this page.
        if(UserUtils.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyGiftActivity.class));
        }else{
            LoginActivity.start(activity);
        }
    }

    @Override
    public void showEmpty() {
        // Inflated without a parent and set as the adapter's empty view. Its tvGet button leads to
        // the gift center so the user can claim packs.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_my_gift_empty, null);
        adapter.setEmptyView(inflate);
       View tv= inflate.findViewById(R.id.tvGet);
       tv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               GiftCenterActivity.start(mContext );
           }
       });
    }
}
