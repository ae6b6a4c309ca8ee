/*
 * Shows one category of information items in a pull-to-refresh list and opens an item's url in
 * H5Activity, with the user token, when the item is tapped. newInstance stores the category under
 * "type". initView reads it back, wires swipe-to-refresh to the presenter's refresh and the
 * adapter's load-more to loadNextPage, gives the category to the InformationListPresenter and
 * starts the first refresh. Results come back through showInformationList, which picks an
 * empty-state text by category and passes everything to setLoadDataResultWithEmpty. showLoading
 * and hideLoading drive the swipe-refresh spinner.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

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

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationMainFragment extends BaseFragment implements InformationListContract.ViewContract {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private String categoryType;
    private InformationAdapter adapter;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_information_main;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Relies on the "type" argument that newInstance stores; the value is read as a String.
        categoryType = (String) getArguments().get("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        List<InformationBean> beanList = new ArrayList<>();
        // The adapter starts with an empty list that later pages fill.
        adapter = new InformationAdapter(beanList);
        srl.setOnRefreshListener(() -> ((InformationListPresenter) mPresenter).refresh());
        adapter.setOnLoadMoreListener(() -> ((InformationListPresenter) mPresenter).loadNextPage(), rv);
        rv.setLayoutManager(layoutManager);
        // The adapter is attached first, then the presenter gets the category before the first
        // refresh, because loadInformation puts categoryType straight into the request.
        rv.setAdapter(adapter);
        ((InformationListPresenter) mPresenter).categoryType = categoryType;
        ((InformationListPresenter) mPresenter).refresh();
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The position indexes the adapter's current data, which holds every page loaded so
            // far.
            InformationBean bean = (InformationBean) adapter1.getData().get(position);
            H5Activity.start(mActivity, bean.getUrl(), UserUtils.getToken());
        });
    }

    @Override
    public final void showInformationList(List<InformationBean> beanList, int typeBottom) {
        String str;
        // Category "1" and "2" each have their own empty-state text, and any other value gets the
        // third; equals is called on categoryType, so it needs initView to have run.
        if (categoryType.equals("1"))
            str = "暂时没有更多资讯哦";
        else if (categoryType.equals("2")) {
            str = "暂时没有更多公告哦";
        } else
            str = "暂时没有更多活动哦";
        // typeBottom is passed on unchanged, so the presenter's codes 1 to 4 reach the base class
        // together with the empty text and image.
        setLoadDataResultWithEmpty(adapter, srl, beanList, typeBottom, str, R.drawable.ic_no_zixun);
    }

    @Override
    public void showLoading() {
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        srl.setRefreshing(false);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new InformationListPresenter();
    }

    /**
     * Builds the fragment with its category in the "type" argument, which initView reads.
     */
    public static InformationMainFragment newInstance(String index) {
        Bundle bundle = new Bundle();
        bundle.putString("type", index);
        InformationMainFragment fragment = new InformationMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 信息页
     */
    final class InformationAdapter extends BaseMultiItemQuickAdapter<InformationBean, BaseViewHolder> {
        /**
         * Registers one layout per item type, with 1 mapped to item_information_1 and 0 to
         * item_information_2; each item's type comes from InformationBean.getItemType.
         */
        public InformationAdapter(@Nullable List<InformationBean> data) {
            super(data);
            addItemType(1, R.layout.item_information_1);
            addItemType(0, R.layout.item_information_2);
        }

        @Override
        public void convert(BaseViewHolder helper, InformationBean item) {
            TextView tvTitle = helper.getView(R.id.tvTitle);
            TextView tvBottomLeft = helper.getView(R.id.tvBottomLeft);
            TextView tvBottomRight = helper.getView(R.id.tvBottomRight);
            // Type 0 shows a wide cover image, other types a small one
            if (item.getItemType() == 0) {
                ImageView ivContent1 = helper.getView(R.id.ivContent1);

                ViewGroup.LayoutParams params = ivContent1.getLayoutParams();
                // Multiplying before dividing keeps integer precision; on a 1080-pixel-wide
                // screen, 1080 * 345 / 375 gives 993 wide and 496 high.
                params.width = ScreenUtils.getScreenWidth(mContext) * 345 / 375;
                params.height = params.width / 2;
                ivContent1.setLayoutParams(params);
                ImageLoader.loadCircleImage(mContext, item.getCover(), ivContent1);
            } else {
                ImageView ivContent = helper.getView(R.id.ivContent);
                ViewGroup.LayoutParams params = ivContent.getLayoutParams();
                // The small image is a third of the screen width at half that height, so a
                // 1080-pixel screen gives 360 by 180.
                params.width = ScreenUtils.getScreenWidth(mContext) / 3;
                params.height = params.width / 2;
                ivContent.setLayoutParams(params);
                ImageLoader.loadCircleImage(mContext, item.getCover(), ivContent);
            }
            // The same three text views are filled for both item types.
            tvTitle.setText(item.getTitle());
            tvBottomLeft.setText(item.getDescription());
            tvBottomRight.setText(item.getCreate_time());
        }


    }
}
