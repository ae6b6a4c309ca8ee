/*
 * Screen that lists announcements page by page, with pull-to-refresh, load-more and tap-to-read.
 * The activity sets up the list and adapter, then asks GonggaoPresenter for page 1. Load-more
 * changes the presenter's page and refresh fields before calling requestList, and the presenter
 * reports back through showList with a type code. Tapping an item sends a mark-as-read request,
 * and the detail screen opens at once; a successful reply reaches markAsRead through
 * ReadStatusConsumer.
 */
package com.bellaria.shanggame.shangegame.ui.message.gonggao;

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
import com.bellaria.shanggame.shangegame.bean.GonggaoBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.message.MessageDetailActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

public class GonggaoActivity extends BaseActivity implements GonggaoContract.View2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private GonggaoAdapter adapter;

    /**
     * Launches this screen from the given activity with an explicit intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GonggaoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_gonggao;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new GonggaoPresenter();
    }

    @Override
    public void initView() {
        tvTitle.setText("平台公告");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new GonggaoAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh resets paging to page 1 through the presenter instead of repeating the
        // current page.
        refreshLayout.setOnRefreshListener(() -> ((GonggaoPresenter) mPresenter).loadFirstPage());
        // The page and refresh fields must be set before requestList, which reads both when it
        // builds the request; for example, after page 1 the page becomes 2 and the reply is
        // reported as type 3 or 4.
        adapter.setOnLoadMoreListener(() -> {
            GonggaoPresenter presenter = (GonggaoPresenter) mPresenter;
            presenter.page++;
            presenter.refresh = false;
            presenter.requestList();
        });
        // The lambda's adapter parameter shadows the field, and position is captured by
        // ReadStatusConsumer so that the matching row is updated when the reply arrives.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GonggaoBean bean = (GonggaoBean) adapter.getData().get(position);
            if (bean == null)return;
            GonggaoPresenter presenter = (GonggaoPresenter) mPresenter;
            String read_id = bean.id;
            final Map<String, String> params = NetDefaultParam.getDefaultParam();
            params.put("token", UserUtils.getToken());
            params.put("read_id", read_id);
            // The read request is not awaited: the detail screen opens right after subscribing,
            // and only a code 200 reply changes the row.
            RetrofitManager.create(ApiService.class)
                    .setNewsRead(params)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(presenter.mView.bindToLife())
                    .subscribe(new ReadStatusConsumer(presenter, position), new ErrorConsumer(presenter));
            MessageDetailActivity.start(mContext,bean.id);
        });
        ((GonggaoPresenter) mPresenter).loadFirstPage();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @Override
    public void showList(int code, String msg, List<GonggaoBean> list, int type) {
        // Only code 200 reaches the adapter; any other code, including 88 from a failed request,
        // ends the refresh or load-more state and shows the message.
        if (code == 200) {
            setLoadDataResultWithEmpty(adapter, refreshLayout, list, type, "暂无公告", R.drawable.ic_no_dy_empty);
        } else {
            // A load-more failure undoes the listener's page++, so if page 2 fails the page
            // returns to 1 and the next load-more asks for page 2 again; a refresh failure only
            // stops the spinner.
            if (type == 3 || type == 4) {
                ((GonggaoPresenter) mPresenter).page--;
                adapter.loadMoreFail();
            } else {
                refreshLayout.setRefreshing(false);
            }
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void markAsRead(int position) {
        // "1" means read, as in the adapter and in MessageActivity: the badge is hidden.
        GonggaoBean bean = adapter.getData().get(position);
        bean.is_read = "1";
        adapter.notifyItemChanged(position);
    }
}
