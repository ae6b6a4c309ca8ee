/*
 * Shows one ranking list in a pull-to-refresh RecyclerView. initView sets up the refresh control
 * and a GameRankAdapter over an empty list, then reads "game_rank" and "game_key" from the
 * arguments and asks GameRankPresenter to load. The presenter answers through showRanks, which
 * stops the spinner and swaps in the new rows. Pulling to refresh repeats the same request, and
 * tapping a row opens GameDetailActivity for that entry's id.
 */
package com.bellaria.shanggame.shangegame.ui.home.rank;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.HomeRankEntity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏排行榜列表
 */
public class GameRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RankContract.View2 {

    @BindView(R.id.rank_swipe) SwipeRefreshLayout refreshList;
    @BindView(R.id.game_rank_list) RecyclerView rankRecycler;

    /**
     * The presenter sends gameRank as "type" and gameKey as "c_type".
     */
    private int gameRank;
    private int gameKey;
    private List<HomeRankEntity> rankList;
    private GameRankAdapter adapter;
    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_game_rank;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new GameRankPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshList.setColorSchemeColors(getContext().getResources().getColor(R.color.color_main));
        refreshList.setOnRefreshListener(this);

        rankList = new ArrayList<>();
        adapter = new GameRankAdapter(rankList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rankRecycler.setLayoutManager(layoutManager);
        rankRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is read from the adapter's current data, which showRanks replaces, so
                // the position matches the row on screen.
                HomeRankEntity infoEntity = (HomeRankEntity) adapter.getData().get(position);
                if (infoEntity == null) {
                    return;
                }
                GameDetailActivity.start(getActivity(), infoEntity.id);
            }
        });

        // Defaults of 1 apply when a key is absent; GameRankActivity sets both keys on each page
        // it creates.
        gameRank = getArguments().getInt("game_rank", 1);
        gameKey = getArguments().getInt("game_key", 1);
        ((GameRankPresenter) mPresenter).loadRank(gameKey, gameRank);
    }

    /**
     * Called only on a successful load; after a failure the previously shown rows stay as they
     * were.
     */
    @Override
    public final void showRanks(List<HomeRankEntity> list) {
        refreshList.setRefreshing(false);
        adapter.replaceData(list);
    }

    /**
     * Sends the same key and rank as the first load, so a refresh fetches the same list again.
     */
    @Override
    public void onRefresh() {
        ((GameRankPresenter) mPresenter).loadRank(gameKey, gameRank);
    }
}
