/*
 * Shows a paged list of game gifts, either all gifts or only those of one game type, and
 * `categoryId` decides which. While `categoryId` is null, `mPresenter` (a `GameGiftsPresenter`)
 * loads pages and its replies arrive in `showGameGifts`. Once a type is picked,
 * `giftListPresenter` loads pages and its replies arrive in `showGiftList`; both replies fill the
 * same adapter and step the page back when they fail. The type list is fetched once in `initView`
 * and kept in `categories` for the popup. Taking a gift goes through `takeGift` and
 * `showTakeGiftResult`, and the taken-gift count is also updated by `MyGiftEvent` between
 * `EventBus` registration in `initView` and unregistration in `onDestroy`.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.GameGiftBean;
import com.bellaria.shanggame.shangegame.bean.GiftListBean;
import com.bellaria.shanggame.shangegame.event.MyGiftEvent;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CategoryItemBean;
import com.bellaria.shanggame.shangegame.net.bean.TakeGiftBean;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 礼包中心: all gifts (GameGiftsPresenter), or the gifts of the game type picked in
 * GiftCatalogPopup (GiftListPresenter, types from CategoryPresenter). A row's button takes the
 * gift, a row opens the gift's detail, and the search opens SearchGiftDialog.
 */
public class GiftCenterActivity extends BaseActivity implements GameGiftsContract.GameGiftsViewContract,
        GiftListContract.GiftListViewContract, CategoryContract.CategoryViewContract {

    private RecyclerView giftList;
    private TextView tvAll;
    private TextView tvCategory;
    private TextView tvNum;
    private GameGiftAdapter adapter;
    /**
     * Loads the gifts of one type; it is created and attached in `initView` and detached in
     * `onDestroy`, unlike `mPresenter`, which comes from `initPresenter`.
     */
    private GiftListPresenter giftListPresenter;
    private CategoryPresenter categoryPresenter;
    /**
     * Starts empty so the popup can open before the type list arrives; `showCategories` replaces
     * it, and `showCategory` indexes it with the position the popup hands back.
     */
    private List<CategoryItemBean> categories = new ArrayList<>();
    /**
     * The id of the game type shown; null while all gifts are shown.
     */
    private String categoryId;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, GiftCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_gift_center;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // This object becomes `mPresenter`; the casts to `GameGiftsPresenter` in the load-more
        // listener, `showAll` and `showGameGifts` rely on it.
        return new GameGiftsPresenter();
    }

    @Override
    public void initView() {
        giftList = findViewById(R.id.rvGifts);
        tvAll = findViewById(R.id.tvAll);
        tvCategory = findViewById(R.id.tvCategory);
        tvNum = findViewById(R.id.tvNum);
        giftListPresenter = new GiftListPresenter();
        giftListPresenter.attachView(this);
        categoryPresenter = new CategoryPresenter();
        categoryPresenter.attachView(this);

        // The adapter starts without data; rows arrive through `setLoadDataResultWithEmpty` in the
        // two show methods.
        adapter = new GameGiftAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        giftList.setLayoutManager(layoutManager);
        giftList.setAdapter(adapter);
        // The next page goes to whichever presenter matches the current mode: for example, with
        // all gifts on page 1, reaching the end sets `page` to 2 and loads it.
        adapter.setOnLoadMoreListener(() -> {
            // The presenters keep their refresh flag, so it is cleared before asking for a further
            // page.
            if (categoryId == null) {
                GameGiftsPresenter presenter = (GameGiftsPresenter) mPresenter;
                presenter.refresh = false;
                presenter.page++;
                presenter.loadGameGifts();
            } else {
                giftListPresenter.refresh = false;
                giftListPresenter.page++;
                giftListPresenter.loadGiftList(categoryId);
            }
        }, giftList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The detail screen is opened with `giftbag_id`, while `takeGift` sends the row's `id`
            // as `gift_id`.
            GameGiftBean bean = (GameGiftBean) adapter.getData().get(position);
            GiftDetailActivity.start(mContext, bean.giftbag_id);
        });
        // A click on a child view of the row (its take button) takes that row's gift by position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> takeGift(position));

        tvAll.setOnClickListener(v -> showAll());
        // The popup gets the current type id and `showCategory` as its callback, which receives a
        // position into `categories`.
        tvCategory.setOnClickListener(v -> new GiftCatalogPopup(mContext, categories, tvCategory, categoryId, this::showCategory));
        findViewById(R.id.ivSearch).setOnClickListener(v -> new SearchGiftDialog(mContext).show());
        // Registration is needed for `onGiftNum` to receive events and is undone in `onDestroy`.
        EventBus.getDefault().register(this);

        // The type list loads alongside the first page of all gifts, so the category tab may open
        // before it arrives.
        loadCategories();
        showAll();
    }

    private void showAll() {
        // Clearing the id sends later load-more requests to `mPresenter` instead of
        // `giftListPresenter`.
        categoryId = null;
        tvAll.setSelected(true);
        tvCategory.setSelected(false);
        // Restores the generic tab label after a type's name had replaced it in `showCategory`.
        tvCategory.setText(R.string.gift_center_category);
        ((GameGiftsPresenter) mPresenter).refresh();
    }

    private void showCategory(int position) {
        // The position comes from the popup and must be within `categories`, the same list the
        // popup was given.
        CategoryItemBean category = categories.get(position);
        categoryId = category.getId();
        tvAll.setSelected(false);
        tvCategory.setSelected(true);
        tvCategory.setText(category.getType_name());
        giftListPresenter.refreshGiftList(categoryId);
    }

    @SuppressLint("CheckResult")
    private void loadCategories() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("version", "1");
        // `bindToLife` ties the request to this activity's lifecycle; the reply is handed to
        // `categoryPresenter` through `CategorySuccess` and `CategoryFailure`.
        RetrofitManager.create(ApiService.class)
                .getCategoryList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new CategorySuccess(categoryPresenter), new CategoryFailure(categoryPresenter));
    }

    /**
     * Takes the gift of the row; a user who is not logged in is sent to login instead.
     */
    @SuppressLint("CheckResult")
    private void takeGift(int position) {
        if (!UserUtils.isLogin()) {
            ToastUtils.showShort("请先登录");
            LoginActivity.start(mContext);
            return;
        }
        // The row is read at click time, and its position also travels to the reply handlers so
        // that row can be marked as taken later.
        GameGiftBean bean = adapter.getData().get(position);
        showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // The server gets the row's `id` here, not the `giftbag_id` used for the detail screen.
        params.put("gift_id", bean.id);
        RetrofitManager.create(ApiService.class)
                .takeGifts(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new TakeGiftSuccess(giftListPresenter, position), new TakeGiftFailure(giftListPresenter, position));
    }

    @Override
    public void showGameGifts(BaseResult<List<GameGiftBean>> result, int loadType, boolean isFailed) {
        // A further page that failed steps the page back, so the retry asks for it again.
        GameGiftsPresenter presenter = (GameGiftsPresenter) mPresenter;
        if (isFailed) {
            if (!presenter.refresh) presenter.page--;
            adapter.loadMoreFail();
        } else if (result.getCode() == 200) {
            // `loadType` is passed on unchanged, so the shared helper decides between replacing
            // and appending rows and shows the empty notice.
            setLoadDataResultWithEmpty(adapter, null, result.getData(), loadType, "暂时没有礼包哦", R.drawable.ic_not_gift);
        } else {
            // A reply with any code other than 200 shows the server's message and is then handled
            // like a network failure.
            showFailed(result.getMsg().toString());
            if (!presenter.refresh) presenter.page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Nothing in the app asks for a paged result by position (GameGiftsLoadSuccess is not
     * subscribed), so nothing is shown here.
     */
    @Override
    public void showPagedGifts(BaseResult data, int pos, boolean isFailed) {
    }

    @Override
    public void showGiftList(BaseResult<GiftListBean> result, int type, boolean isFailed) {
        // A further page that failed steps the page back, so the retry asks for it again.
        if (isFailed) {
            if (!giftListPresenter.refresh) giftListPresenter.page--;
            adapter.loadMoreFail();
        } else if (result.getCode() == 200) {
            tvNum.setText("已领取" + result.getData().recive_num + "个礼包");
            setLoadDataResultWithEmpty(adapter, null, result.getData().list, type, "暂时没有礼包哦", R.drawable.ic_not_gift);
        } else {
            showFailed(result.getMsg().toString());
            if (!giftListPresenter.refresh) giftListPresenter.page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showTakeGiftResult(TakeGiftBean bean, int pos, boolean isFailed, int code, String error) {
        // A network failure or any code other than 200 shows the error text and leaves the count
        // and rows unchanged; code 1032 also opens login.
        if (isFailed || code != 200) {
            ToastUtils.showShort(error);
            // 1032: login required
            if (code == 1032) {
                LoginActivity.start(mContext);
            }
            return;
        }
        tvNum.setText("已领取" + bean.recive_num + "个礼包");
        // On success, `error` carries the server's message and is shown as a success notice.
        showSuccess(error);
        // The list may have been reloaded and grown shorter while the request ran; for example,
        // `pos` 12 with only 10 rows skips the marking.
        if (adapter.getData().size() <= pos) return;
        // Status 0 marks the row as taken.
        adapter.getData().get(pos).status = 0;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCategories(List<CategoryItemBean> data) {
        // A null list becomes empty, so `showCategory` and the popup never work with a null list.
        categories = data == null ? new ArrayList<>() : data;
    }

    /**
     * A gift taken in the search updates the count of gifts taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftNum(MyGiftEvent event) {
        tvNum.setText("已领取" + event.gift_num + "个礼包");
    }

    @Override
    public void onDestroy() {
        // Unregisters before `super.onDestroy()` so no event reaches a destroyed screen, then
        // detaches the two presenters attached in `initView`.
        EventBus.getDefault().unregister(this);
        giftListPresenter.detachView();
        categoryPresenter.detachView();
        super.onDestroy();
    }
}
