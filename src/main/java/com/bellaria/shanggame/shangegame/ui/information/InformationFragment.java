/*
 * Shows a paged, pull-to-refresh list of information items and keeps the badges for active
 * downloads and unread messages current. initView wires the list, refresh and load-more gestures
 * to InformationPresenter. The load-more listener edits the presenter's page and refreshing fields
 * directly before calling loadInformation, and the presenter answers through showInformationList.
 * EventBus delivers download and message-dot events to the badge handlers between registration in
 * initView and removal in onDestroy. Tapping an item opens its URL in H5Activity with the user's
 * token.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.event.DownloadEvent;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.home.download.DownloadActivity;
import com.bellaria.shanggame.shangegame.ui.message.MessageActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationFragment extends BaseFragment implements InformationContract.InformationViewContract {
    @BindView(R.id.download_ing_num)
    TextView tvDownloadNum;
    @BindView(R.id.tvMsgCount)
    TextView tvMsgNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private InformationListAdapter adapter;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_main_information;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new InformationPresenter();
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        List<InformationBean> datas = new ArrayList<>();
        adapter = new InformationListAdapter(datas);
        // Pull-to-refresh goes through refresh, which resets the presenter to page 1 and marks the
        // load as a refresh.
        srl.setOnRefreshListener(() -> ((InformationPresenter) mPresenter).refresh());
        // Load-more must clear refreshing before loading, or the presenter would treat the new
        // page as a refresh and replace the list instead of appending to it. For example, after
        // the first page, page becomes 2 and the result is appended.
        adapter.setOnLoadMoreListener(() -> {
            InformationPresenter presenter = (InformationPresenter) mPresenter;
            presenter.page++;
            presenter.refreshing = false;
            presenter.loadInformation();
        }, rv);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        ((InformationPresenter) mPresenter).refresh();

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            InformationBean data = (InformationBean) clickedAdapter.getData().get(position);
            H5Activity.start(mActivity,data.getUrl(), UserUtils.getToken());

        });

        // Registration comes after the views are set up, since both subscriber methods write to
        // bound views.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent event) {
        // The badge is skipped once the view binding has set this field to null on unbind, so an
        // event arriving after unbinding does nothing.
        if (tvDownloadNum != null) {
            List<Progress> download = DownloadManager.getInstance().getDownloading();
            // The count is the number of tasks restored from the downloads still in progress. Zero
            // hides the badge; otherwise the badge shows the number, so two restored tasks show
            // "2".
            int size = OkDownload.restore(download).size();
            if (size == 0) tvDownloadNum.setVisibility(View.GONE);
            else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(String.valueOf(size));
            }
        }
    }

    @OnClick(R.id.iv_information_download)
    protected void onDownload(View view) {
        DownloadActivity.start(mActivity);
    }

    @OnClick(R.id.tv_information_search)
    protected void onSearch(View view) {
        InformationSearchActivity.start(mContext);
    }
    @OnClick(R.id.ivMessage)
    protected void onMessage(View view) {
        MessageActivity.startIfLoggedIn(mActivity);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(Event.MsgRedPiont event) {
        tvMsgNum.setVisibility(event.visable ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a subscriber that was never registered, as when initView
        // did not run.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void showInformationList(List<InformationBean> list, int loadType) {
          // The base helper receives the presenter's load type: 1 or 3 for a replaced or appended
          // page, and 2 or 4 with a null list when a refresh or load-more failed. The message and
          // drawable fill the empty state.
          setLoadDataResultWithEmpty(adapter, srl, list, loadType, "暂时没有更多资讯哦", R.drawable.ic_no_zixun);
    }

    /**
     * Each bean's item type picks the row layout: 1 uses item_information_1 and 0 uses
     * item_information_2.
     */
    final class InformationListAdapter extends BaseMultiItemQuickAdapter {

        public InformationListAdapter(@Nullable List<InformationBean> data) {
            super(data);
            addItemType(1, R.layout.item_information_1);
            addItemType(0, R.layout.item_information_2);
        }

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            InformationBean bean = (InformationBean) item;
            TextView title = helper.getView(R.id.tvTitle);
            TextView name = helper.getView(R.id.tvBottomLeft);
            TextView time = helper.getView(R.id.tvBottomRight);
            // Type 0 gets a wide cover, 345/375 of the screen width, with a height of half that.
            // On a 1080-pixel screen that is 1080*345/375 = 993 wide by 496 tall. Multiplying
            // before dividing keeps the integer result from losing the fraction early.
            if (bean.getItemType() == 0) {
                ImageView contentImage = helper.getView(R.id.ivContent1);
                ViewGroup.LayoutParams params = contentImage.getLayoutParams();
                params.width = ScreenUtils.getScreenWidth(mContext) * 345 / 375;
                params.height = params.width / 2;
                contentImage.setLayoutParams(params);
                ImageLoader.loadCircleImage(mContext, bean.getCover(), contentImage);
            } else {
                ImageView image = helper.getView(R.id.ivContent);
                ViewGroup.LayoutParams params = image.getLayoutParams();//获取布局参数
                params.width = ScreenUtils.getScreenWidth(mContext) / 3;
                params.height = params.width / 2;
                image.setLayoutParams(params);
                ImageLoader.loadCircleImage(mContext, bean.getCover(), image);
            }
            // Text is filled the same way for both layouts, so both must contain tvTitle,
            // tvBottomLeft and tvBottomRight.
            title.setText(bean.getTitle());
            name.setText(bean.getDescription());
            time.setText(bean.getCreate_time());
        }
    }
}
