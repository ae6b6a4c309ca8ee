/*
 * Points shop screen: goods are shown in a two-column grid paged by IntegerShopPresenter, with
 * pull-to-refresh and load-more. Tapping an item opens a BottomFragmentDialog for it. Its submit
 * callback stores the chosen item in the presenter and calls submit, and onShopExchanged later
 * reports success and closes that dialog. The presenter also answers with the goods page in
 * showIntegerShopList and the shop notice in showShopTips. initView ends by requesting the notice
 * and then the first page.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.ShopTipsBean;
import com.bellaria.shanggame.shangegame.net.bean.IntegerShopBean;
import com.bellaria.shanggame.shangegame.ui.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class IntegerShopActivity extends BaseActivity implements ShopContract.ShopView {
    /**
     * Holds the most recently opened dialog so that onShopExchanged can dismiss it. Each tap
     * replaces it.
     */
    private BottomFragmentDialog submitDialog;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private GoodsAdapter goodsAdapter;
    @BindView(R.id.tips_no_data)
    TextView tvNoData;
    @BindView(R.id.tips_shop)
    TextView tvTips;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,IntegerShopActivity.class));
    }
    @Override

    public void initView() {
        tvTitle.setText("积分商城");
        // The span count of 2 puts two goods in each grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        goodsAdapter = new GoodsAdapter(new ArrayList<>());
        rv.setLayoutManager(manager);
        rv.setAdapter(goodsAdapter);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((IntegerShopPresenter) mPresenter).refresh();
            }
        });
        goodsAdapter.setLoadMoreView(new CustomLoadMoreView());
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                IntegerShopPresenter presenter = (IntegerShopPresenter) mPresenter;
                // page++ and refreshing = false come before the request so the presenter appends
                // the page instead of replacing the list.
                presenter.page++;
                presenter.refreshing = false;
                presenter.requestIntegerShopList();
            }
        },rv);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new dialog is built on every tap, carrying the tapped item as shopBean.
                submitDialog = new BottomFragmentDialog();
                List<IntegerShopBean> datas = adapter.getData();
                submitDialog.shopBean = datas.get(position);
                submitDialog.setOnSubmitListener(new BottomFragmentDialog.SubmitListener() {
                    @Override
                    public void onSubmit(IntegerShopBean shop) {
                        ((IntegerShopPresenter) mPresenter).selectedShop = shop;
                        ((IntegerShopPresenter) mPresenter).submit();
                    }
                });
                submitDialog.show(getSupportFragmentManager(),"");
            }
        });
        ((IntegerShopPresenter) mPresenter).requestShopTips();
        ((IntegerShopPresenter) mPresenter).refresh();
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new IntegerShopPresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_integer_shop;
    }

    @Override
    public void showIntegerShopList(List<IntegerShopBean> beans, int page) {
        // An empty first page shows the no-data tip and hides the grid. Later pages always keep
        // the grid visible, so an empty later page does not hide goods already shown.
        if (page == 1){
            if (beans == null || beans.size() == 0){
                tvNoData.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }else{
                tvNoData.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
            }
        }else{
            tvNoData.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
        // The adapter, refresh layout, list and page go to the BaseActivity helper that updates
        // the list.
        setLoadDataResult(goodsAdapter,srl,beans,page);
    }

    @Override
    public void showLoading() {
        // srl is null once the binding's unbind has cleared it, so the call is skipped then.
        if (srl != null) srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl != null) srl.setRefreshing(false);
    }

    @Override
    public void onShopExchanged() {
        // Nothing is shown or dismissed if no item was ever tapped.
        if (submitDialog != null){
            showSuccess("兑换成功");
            submitDialog.dismiss();
        }
    }

    @Override
    public void showShopTips(ShopTipsBean bean) {
        // Only is_show equal to 1 shows the notice text. Every other value hides the notice.
        if (bean.is_show == 1){
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(bean.content);
        }else{
            tvTips.setVisibility(View.GONE);
        }

    }

    final class GoodsAdapter extends BaseQuickAdapter<IntegerShopBean,BaseViewHolder>{

        public GoodsAdapter(@Nullable List<IntegerShopBean> data) {
            super(R.layout.item_intger_shop, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, IntegerShopBean item) {
            // tvPtb holds the good's name and tvInteger its price, both set from the bean's
            // strings.
            TextView tvGoodName = helper.getView(R.id.tvPtb);
            TextView tvPrice = helper.getView(R.id.tvInteger);
            helper.getView(R.id.ivJibi);
            tvPrice.setText(item.getPrice());
            tvGoodName.setText(item.getGood_name());
        }
    }
}
