/*
 * Shows the opened-server list with pull-to-refresh and load-more, using OpenedServicePresenter
 * for data and OpenedServiceAdapter for rows. Load-more moves the presenter to the next page and
 * clears refreshing before it loads. Download tasks are restored on resume and when the page
 * becomes visible. Their listeners are detached when the page is hidden or removed.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.net.bean.OpenedServiceBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OpenedServiceFragment extends BaseFragment<OpenedServicePresenter> implements
        OpenedServiceContract.View2 {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private OpenedServiceAdapter adapter;

    @Override
    public OpenedServicePresenter initPresenter() {
        return new OpenedServicePresenter();
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_newservice_openservice;
    }

    @Override
    public void showLoading() {
        if (srl != null) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (srl != null) {
            srl.setRefreshing(false);
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        adapter = new OpenedServiceAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(mActivity) {{setOrientation(VERTICAL);}});
        rv.setAdapter(adapter);
        srl.setOnRefreshListener(() -> mPresenter.refresh());
        // The presenter's page and refreshing fields are set directly before loadOpenedServices,
        // so that call reads them for this request.
        adapter.setOnLoadMoreListener(() -> {
            OpenedServicePresenter p = mPresenter;
            p.page++;
            p.refreshing = false;
            p.loadOpenedServices();
        }, rv);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // The position indexes the adapter's data list, and the record's game id opens its
            // detail page.
            OpenedServiceBean service = (OpenedServiceBean) adapter.getData().get(position);
            GameDetailActivity.start(mActivity, service.getGame_id());

        });
        adapter.setOnItemChildClickListener((adapter, view12, position) -> {

        });
        // Loads the first page as soon as the views are set up.
        mPresenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter!= null){
            adapter.restoreDownloads();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before initView builds the adapter, so nothing is done
        // then.
        if (adapter == null) {
            return;
        }
        // Restores downloads only when the fragment is visible and not being removed. Every other case
        // unregisters the task listeners.
        if (isVisibleToUser && !isRemoving()) {
            adapter.restoreDownloads();
        } else {
            adapter.unregisterAllTasks();
        }
    }

    @Override
    public void showOpenedServices(List<OpenedServiceBean> serviceBeans, int type) {
        // The size is taken before the new items are applied, so itemCount - 1 still points at the
        // former last row.
        int itemCount = adapter.getData().size();
        setLoadDataResultWithEmpty(adapter, srl, serviceBeans, type, "暂时没有已经的游戏", R.drawable.ic_no_search);
        if (type==3) {
            // When type is 3, the row that was last is rebound, since convert gives the last row a
            // different shape and divider.
            adapter.refreshNotifyItemChanged(itemCount - 1);
        }
    }
}
