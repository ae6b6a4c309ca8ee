/*
 * Shows a vertical menu of game categories and swaps two child fragments in the container: a
 * recommended page (type1Fragment) and a per-category game page (type2Fragment). The presenter
 * loads the category list and hands it to showCategories. That method puts a selected "推荐"
 * (recommended) entry first and shows the recommended page. A menu tap marks only that entry as
 * selected. It then either returns to the recommended page or shows type2Fragment with the tapped
 * item's id as its "type", by arguments on first show or by setType after that. currentFragment
 * records which child is visible, so each switch can hide it before showing the target.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.net.bean.CategoryItemBean;
import com.bellaria.shanggame.shangegame.ui.home.search.GameSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements CategoryItemContract.ItemView {
    // 分类列表
    @BindView(R.id.rv)             RecyclerView rv;
    // 显示内容容器
    @BindView(R.id.container)      FrameLayout  frameLayout;
    /**
     * Header views bound by CategoryFragment_ViewBinding. initView turns ivMore into a search
     * button, hides ivBack and tvPiont, and sets the title text.
     */
    @BindView(R.id.tvTitle)        TextView     tvTitile;
    @BindView(R.id.iv_home_more)   ImageView    ivMore;
    @BindView(R.id.ivBack)         ImageView    ivBack;
    @BindView(R.id.tvPiont)        TextView     tvPiont;

    /**
     * Both children are built once in initView and reused on every switch, so each keeps its own
     * state while it is hidden.
     */
    private CategoryType1Fragment type1Fragment; // 推荐
    private CategoryType2Fragment type2Fragment; // 分类内容
    /**
     * Null until showCategories sets it to type1Fragment. The menu has no rows before that call,
     * so a click handler never sees it null.
     */
    private Fragment              currentFragment; // 当前显示Fragment
    private CategoryMenuAdapter   menuAdapter; // 列表适配器

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Retries loading when the fragment becomes visible with an empty menu. For example, a
        // first load that delivered null leaves the list empty, because showCategories returns
        // early. The null check covers a call that arrives before initView has built the adapter.
        if (!hidden && menuAdapter != null && menuAdapter.getData().isEmpty())
            ((CategoryListPresenter) mPresenter).loadCategoryList();

        super.onHiddenChanged(hidden);
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_main_category;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        ivMore.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_home_search));
        ivBack.setVisibility(View.GONE);

        ivMore.setOnClickListener(v -> GameSearchActivity.start(mActivity));
        tvPiont.setVisibility(View.GONE);

        tvTitile.setText("分类");
        // Starts empty. showCategories replaces the data once the presenter answers.
        menuAdapter = new CategoryMenuAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setAdapter(menuAdapter);
        rv.setLayoutManager(manager);

        type1Fragment = new CategoryType1Fragment();
        type2Fragment = new CategoryType2Fragment();

        // Routes a tap either to the recommended page or to the category page for the tapped id.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CategoryItemBean> items = adapter.getData();
            // Clears every flag except the tapped one. For example, tapping position 2 of four
            // rows leaves the flags false, false, true, false.
            for (int i = 0; i < items.size(); i++) {
                CategoryItemBean item = items.get(i);
                if (i == position) item.setSelected(true);
                else item.setSelected(false);
            }
            // A full refresh redraws both the old and the new selected rows.
            adapter.notifyDataSetChanged();
            // The entry added by showCategories has isRecommend set to 1, and that value routes to
            // type1Fragment. Any other item routes to type2Fragment.
            if (((CategoryItemBean) adapter.getData().get(position)).isRecommend == 1) {
                FragmentTransaction fragmentTransaction;
                Fragment target = type1Fragment;
                // The target here is type1Fragment, so the CategoryType2Fragment branches below do
                // not apply and no type is passed.
                String type = null;
                // A transaction runs only when a different child is visible. Tapping the entry
                // whose page is already shown changes nothing but the highlight.
                if (currentFragment != target) {
                    fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.hide(currentFragment);
                    currentFragment = target;
                    if (target instanceof CategoryType2Fragment) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        target.setArguments(bundle);
                    }
                    // A fragment is added to the container only the first time and merely shown
                    // after that. Adding the same instance twice would make the fragment manager
                    // throw.
                    if (!target.isAdded()) {
                        // 先判断是否被add过
                        fragmentTransaction.add(R.id.container, target).show(target).commit();
                    } else {
                        if (target instanceof CategoryType2Fragment) {
                            fragmentTransaction.show(target).commit();
                            ((CategoryType2Fragment) target).setType(type);
                        } else {
                            fragmentTransaction.show(target).commit();
                        }
                    }
                } else {
                    if (target instanceof CategoryType2Fragment && type != null)
                        ((CategoryType2Fragment) target).setType(type);
                }
            } else {
                CategoryItemBean item = (CategoryItemBean) adapter.getData().get(position);
                FragmentTransaction fragmentTransaction;
                Fragment target = type2Fragment;
                // The category's id becomes the "type" string that type2Fragment uses to choose
                // what to show.
                String type = item.getId();
                if (currentFragment != target) {
                    fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.hide(currentFragment);
                    currentFragment = target;
                    // On the first switch to type2Fragment the id travels in its arguments bundle
                    // under the key "type".
                    if (target instanceof CategoryType2Fragment) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", type);
                        target.setArguments(bundle);
                    }
                    if (!target.isAdded()) {
                        // 先判断是否被add过
                        fragmentTransaction.add(R.id.container, target).show(target).commit();
                    } else {
                        if (target instanceof CategoryType2Fragment) {
                            // On later switches the fragment is already added, so the new id is
                            // pushed directly with setType after the show is committed.
                            fragmentTransaction.show(target).commit();
                            ((CategoryType2Fragment) target).setType(type);
                        } else {
                            fragmentTransaction.show(target).commit();
                        }
                    }
                } else {
                    // When type2Fragment is already visible, moving between two categories needs
                    // no transaction, only setType with the new id.
                    if (target instanceof CategoryType2Fragment && type != null)
                        ((CategoryType2Fragment) target).setType(type);
                }
            }
        });

        ((CategoryListPresenter) mPresenter).loadCategoryList();

    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // 初始化presenter
        return new CategoryListPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Changes the list it receives by inserting the recommended entry at index 0. For example,
     * three categories from the presenter become four rows with "推荐" first. A null list leaves the
     * menu empty, so onHiddenChanged can retry later.
     */
    @Override
    public final void showCategories(List<CategoryItemBean> categoryList) {
        // 更新类别列表
        // 添加推荐类别
        if (categoryList == null) return;
        CategoryItemBean recommend = new CategoryItemBean();
        recommend.isRecommend = 1;
        // Pre-selected so the highlighted row matches the page shown below.
        recommend.setSelected(true);
        recommend.setType_name("推荐");
        categoryList.add(0, recommend);
        menuAdapter.setNewData(categoryList);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        currentFragment = type1Fragment;
        if (!type1Fragment.isAdded()) {
            // 先判断是否被add过
            fragmentTransaction.add(R.id.container, type1Fragment).show(type1Fragment).commitNowAllowingStateLoss();
        } else {
            fragmentTransaction.show(type1Fragment).commit();
        }

    }

    /**
     * Menu rows hold only the category name. The TextView's selected state mirrors the item's
     * flag, which the click handler keeps set on exactly one row.
     */
    final class CategoryMenuAdapter extends BaseQuickAdapter<CategoryItemBean, BaseViewHolder> {

        public CategoryMenuAdapter(@Nullable List<CategoryItemBean> data) {
            super(R.layout.item_category_meun, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, CategoryItemBean item) {
            TextView tvCategory = helper.getView(R.id.tvTitle);
            tvCategory.setText(item.getType_name());
            tvCategory.setSelected(item.isSelected());
        }
    }


}
