/*
 * Shows one of two paged game lists, picked by the list type passed in: 0 is the recommended list
 * and 1 is the hot list. start packs the type and title into the intent, and initView reads them
 * back. initView then wires the item click, pull to refresh and load more to the presenter and
 * asks for page 1. The presenter's page, isRefresh and listType fields are changed from both
 * sides. The activity sets page and isRefresh before a load more, and the presenter reads them
 * when it builds the request and picks the load type. Results come back through showGames.
 */
package com.bellaria.shanggame.shangegame.ui.home.recommend;

import android.content.Context;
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
import com.bellaria.shanggame.shangegame.bean.RecommendGameBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;

import java.util.List;

/**
 * 今日热推
 */
public class RecommendActivity extends BaseActivity implements RecommendContract.View {

    @BindView(R.id.today_recommend_title)
    TextView tvTitle;
    @BindView(R.id.refresh_list)
    SwipeRefreshLayout refreshList;
    @BindView(R.id.recommend_list)
    RecyclerView recyclerView;

    private RecommendGameAdapter adapter;
    private int listType;
    private String listTitle;

    //0:推荐榜单 1:热门排行
    public static void start(Context context, int listType, String listTitle) {
        Intent intent = new Intent();
        intent.setClass(context, RecommendActivity.class);
        intent.putExtra("list_type", listType);
        intent.putExtra("list_title", listTitle);
        context.startActivity(intent);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_recommend;
    }

    @Override
    public void initView() {
        // The activity must be opened through start, or with both extras set; otherwise
        // getExtras() is null and this line throws.
        listType = getIntent().getExtras().getInt("list_type");
        listTitle = getIntent().getExtras().getString("list_title");
        tvTitle.setText(listTitle);
        adapter=new RecommendGameAdapter();
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        //游戏详情
        adapter.setOnItemClickListener((adapter,view,position) -> {
            // The position indexes the adapter's current data, so it points at the row that was
            // tapped, including rows added by load more.
            RecommendGameBean bean=(RecommendGameBean) adapter.getData().get(position);
            GameDetailActivity.start(mContext,bean.id);
        });

        //下拉刷新
        refreshList.setOnRefreshListener(() -> {
            ((RecommendPresenter)mPresenter).requestList(listType);
        });

        //加载更多
        adapter.setOnLoadMoreListener(() -> {
            ((RecommendPresenter)mPresenter).page++;
            ((RecommendPresenter)mPresenter).isRefresh=false;
            // The presenter's listType is used here. It already equals this activity's listType,
            // because requestList ran at the end of initView before any load more could fire.
            // Incrementing page and clearing isRefresh must happen first, so that the request asks
            // for the next page and the result is reported as an append (3 or 4).
            if(((RecommendPresenter)mPresenter).listType==0){
                ((RecommendPresenter)mPresenter).loadRecommendList();
            }else{
                ((RecommendPresenter)mPresenter).loadHotList();
            }
        });

        // Every presenter callback calls hideLoading, so this indicator is cleared whether the
        // first load succeeds or fails.
        showLoading();
        ((RecommendPresenter)mPresenter).requestList(listType);
    }

    @Override
    public void showGames(List<RecommendGameBean> gameList, int loadType) {
        // loadType is one of the presenter's codes: 1 or 2 for a refresh that succeeded or failed,
        // 3 or 4 for a load more that succeeded or failed.
        setLoadDataResult(adapter,refreshList,gameList,loadType);
    }

    @OnClick(R.id.today_recommend_back)
    protected void onBack(View view) {
        finish();
    }
}
