/*
 * One tab of the game list, showing either played games or collected games depending on the "type"
 * argument set by newInstance. initView chooses the refresh and load-more presenter calls that
 * match the type and starts the first refresh. The CollectGamePresenter answers through
 * showPlayedGames or showCollectGames. Each passes the list to the base helper with a
 * type-specific empty message and image. Tapping a row opens that game's detail screen.
 */
package com.bellaria.shanggame.shangegame.ui.me;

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
import com.bellaria.shanggame.shangegame.net.bean.CollectGameBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MyGameFragmnet extends BaseFragment implements CollectGameContract.View2 {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MyGameAdapter adapter;
    private String type;

    /**
     * Stores the type in the arguments Bundle, which Android restores when it recreates the
     * fragment. Pass "played" for played games; any other string selects collected games.
     */
    public static MyGameFragmnet newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MyGameFragmnet fragment = new MyGameFragmnet();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_my_game;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new CollectGamePresenter();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        LinearLayoutManager lm = new LinearLayoutManager(mActivity);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts empty; rows arrive only through the show callbacks.
        adapter = new MyGameAdapter(new ArrayList<CollectGameBean>());
        rv.setAdapter(adapter);
        rv.setLayoutManager(lm);
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        // Only the exact string "played" selects the played list; anything else, including
        // "collect", uses the collected-games calls.
        if (type.equals("played")) {
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((CollectGamePresenter) mPresenter).refreshPlayedGames();
                }
            });
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((CollectGamePresenter) mPresenter).loadMorePlayedGames();
                }
            }, rv);
            ((CollectGamePresenter) mPresenter).refreshPlayedGames();
        } else {
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((CollectGamePresenter) mPresenter).refreshCollectGames();
                }
            });
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ((CollectGamePresenter) mPresenter).loadMoreCollectGames();
                }
            }, rv);
            ((CollectGamePresenter) mPresenter).refreshCollectGames();
        }

        // Takes the item from the adapter's current data at the tapped position and opens the
        // detail screen with its id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectGameBean bean = (CollectGameBean) adapter.getData().get(position);
                GameDetailActivity.start(mActivity, bean.getId());
            }
        });

    }

    /**
     * Both loading callbacks do nothing here; the swipe indicator is not changed in them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showPlayedGames(List<CollectGameBean> games, int page) {
        // Hands the games and page number to the base helper with the played-games empty message
        // and image.
        this.setLoadDataResultWithEmpty(adapter, srl, games, page, "您没有玩过的游戏", R.drawable.ic_played_game_empty);
    }

    @Override
    public void showCollectGames(List<CollectGameBean> games, int page) {
        // Same as the played case, but with the collected-games empty message and image.
        this.setLoadDataResultWithEmpty(adapter, srl, games, page, "您并没有收藏游戏", R.drawable.ic_collect_game_empty);
    }
}
