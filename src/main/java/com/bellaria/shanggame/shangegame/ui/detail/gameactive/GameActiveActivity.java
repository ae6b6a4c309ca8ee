/*
 * Shows a paged list of items of one category for one game. The launching intent supplies the
 * category code, and codes 1, 2 and 3 each choose a title. initView reads the extras, wires the
 * adapter, pull-to-refresh and load-more to GameActivePresenter, and starts the first load. The
 * presenter answers through showInformationList with a status code, which the base class's
 * setLoadDataResult applies to the adapter and the refresh layout. Tapping an item opens its url
 * in H5Activity together with the user token.
 */
package com.bellaria.shanggame.shangegame.ui.detail.gameactive;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;

public class GameActiveActivity extends BaseActivity implements GameActiveContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private GameActiveAdapter adapter;
    private String gameId;
    private int contentType;

    /**
     * Writes the extras under the keys "type" and "gameID", which initView reads back, so both
     * sides must use the same keys.
     */
    public static void start(Activity activity, int type, String gameId) {
        Intent intent = new Intent();
        intent.setClass(activity, GameActiveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gameID", gameId);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        // getExtras returns non-null only when the intent carries extras, as it does when launched
        // through start.
        contentType = this.getIntent().getExtras().getInt("type");
        gameId = this.getIntent().getExtras().getString("gameID");
        // Any code other than 1, 2 or 3 leaves the title as the layout sets it.
        if (contentType == 1) {
            tvTitle.setText("资讯");
        } else if (contentType == 2) {
            tvTitle.setText("公告");
        } else if (contentType == 3) {
            tvTitle.setText("活动");
        }

        adapter = new GameActiveAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh goes through refresh, which resets the presenter to page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GameActivePresenter) mPresenter).refresh(contentType + "", gameId);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more changes the presenter's fields directly. It advances page before the
                // request and clears refreshing, so the result is reported as status 3 or 4 and a
                // failure steps page back.
                GameActivePresenter presenter = (GameActivePresenter) mPresenter;
                presenter.page++;
                presenter.refreshing = false;
                presenter.loadInformation(contentType + "", gameId);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, and null entries are skipped.
                InformationBean bean = (InformationBean) adapter.getData().get(position);
                if (bean != null) {
                    H5Activity.start(mContext, bean.getUrl(), UserUtils.getToken());
                }

            }
        });
        // The presenter hides this loading state on both success and failure.
        showLoading();
        ((GameActivePresenter) mPresenter).refresh(contentType + "", gameId);
    }

    @OnClick({R.id.ivBack})
    protected void onBack(View view) {
        finish();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_active_notice;
    }

    @Override
    public final void showInformationList(List<InformationBean> data, int type) {
        // type is the presenter's status: 1 means refresh succeeded, 2 refresh failed, 3 load-more
        // succeeded, 4 load-more failed.
        setLoadDataResult(adapter, refreshLayout, data, type);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // mPresenter is cast to GameActivePresenter throughout this class, so this must return
        // that type.
        return new GameActivePresenter();
    }

}
