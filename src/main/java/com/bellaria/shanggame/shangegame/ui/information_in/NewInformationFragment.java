/*
 * Shows one category of information items as flippable pages of three, and opens an item's url in
 * H5Activity with the user token when the item is tapped. initView reads the category from the
 * "type" argument, connects a FlipPageAdapter to the FlipViewController, gives the category to the
 * InformationListPresenter and starts a refresh. A repeated flip event at the first page
 * refreshes, and one at the last page loads the next page. The fragment keeps its own refreshing
 * flag, so showInformationList knows whether to replace the pages or add to them. onResume and
 * onPause are passed on to the flip view's surface view.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.bean.NewsBean;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.flipview.FlipPageAdapter;
import com.bellaria.shanggame.shangegame.ui.flipview.FlipViewController;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class NewInformationFragment extends BaseFragment implements InformationListContract.ViewContract {

    private List<NewsBean> newsPages;
    @BindView(R.id.flipview)
    FlipViewController flipView;
    private FlipPageAdapter flipAdapter;
    String categoryType;
    private boolean refreshing = true;
    /**
     * Lets the flip listener tell a second event at an edge page apart from first arriving there.
     */
    private int lastPosition = 0;

    private FlipPageAdapter.FlipItemListener itemClickListener = bean -> {
        H5Activity.start(mActivity, bean.getUrl(), UserUtils.getToken());
    };

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_zixun;
    }

    @Override
    public void initView(View mView, Bundle savedInstanceState) {
        categoryType = (String) getArguments().get("type");
        newsPages = new ArrayList<>();
        flipAdapter = new FlipPageAdapter(getActivity(), itemClickListener);

        flipView.setAdapter(flipAdapter);
        flipView.setOnViewFlipListener(position -> {
            // Arriving at page 0 from page 1 only records the position, and a later event at 0
            // while already at 0 refreshes; with four pages, a repeated event at 3 loads more.
            if (position == 0 && lastPosition == position) {
                refreshing = true;
                ((InformationListPresenter) mPresenter).refresh();
            } else if (position == newsPages.size() - 1 && lastPosition == position) {
                //加载更多
                refreshing = false;
                showLoading();
                ((InformationListPresenter) mPresenter).loadNextPage();
            }
            lastPosition = position;

        });
        ((InformationListPresenter) mPresenter).categoryType = categoryType;
        ((InformationListPresenter) mPresenter).refresh();
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new InformationListPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        flipView.surfaceView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        flipView.surfaceView.onPause();
    }

    @Override
    public final void showInformationList(List<InformationBean> beanList, int typeBottom) {
        hideLoading();
        // Failed loads pass null and an exhausted list is empty; both end with a toast and keep
        // the current pages, even after a refresh.
        if (beanList == null || beanList.size() == 0) {
            ToastUtils.showShort("没有更多数据了");
            return;
        }
        com.blankj.utilcode.util.LogUtils.d("数量：" + beanList.size());
        // Group the items into pages of three
        List<NewsBean> tempNewBeans = new ArrayList<>();
        // A new page starts at each index divisible by three, so seven items give pages of items 0
        // to 2, 3 to 5 and 6 alone.
        for (int i = 0; i < beanList.size(); i++) {
            if (i % 3 == 0) {
                tempNewBeans.add(new NewsBean());
            }
            tempNewBeans.get(tempNewBeans.size() - 1).beans.add(beanList.get(i));
        }
        // A refresh replaces all pages, while a load-more appends, so new items always start a new
        // page even if the last one holds fewer than three.
        if (refreshing) {
            newsPages.clear();
        }
        newsPages.addAll(tempNewBeans);
        // The adapter is given the same list the fragment keeps, then told to redraw.
        flipAdapter.data = newsPages;
        flipAdapter.notifyDataSetChanged();
    }
}
