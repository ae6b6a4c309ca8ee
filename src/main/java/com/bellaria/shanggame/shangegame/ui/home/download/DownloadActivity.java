/*
 * Shows a download centre screen. If the download store holds no tasks of any status, only an
 * empty-state text is shown and setup stops there. Otherwise it builds two lists: a vertical swipe
 * list of unfinished downloads backed by DownloadAdapter, and a four-column grid of related games
 * that the presenter fills through showRelatedGames. Swiping a row and tapping its delete item
 * removes that task and its file, reloads the unfinished list and posts a DownloadEvent. The
 * adapter gets its rows only through setStatus(2), which onResume and the delete handler call;
 * onDestroy unregisters the per-row listeners.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.DownloadRelationGameBean;
import com.bellaria.shanggame.shangegame.event.DownloadEvent;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.utils.StatusBarUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity implements DownloadContract.View {
    @BindView(R.id.ll_has_download)
    LinearLayout llHasDownload;
    @BindView(R.id.ll_no_download)
    TextView llNoDownload;
    @BindView(R.id.download_more_list)
    RecyclerView ryDownloadMoreList;
    @BindView(R.id.downloading_list)
    SwipeMenuRecyclerView ryDownloadingList;
    @BindView(R.id.tv_tb_title)
    TextView tvTitle;
    private DownloadMoreGameAdapter moreGameAdapter;
    private List<DownloadRelationGameBean> relationGames;

    /**
     * Opens this screen with an explicit intent; it takes no extras, because everything shown is
     * read from the download store and the presenter.
     */
    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_download;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new DownloadPresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarStyle(this, true, false);
        StatusBarUtils.setStatusBarLightMode(true, this);
        StatusBarUtils.setStatusBarColor(this, 0);
        tvTitle.setText("下载中心");
        // restore runs a fresh database query on each call. Finished tasks count here too, so the
        // list section is shown even when nothing is still downloading.
        if (OkDownload.restore(DownloadManager.getInstance().getAll()) == null || OkDownload.restore(DownloadManager.getInstance().getAll()).size() == 0) {
            llNoDownload.setVisibility(View.VISIBLE);
            llHasDownload.setVisibility(View.GONE);
            // Returning early leaves adapter and moreGameAdapter null, which is why onResume and
            // onDestroy check adapter before using it.
            return;
        }
        llNoDownload.setVisibility(View.GONE);
        llHasDownload.setVisibility(View.VISIBLE);
        // The grid adapter starts on this empty list; related games arrive later through
        // showRelatedGames.
        relationGames = new ArrayList<>();
        // The adapter holds no tasks yet; it shows rows only after setStatus is called.
        adapter = new DownloadAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryDownloadingList.setLayoutManager(linearLayoutManager);
        moreGameAdapter = new DownloadMoreGameAdapter(relationGames);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ryDownloadMoreList.setLayoutManager(gridLayoutManager);
        ryDownloadMoreList.setAdapter(moreGameAdapter);
        moreGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The cast holds because the grid adapter is only filled with
                // DownloadRelationGameBean items. A null entry is ignored instead of opening a
                // detail page.
                DownloadRelationGameBean downloadRelationGameBean = (DownloadRelationGameBean) baseQuickAdapter.getData().get(i);
                if (downloadRelationGameBean == null) return;
                GameDetailActivity.start(mContext, downloadRelationGameBean.id);
            }
        });
        ryDownloadingList.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public final void onCreateMenu(SwipeMenu swipeMenu, SwipeMenu swipeMenu2, int i) {
                // The delete button width comes from a dimension resource. Height -1 has the same
                // value as MATCH_PARENT, so the button fills the row height, and text colour -1 is
                // opaque white (0xFFFFFFFF).
                int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.x108);
                // The item goes on the second menu passed in. The click handler below reacts only
                // to direction -1, so taps from any other direction do nothing.
                swipeMenu2.addMenuItem(new SwipeMenuItem(mContext).setBackground(R.color.color_main).setText("删除").setTextColor(-1).setTextSize(14).setWidth(dimensionPixelSize).setHeight(-1));
            }
        });
        ryDownloadingList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public final void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                // The menu is closed before the list is reloaded, so no row stays swiped open.
                swipeMenuBridge.closeMenu();
                if (swipeMenuBridge.getDirection() == -1) {
                    // The adapter position indexes the unfinished tasks, the list the adapter shows
                    // (status 2).
                    DownloadTask downloadTask = OkDownload.restore(DownloadManager.getInstance().getDownloading()).get(swipeMenuBridge.getAdapterPosition());
                    // remove(true) also deletes the downloaded file, not just the database record.
                    downloadTask.remove(true);
                    downloadTask.unRegister(downloadTask.progress.tag);
                    // Reloading re-reads the unfinished tasks, so adapter positions match the
                    // store again after the removal.
                    adapter.setStatus(2);
                    // The event lets other subscribed screens know the download set has changed.
                    EventBus.getDefault().post(new DownloadEvent());
                }
            }
        });
        ryDownloadingList.setAdapter(adapter);
        // With nested scrolling off, this list does not take scroll gestures from its parent
        // container.
        ryDownloadingList.setNestedScrollingEnabled(false);
        ((DownloadPresenter) this.mPresenter).getRelationGames();
    }

    @Override // com.bellaria.shanggame.shangegame.ui.home.download.DownloadContract.View
    public final void showRelatedGames(List<DownloadRelationGameBean> list) {
        setLoadDataResult(this.moreGameAdapter, list, 1);
    }

    @OnClick({R.id.iv_tb_back})
    protected void onBack(View view) {
        finish();
    }

    /**
     * Stays null when initView found no tasks, so any code that uses it must check for null first.
     */
    DownloadAdapter adapter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Each tag is built from the adapter's current status, so this unregisters only the
            // listeners whose tags were built under that same status.
            for (DownloadTask downloadTask : OkDownload.getInstance().getTaskMap().values()) {
                downloadTask.unRegister(adapter.listenerTag(downloadTask));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // The list is reloaded each time the screen becomes visible, so progress made while it
            // was hidden shows up on return.
            adapter.setStatus(2);
        }
    }
}
