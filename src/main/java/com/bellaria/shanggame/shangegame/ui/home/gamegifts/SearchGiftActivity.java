/*
 * Screen that searches gifts by keyword, shows the results as a paged list and lets the user take
 * a gift from a result row. A search can start from the intent's keyword in initView, from the
 * search button or from the keyboard's search action; the button and keyboard paths reset page to
 * 1 first, and load-more asks for the next page. GiftSearchPresenter delivers results to
 * onSearchResult, which picks a load type from the current page and the response code. Taking a
 * gift is sent from a row's child click straight to the API, and the position-bound callbacks
 * report the outcome to onTakeGiftResult.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.GameGiftBean;
import com.bellaria.shanggame.shangegame.bean.GiftSearchBean;
import com.bellaria.shanggame.shangegame.event.MyGiftEvent;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.TakeGiftBean;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public class SearchGiftActivity extends BaseActivity implements GiftSearchContract.GiftSearchViewContract {

    @BindView(R.id.search_num)
    TextView tvNum;
    @BindView(R.id.gift_search)
    EditText etSearch;
    @BindView(R.id.result_list)
    RecyclerView resultList;

    /**
     * Starts with no rows; results reach it through setLoadDataResult.
     */
    private GameGiftAdapter adapter;
    /**
     * Current one-based result page, shared by search, load-more and onSearchResult, which reads
     * it to tell the first page from later ones.
     */
    private int page = 1;
    /**
     * The last submitted keyword, reused by load-more so that further pages belong to the same
     * search.
     */
    private String keyword;

    @OnClick(R.id.dialog_back)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.gift_search_cancel)
    protected void onCancel(View view) {
        finish();
    }

    /**
     * An empty field only shows a toast. Otherwise the page resets to 1, so the new results take
     * the place of the old list.
     */
    @OnClick(R.id.tv_search)
    protected void onSearch(View view) {
        keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入关键字");
            return;
        }
        page = 1;
        ((GiftSearchPresenter) mPresenter).searchGifts(keyword, page);
    }

    @Override
    public void initView() {
        // The first search runs with the keyword passed in the intent.
        keyword = getIntent().getStringExtra("key_words");
        ((GiftSearchPresenter) mPresenter).searchGifts(keyword, page);
        // Copies the intent's keyword into the field and puts the cursor at its end.
        etSearch.setText(keyword);
        etSearch.setSelection(etSearch.getText().length());
        adapter = new GameGiftAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultList.setLayoutManager(layoutManager);
        resultList.setAdapter(adapter);
        // The keyboard's search action, or a key event whose code is KEYCODE_UNKNOWN, counts as a
        // search. Returning true consumes the event, and false leaves any other action to default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                keyword = etSearch.getText().toString();
                // An empty keyword still consumes the event, so no other handler acts on it.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("请输入关键字");
                    return true;
                }
                page = 1;
                ((GiftSearchPresenter) this.mPresenter).searchGifts(keyword, page);
                return true;
            }
            return false;
        });
        adapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request; a failed load-more steps it back again.
            page++;
            ((GiftSearchPresenter) this.mPresenter).searchGifts(keyword, page);
        });
        // Tapping a row opens that gift's detail by its giftbag_id; a null row is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            final GameGiftBean bean = (GameGiftBean) adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            GiftDetailActivity.start(mContext, bean.giftbag_id);
        });
        // A child click inside a row takes the gift. A user who is not logged in is sent to login,
        // and no request is made.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!UserUtils.isLogin()) {
                ToastUtils.showShort("请先登录");
                LoginActivity.start(mContext);
                return;
            }
            final GameGiftBean bean = (GameGiftBean) adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            GiftSearchPresenter presenter = (GiftSearchPresenter) mPresenter;
            // The row's id, not its giftbag_id, is sent as gift_id.
            String id = bean.id;
            // Loading is shown before the request, and the row position goes to both callbacks so
            // the reply can update that row.
            presenter.mView.showLoading();
            Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
            defaultParam.put("token", UserUtils.getToken());
            defaultParam.put("gift_id", id);
            RetrofitManager.create(ApiService.class).takeGifts(defaultParam).compose(RxSchedulers.applySchedulers())
                    .compose(presenter.mView.bindToLife())
                    .subscribe(new SearchGiftLoadSuccess(presenter, position), new SearchGiftLoadFailure(presenter, position));
        });
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_gift_search_result;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new GiftSearchPresenter();
    }

    @Override
    public void onSearchResult(GiftSearchBean result, int code, String message) {
        // load types: 1/3 first/later page loaded, 2/4 first/later page failed
        if (code == 200) {
            // The total count comes from the response, not from the rows loaded so far.
            tvNum.setText("找到" + result.total_num + "个礼包");
            setLoadDataResult(adapter, result.list, page != 1 ? 3 : 1);
        } else {
            ToastUtils.showShort(message);
            setLoadDataResult(adapter, null, page == 1 ? 2 : 4);
            if (page > 1) page--;
        }
    }

    @Override
    public void onTakeGiftResult(TakeGiftBean bean, int position, boolean isFailed, int code, String message) {
        // isFailed means the request itself failed; otherwise the server code decides what
        // happens.
        if (isFailed) {
            ToastUtils.showShort("网络错误");
        } else {
            // 1032: login required
            if (code == 1032) {
                ToastUtils.showShort(message);
                LoginActivity.start(mContext);
            } else if (code == 200) {
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new MyGiftEvent("" + bean.recive_num));
                if (adapter == null) return;
                if (adapter.getData().size() <= position) return;
                GameGiftBean gameGiftBean = adapter.getData().get(position);
                gameGiftBean.status = 0;
                adapter.notifyDataSetChanged();
            } else {
                // Any other code just shows the server's message.
                ToastUtils.showShort(message);
            }
        }
    }
}
