/*
 * Shows one game category as a three-column grid under a header with a banner, a title and a sort
 * button, driven by a GameListPresenter. The fragment writes the presenter's typeId, sort, page
 * and isRefresh fields directly and calls reload or loadGames. The presenter answers through
 * showGames with an action code, along with the loading callbacks and showFailed. Refresh and sort
 * changes restart at page one, while scrolling to the end asks for the next page.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.net.bean.CategoryGameBean;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryType2Fragment extends BaseFragment
        implements PopupMenu.OnMenuItemClickListener, GameListContract.GameView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.flRoot)
    FrameLayout flRoot;

    private CategoryType2Adapter adapter;
    private View header;
    private PopupWindow sortPopup;
    private String type;

    private TextView titleView;

    private ImageView banner;

    /**
     * Holds the advert from the latest refresh that carried one, for the banner click handler; it
     * is null until then.
     */
    CategoryGameBean.AdvBean adv;


    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_category_type_2;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new GameListPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // getArguments() must hold a "type" string. It becomes the presenter's typeId, and sort
        // starts at default before the first load.
        type = getArguments().getString("type");
        ((GameListPresenter) mPresenter).typeId = type;
        ((GameListPresenter) mPresenter).sort = "default";

        // The RecyclerView's parent is passed only to supply layout params; attachToRoot is false
        // because the adapter adds the header itself.
        header = getLayoutInflater().inflate(R.layout.layout_header, (ViewGroup) rv.getParent(), false);

        header.findViewById(R.id.ivSort).setOnClickListener(v -> {
            final View popupContentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_pop_category, null);
            // A new popup is built on each tap. -2 is WRAP_CONTENT for both width and height, and
            // being focusable lets it take input and close on back.
            sortPopup = new PopupWindow(-2, -2);
            sortPopup.setOutsideTouchable(true);
            sortPopup.setFocusable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sortPopup.setElevation(50);
            }
            sortPopup.setContentView(popupContentView);
            // The popup is shown below the sort icon, shifted 300 px to the left.
            sortPopup.showAsDropDown(header.findViewById(R.id.ivSort), -300, 0);
            sortPopup.setOutsideTouchable(true);

            String sort = ((GameListPresenter) mPresenter).sort;
            View sortDefault = popupContentView.findViewById(R.id.tv1);
            View sortScore = popupContentView.findViewById(R.id.tv2);
            View sortTime = popupContentView.findViewById(R.id.tv3);
            // Highlights the current sort: "score" selects the second option, "add_time" the
            // third, and any other value, including "default", the first.
            if (sort.equals("score")) {
                sortScore.setSelected(true);
                sortTime.setSelected(false);
                sortDefault.setSelected(false);
            } else if (sort.equals("add_time")) {
                sortTime.setSelected(true);
                sortScore.setSelected(false);
                sortDefault.setSelected(false);
            } else {
                sortDefault.setSelected(true);
                sortTime.setSelected(false);
                sortScore.setSelected(false);
            }
            // Each option stores its sort key, reloads from page one and then closes the popup.
            popupContentView.findViewById(R.id.tv1).setOnClickListener(v1 -> {
                ((GameListPresenter) mPresenter).sort = "default";
                ((GameListPresenter) mPresenter).reload();
                sortPopup.dismiss();
            });
            sortScore.setOnClickListener(v1 -> {
                ((GameListPresenter) mPresenter).sort = "score";
                ((GameListPresenter) mPresenter).reload();
                sortPopup.dismiss();
            });
            sortTime.setOnClickListener(v1 -> {
                ((GameListPresenter) mPresenter).sort = "add_time";
                ((GameListPresenter) mPresenter).reload();
                sortPopup.dismiss();
            });
        });

        titleView = header.findViewById(R.id.tvTitle);
        banner = header.findViewById(R.id.banner);
        banner.setOnClickListener(v -> {
            // A tap does nothing when there is no advert yet or its type is empty. Type "article",
            // in any letter case, opens the advert URL in H5Activity with the user token. Any
            // other type opens the game detail for the advert id, so id 42 is passed as "42".
            if(adv==null)return;
            if (TextUtils.isEmpty(adv.getType())) {
                return;
            }else if (adv.getType().equalsIgnoreCase("article")){
                H5Activity.start(mActivity,adv.getUrl(),UserUtils.getToken());
            }else {
                GameDetailActivity.start(mActivity, "" + adv.getId());
            }
        });

        adapter = new CategoryType2Adapter(new ArrayList<>());
        adapter.addHeaderView(header);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(() -> ((GameListPresenter) mPresenter).reload());
        // Load-more bumps page before requesting it, and the presenter steps it back on failure.
        // So a failed page 2 leaves page at 1, and the next scroll asks for 2 again.
        // isRefresh=false makes a success arrive as action 3.
        adapter.setOnLoadMoreListener(() -> {
            GameListPresenter presenter = (GameListPresenter) mPresenter;
            presenter.page++;
            presenter.isRefresh = false;
            presenter.loadGames();
        }, rv);

        adapter.setOnItemClickListener((adapter, view1, position) -> {
            List<CategoryGameBean.CategoryGameListItemBean> categoryGameBeans = adapter.getData();
            GameDetailActivity.start(mActivity, categoryGameBeans.get(position).getId());
        });

        ((GameListPresenter) mPresenter).reload();
    }

    /**
     * Switches category on the existing presenter and reloads page one while keeping the chosen
     * sort; mPresenter must already exist.
     */
    public final void setType(String type) {
        ((GameListPresenter) mPresenter).typeId = type;
        ((GameListPresenter) mPresenter).reload();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    /**
     * action 1 means refresh (page 1), 3 means appended page, 4 a failed next page (no data); the
     * banner only updates on refresh.
     */
    @Override
    public final void showGames(CategoryGameBean categoryGameBean, int action) {
        // Action 4 arrives with a null bean, so this must return before any field of it is read.
        if (action == 4) {
            adapter.loadMoreFail();
            return;
        }

        // On appended pages the stored advert, title and banner stay as they were.
        if (action==1&&categoryGameBean.getAdv() != null) {
            adv=categoryGameBean.getAdv();
            titleView.setText(categoryGameBean.getAdv().getType_name());
            ImageLoader.loadImageWithError(mActivity, categoryGameBean.getAdv().getImg(), banner);
        }

        // The header stays visible beside the empty view only when the response carries an advert;
        // without one, the empty view stands alone.
        adapter.setHeaderFooterEmpty(categoryGameBean.getAdv() != null, false);
        if(categoryGameBean.getAdv()!=null){
            // With an advert, the empty state is an inflated image-and-text view; without one, the
            // helper gets a message and an icon instead.
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_3to2, null);
            ImageView iv = emptyView.findViewById(R.id.iv);
            TextView tvMsg = emptyView.findViewById(R.id.tvMsg);
            tvMsg.setText("暂无相关游戏");
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_search));
            setLoadDataResultWithEmpty1(adapter, swipeRefreshLayout, categoryGameBean.getList(), action, emptyView);
        }else {
            setLoadDataResultWithEmpty(adapter, swipeRefreshLayout, categoryGameBean.getList(), action, "该分类还没有上传游戏哦", R.drawable.ic_no_search);
        }
    }

    @Override
    public void showLoading() {
        // The field is null after unbind, so a late presenter callback does nothing here.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
