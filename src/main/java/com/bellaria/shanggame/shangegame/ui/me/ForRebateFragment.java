/*
 * One fragment serves two screens, chosen by the "type" argument that newInstance stores. With
 * "rebate" it shows a list of games open for a rebate application, with a header holding a second
 * list of installed games. Any other value shows the user's application history. initView builds
 * only the adapters and listeners of its mode and starts the first load through RebatePresenter2,
 * and the presenter answers through showRebates, showUninstalledRebates or showHistory. Load-more
 * listeners change the presenter's page counter and refresh flag before they request the next
 * page.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.net.bean.RebateHistoryBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateInstallBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateunInstallBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利、返利历史公用一个Fragment
 */

public class ForRebateFragment extends BaseFragment implements RebateContract2.RebateContractView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Read once in initView. "rebate" selects the rebate screen and every other value selects
     * history. A missing argument leaves it null, and the equals calls then throw.
     */
    private String type;
    /**
     * Only one mode's adapters are created per instance, so historyAdapter is null on the rebate
     * screen and the other two are null on the history screen.
     */
    private HistoryAdapter historyAdapter;
    private UninstallAdapter uninstallAdapter;
    private InstallAdapter installAdapter;
    private View headerView;
    private RecyclerView headRv;
    /**
     * Section inside the header that showRebates hides when there are no installed games.
     */
    private View playedGameLayout;
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        type = getArguments().getString("type");
        if (type.equals("rebate")){
            // The header is inflated without a parent because uninstallAdapter, not a layout,
            // takes ownership of it through addHeaderView.
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_rebate_header,null);
            headRv = (RecyclerView) headerView.findViewById(R.id.headRv);
            playedGameLayout = headerView.findViewById(R.id.llPlayedGame);
            LinearLayoutManager headerManager = new LinearLayoutManager(mActivity);
            headerManager.setOrientation(LinearLayoutManager.VERTICAL);
            installAdapter = new InstallAdapter(new ArrayList<>());
            headRv.setAdapter(installAdapter);
            headRv.setLayoutManager(headerManager);
            installAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RebateInstallBean item = (RebateInstallBean) adapter.getData().get(position);
                    GameDetailActivity.start(mActivity, item.getId());
                }
            });
            // Child clicks arrive only from views that InstallAdapter.convert registers with
            // addOnClickListener, which here is the btn view.
            installAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RebateInstallBean item = (RebateInstallBean) adapter.getData().get(position);
                        ForRebateDetailActivity.startWithInstall(mActivity,item);

                }
            });
            uninstallAdapter = new UninstallAdapter(new ArrayList<>());
            // As a header the installed list scrolls with the uninstalled list and stays above it.
            uninstallAdapter.addHeaderView(headerView);
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(manager);
            rv.setAdapter(uninstallAdapter);

            // Pulling to refresh repeats the same initial load that initView issues at the end of
            // this branch.
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((RebatePresenter2) mPresenter).loadInstalledRebates();
                }
            });

            uninstallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    RebatePresenter2 presenter = (RebatePresenter2) mPresenter;
                    // The presenter's installPage is advanced and installRefresh cleared before
                    // loadUninstalledRebates runs. The next page of uninstalled games comes back
                    // through showUninstalledRebates with its page number.
                    presenter.installPage++;
                    presenter.installRefresh = false;
                    presenter.loadUninstalledRebates();
                }
            },rv);

            uninstallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RebateunInstallBean datas = (RebateunInstallBean) adapter.getData().get(position);
                    GameDetailActivity.start(mActivity,datas.getId());
                }
            });
            uninstallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    RebateunInstallBean datas = (RebateunInstallBean) adapter.getData().get(position);
                    // ForRebateDetailActivity.startWithInstall takes a RebateInstallBean, so the
                    // uninstalled entry's shown fields are copied into a new one. Fields not
                    // listed here stay unset on the copy.
                    RebateInstallBean bean = new RebateInstallBean();
                    bean.setId(datas.getId());
                    bean.setDiscount(datas.getDiscount());
                    bean.setDow_num(datas.getDow_num());
                    bean.setFeatures(datas.getFeatures());
                    bean.setGame_score(datas.getGame_score());
                    bean.setGame_size(datas.getGame_size());
                    bean.setGame_type_name(datas.getGame_type_name());
                    bean.setRelation_game_name(datas.getRelation_game_name());
                    bean.setIcon(datas.getIcon());
                    ForRebateDetailActivity.startWithInstall(mActivity,bean);
                }
            });

            ((RebatePresenter2) mPresenter).loadInstalledRebates();
        }else{
            historyAdapter = new HistoryAdapter(new ArrayList<>());
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setAdapter(historyAdapter);
            rv.setLayoutManager(manager);
            ((RebatePresenter2) mPresenter).reloadHistory();
            srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((RebatePresenter2) mPresenter).reloadHistory();
                }
            });

            historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    RebatePresenter2 presenter = (RebatePresenter2) mPresenter;
                    // historyPage is advanced and historyRefresh cleared before loadHistory, so
                    // the presenter treats the result as a further page, not a reload.
                    presenter.historyPage++;
                    presenter.historyRefresh = false;
                    presenter.loadHistory();
                }
            },rv);
            historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RebateHistoryBean item = (RebateHistoryBean) adapter.getData().get(position);
                    ForRebateDetailActivity.startWithHistory(mActivity,item);

                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the history screen reloads on resume. The rebate screen keeps its data until the
        // user pulls to refresh.
        if (!type.equals("rebate")){
            ((RebatePresenter2) mPresenter).reloadHistory();
        }
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_rebate;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new RebatePresenter2();
    }

    /**
     * Fragments should be created here so that initView finds the "type" argument.
     */
    public static ForRebateFragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        ForRebateFragment fragment = new ForRebateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void showUninstalledRebates(List<RebateunInstallBean> unInstallList, int page) {
        // Passes the page number and an empty-state text and image to the BaseFragment helper,
        // which receives each further page of uninstalled games.
        setLoadDataResultWithEmpty(uninstallAdapter,srl,unInstallList,page,"暂时没有可申请返利的游戏",R.drawable.ic_no_search);
    }

    @Override
    public void showRebates(List<RebateInstallBean> installList,List<RebateunInstallBean> unInstallList) {
        // The spinner is stopped here directly rather than through hideLoading.
        srl.setRefreshing(false);
        // A null list and an empty list both hide the installed-games section. The list itself is
        // still handed to installAdapter below.
        if (installList == null || installList.size() == 0){
            playedGameLayout.setVisibility(View.GONE);
        }else{
            playedGameLayout.setVisibility(View.VISIBLE);
        }
        // setNewData replaces both lists, so this callback serves a full reload and is not used
        // for appending.
        installAdapter.setNewData(installList);
        uninstallAdapter.setNewData(unInstallList);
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
    public void showHistory(List<RebateHistoryBean> historyBeans, int page) {
        // Same helper as showUninstalledRebates, with the history adapter and its own empty-state
        // text.
        setLoadDataResultWithEmpty(historyAdapter,srl,historyBeans,page,"你还没有申请过返利呢",R.drawable.ic_no_search);
    }

    //返利历史适配器
    final class HistoryAdapter extends BaseQuickAdapter<RebateHistoryBean,BaseViewHolder>{

        public HistoryAdapter(@Nullable List<RebateHistoryBean> data) {
            super(R.layout.item_rebate_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RebateHistoryBean item) {
            // Status strings map as follows: "1" gives 待审核 in gray, "2" gives 已通过 in green, and
            // "3" gives 已拒绝 in red. Any other value leaves the btn view's text and color as they
            // were.
            TextView tvStatus = helper.getView(R.id.btn);
            if (item.getStatus().equals("1")){
                tvStatus.setText("待审核");
                tvStatus.setTextColor(Color.parseColor("#999999"));
            }else if (item.getStatus().equals("2")){
                tvStatus.setText("已通过");
                tvStatus.setTextColor(Color.parseColor("#31C164"));
            }else if (item.getStatus().equals("3")){
                tvStatus.setText("已拒绝");
                tvStatus.setTextColor(Color.parseColor("#FF4040"));
            }
            ImageView icon = helper.getView(R.id.ivLogo);
            ImageLoader.loadImageWithPlaceholder(mActivity,item.getIcon(),icon);
            helper.setText(R.id.tvTitle,item.getGame_name());
            // Area and role name are joined with "|". For example, area "S1" and role "Hero" show
            // "S1|Hero".
            helper.setText(R.id.tvSubTitle,item.getGame_area()+"|"+item.getGame_role_name());
            helper.setText(R.id.tvSubTitle1,"申请时间:"+item.getCreate_time());
            TextView tvDiscount = helper.getView(R.id.tvZk);
            // Exact string match: only "10.0" hides the discount badge. "8.5" shows "8.5折", and
            // "10" would still show "10折".
            if (item.getDiscount().equals("10.0")){
                tvDiscount.setVisibility(View.GONE);
            }else{
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(item.getDiscount()+"折");
            }
        }

    }
    //可申请返利列表适配器
    final class UninstallAdapter extends BaseQuickAdapter<RebateunInstallBean,BaseViewHolder>{

        /**
         * Shares the item_rebate row layout with InstallAdapter.
         */
        public UninstallAdapter(@Nullable List<RebateunInstallBean> data) {
            super(R.layout.item_rebate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RebateunInstallBean item) {
            TextView discount = helper.getView(R.id.tvZk);
            if (item.getDiscount().equals("10.0")){
                discount.setVisibility(View.GONE);
            }else{
                discount.setVisibility(View.VISIBLE);
                discount.setText(item.getDiscount()+"折");
            }
            ImageView icon = helper.getView(R.id.ivLogo);
            ImageLoader.loadImageWithPlaceholder(mActivity,item.getIcon(),icon);
            TextView title = helper.getView(R.id.tvTitle);
            title.setText(item.getRelation_game_name());
            TextView subTitle = helper.getView(R.id.tvSubTitle);
            subTitle.setText(item.getFeatures());
            TextView subTitle1 = helper.getView(R.id.tvSubTitle1);
            subTitle1.setText(item.getFeatures());
            // This second setText decides what the line shows. Type "RPG", score "9", size "500M"
            // and downloads "1000" give "RPG|9分 500M  1000下载".
            subTitle1.setText(item.getGame_type_name()+"|"+item.getGame_score()+"分 "+item.getGame_size()+"  "+item.getDow_num()+"下载");
            // Registering btn is what makes uninstallAdapter's item-child listener in initView
            // fire.
            helper.addOnClickListener(R.id.btn);
        }
    }
    //已安装列表适配器
    final class InstallAdapter extends BaseQuickAdapter<RebateInstallBean,BaseViewHolder>{

        public InstallAdapter(@Nullable List<RebateInstallBean> data) {
            super(R.layout.item_rebate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RebateInstallBean item) {
            TextView discount = helper.getView(R.id.tvZk);
            if (item.getDiscount().equals("10.0")){
                discount.setVisibility(View.GONE);
            }else{
                discount.setVisibility(View.VISIBLE);
                discount.setText(item.getDiscount()+"折");
            }
            // Registering btn makes installAdapter's item-child listener open the rebate detail.
            helper.addOnClickListener(R.id.btn);
            ImageView icon = helper.getView(R.id.ivLogo);
            ImageLoader.loadImageWithPlaceholder(mActivity,item.getIcon(),icon);
            TextView title = helper.getView(R.id.tvTitle);
            title.setText(item.getRelation_game_name());
            title.setText(item.getRelation_game_name());
            TextView subTitle = helper.getView(R.id.tvSubTitle);
            subTitle.setText(item.getFeatures());
            TextView subTitle1 = helper.getView(R.id.tvSubTitle1);
            subTitle1.setText(item.getFeatures());
            subTitle1.setText(item.getGame_type_name()+"|"+item.getGame_score()+"分 "+item.getGame_size()+"  "+item.getDow_num()+"下载");

        }

    }
}
