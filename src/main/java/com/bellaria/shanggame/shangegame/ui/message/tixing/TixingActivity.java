/*
 * Screen that lists reservation reminders page by page, reusing the announcement layout and adding
 * a mark-all-read action in the title bar. Paging works as in the announcement screen: the
 * presenter loads page 1 first, load-more advances the presenter's page before requestList, and
 * results come back through showList with a type code. Tapping a reminder marks it read in the
 * background and opens the game's detail screen. Mark-all-read shows loading, sends one request
 * and, on code 200, reloads from page 1.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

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
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.TixingBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

public class TixingActivity extends BaseActivity implements TixingContract.View2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvAllRead;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private TixingAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TixingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        // The reminder screen shares activity_gonggao, and that layout's tvSubTitle view serves
        // here as the mark-all-read button.
        return R.layout.activity_gonggao;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new TixingPresenter();
    }

    @Override
    public void initView() {
        tvTitle.setText("预约提醒");
        tvAllRead.setText("一键已读");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TixingAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> ((TixingPresenter) mPresenter).loadFirstPage());
        // page and refresh are set before requestList reads them; for example, page 1 becomes 2
        // and the reply is reported as type 3 or 4.
        adapter.setOnLoadMoreListener(() -> {
            TixingPresenter presenter = (TixingPresenter) mPresenter;
            presenter.page++;
            presenter.refresh = false;
            presenter.requestList();
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TixingBean bean = (TixingBean) adapter.getData().get(position);
            if (bean == null)return;
            TixingPresenter presenter = (TixingPresenter) mPresenter;
            // Reminders are marked read by their read_id field, while the detail screen is opened
            // with game_id.
            String read_id = bean.read_id;
            final Map<String, String> params = NetDefaultParam.getDefaultParam();
            params.put("token", UserUtils.getToken());
            params.put("read_id", read_id);
            RetrofitManager.create(ApiService.class)
                    .setNewsRead(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(presenter.mView.bindToLife())
                    .subscribe(new ReadStatusConsumer(presenter, position), new ErrorConsumer(presenter));
            // The detail screen opens without waiting for the read reply, and the row only changes
            // if that reply has code 200.
            GameDetailActivity.start(mContext,bean.game_id);
        });
        // This click is wired here rather than through @OnClick, so the view binding only clears
        // the field and leaves this listener in place.
        tvAllRead.setOnClickListener((view) -> {
            TixingPresenter presenter = (TixingPresenter) mPresenter;
            // Loading is shown before the request, and AllReadConsumer and AllReadErrorConsumer
            // both hide it.
            presenter.mView.showLoading();
            final Map<String, String> params = NetDefaultParam.getDefaultParam();
            params.put("token", UserUtils.getToken());
            RetrofitManager.create(ApiService.class)
                    .setAllReadTixing(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(presenter.mView.bindToLife())
                    .subscribe(new AllReadConsumer(presenter), new AllReadErrorConsumer(presenter));
        });
        ((TixingPresenter) mPresenter).loadFirstPage();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @Override
    public void showList(int code, String msg, List<TixingBean> list, int type) {
        // Codes other than 200, including 88 on failure, end the refresh or load-more state and
        // show the message.
        if (code == 200) {
            setLoadDataResultWithEmpty(adapter, refreshLayout, list, type, "暂无预约", R.drawable.ic_no_dy_empty);
        } else {
            // A load-more failure undoes the listener's page++: if page 3 fails the page returns
            // to 2, so the next load-more asks for 3 again; a refresh failure only stops the
            // spinner.
            if (type == 3 || type == 4) {
                ((TixingPresenter) mPresenter).page--;
                adapter.loadMoreFail();
            } else {
                refreshLayout.setRefreshing(false);
            }
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void markAsRead(int position) {
        TixingBean bean = adapter.getData().get(position);
        // "1" marks the item read, as in the adapter: the red dot is hidden.
        bean.is_read = "1";
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onAllReadResult(int code, String msg) {
        // A full reload from page 1 picks up the new read state of every row, and the message is
        // shown whether or not the call succeeded.
        if (code == 200) {
            ((TixingPresenter) mPresenter).loadFirstPage();
        }
        ToastUtils.showShort(msg);
    }
}
