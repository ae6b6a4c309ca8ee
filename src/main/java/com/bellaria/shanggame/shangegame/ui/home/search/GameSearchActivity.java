/*
 * Runs the game search screen, which has four lists: search history tags stored through a
 * SearchInfo DAO, hot games fetched once, keyword suggestions fetched on every edit, and paged
 * search results requested through SearchGamePresenter and delivered to showSearchResults. The
 * search key, the search button, a history tag and a load-more all start a result search, and each
 * new search resets pageNo to 1 first. Each search term and each hot or suggestion pick also goes
 * through addHistory, which keeps at most 10 entries. keywordRequestId ties each suggestion
 * response to the newest edit so that late responses are dropped.
 */
package com.bellaria.shanggame.shangegame.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.HomeSearchBean;
import com.bellaria.shanggame.shangegame.bean.KeywordGameBean;
import com.bellaria.shanggame.shangegame.bean.SearchGameResultEntity;
import com.bellaria.shanggame.shangegame.bean.SearchInfo;
import com.bellaria.shanggame.shangegame.db.DBHelper;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.utils.StatusBarUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GameSearchActivity extends BaseActivity implements SearchContract.View2 {
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarMode(GameSearchActivity.this, true, false);
        StatusBarUtils.setDarkText(true, GameSearchActivity.this);
        StatusBarUtils.setStatusBarColor(GameSearchActivity.this, 0);
        // Pull-to-refresh is switched off, so results only grow through the adapter's load-more
        // footer, though refreshLL is still passed to setLoadDataResult.
        refreshLL.setEnabled(false);
        resultList = new ArrayList<>();
        searchResultAdapter = new SearchGameAdapter(resultList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyler.setLayoutManager(layoutManager2);
        resultRecyler.setAdapter(searchResultAdapter);
        // Load-more increments the page before requesting it, so pageNo names the last page asked
        // for; a page that fails steps it back. Every new search resets it to 1 first.
        searchResultAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            ((SearchGamePresenter) mPresenter).searchGames(currentKeyword, pageNo);
        }, resultRecyler);
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchGameResultEntity info = (SearchGameResultEntity) adapter.getData().get(position);
            // A null row at the clicked position opens nothing.
            if (info == null) {
                return;
            }
            GameDetailActivity.start(mContext, info.id);
        });
        // 数据库操作类
        searchInfoDao = DBHelper.getInstance().getDaoSession().getSearchInfoDao();
        // 适配器
        historyList = new ArrayList<>();
        // The tag adapter wraps historyList itself, so later code changes that list in place and
        // then tells the layout or adapter to refresh.
        tagAdapter = new SearchTagAdapter(historyList);
        mTflHistory.setAdapter(tagAdapter);

        hotList = new ArrayList<>();
        hotAdapter = new HomeHotGameAdapter(hotList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(hotAdapter);

        /*****************事件处理*********************/
        // 清除搜索记录
        ivClearHistory.setOnClickListener(view -> {
            // Clearing wipes both the in-memory list and every stored row, so the tags do not come
            // back on the next loadHistory.
            historyList.clear();
            searchInfoDao.deleteAll();
            mTflHistory.onChanged();
            llHistory.setVisibility(View.GONE);
        });
        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // The IME search action or a key event reporting KEYCODE_UNKNOWN both start a search,
            // and returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                String keyword = etSearch.getText().toString();
                // An empty field is rejected only while no hot games have loaded; otherwise the
                // first hot game stands in, for example a blank field with hot list [A, B]
                // searches "A" and records "A" in history. The text is not trimmed here, unlike in
                // the text watcher.
                if (TextUtils.isEmpty(keyword) && hotList.size() <= 0) {
                    ToastUtils.showShort("请输入关键字");
                    return true;
                }
                // 保存搜索记录
                SearchInfo info = new SearchInfo();
                if (TextUtils.isEmpty(keyword) && hotList.size() > 0) {
                    info.setName(hotList.get(0).game_name);
                } else {
                    info.setName(keyword);
                }
                addHistory(info);

                hideInput(etSearch);
                // The page resets and the term is kept before the request so that load-more
                // continues this search rather than an older one.
                pageNo = 1;
                currentKeyword = info.getName();
                ((SearchGamePresenter) mPresenter).searchGames(info.getName(), pageNo);
                return true;

            }
            return false;
        });

        // 搜索内容改变时，加载关键字匹配的游戏
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit takes a fresh id, and the success callback drops any response whose
                // captured id no longer matches. For example, typing "a" then "b" gives ids 1 and
                // 2, so a late reply for "a" (1 ≠ 2) is ignored. showSearchResults also bumps the
                // id.
                final int requestId = ++keywordRequestId;
                String keyword = etSearch.getText().toString().trim();
                // Any shown results are cleared as soon as the text changes.
                searchResultAdapter.setNewData(null);
                searchResultAdapter.notifyDataSetChanged();
                // A blank or whitespace-only field brings back the bottom panel and empties the
                // suggestions without a network call.
                if (TextUtils.isEmpty(keyword)) {
                    llBottom.setVisibility(View.VISIBLE);
                    keywordItems.clear();
                    keywordAdapter.notifyDataSetChanged();
                    return;
                }
                keywordAdapter.keyword = keyword;
                // The keyword is added to the parameter map from getDefaultParam before the
                // request is built.
                Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
                defaultParam.put("keyword", keyword);
                RetrofitManager.create(ApiService.class)
                        .getKeywordGame(defaultParam)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(baseResult -> {
                            if (requestId != keywordRequestId) {
                                return;
                            }
                            // INVISIBLE hides the bottom panel while suggestions show but keeps
                            // its layout space.
                            llBottom.setVisibility(View.INVISIBLE);
                            keywordItems.clear();
                            keywordItems.addAll(baseResult.getData().list);
                            keywordAdapter.notifyDataSetChanged();
                        }, throwable -> {
                            // Errors only toast, with no request-id check, and the previous
                            // suggestions stay in the list.
                            ToastUtils.showShort("获取异常");
                        });
            }
        });

        // 历史记录点击事件
        mTflHistory.setOnTagClickListener((view, position, parent) -> {
            // The tag is moved to the front of history, then setText fires afterTextChanged, which
            // clears results and sends a suggestion request, before the page 1 search is sent.
            SearchInfo info = historyList.get(position);
            // 修改历史纪录顺序
            addHistory(info);
            etSearch.setText(info.getName());
            // Puts the cursor at the end of the filled-in text.
            etSearch.setSelection(info.getName().length());
            hideInput(etSearch);
            pageNo = 1;
            currentKeyword = info.getName();
            ((SearchGamePresenter) mPresenter).searchGames(info.getName(), pageNo);
            return true;
        });
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A hot game is recorded in history and opens its detail page directly, with no
            // search.
            HomeSearchBean.HomeSearchData homeSearch = (HomeSearchBean.HomeSearchData) adapter.getData().get(position);
            SearchInfo info = new SearchInfo();
            info.setName(homeSearch.game_name);
            addHistory(info);
            GameDetailActivity.start(mContext, homeSearch.game_id);
        });

        // The suggestion list is built after the text watcher is registered, which works only
        // because the watcher fires on later edits and not while initView runs.
        keywordItems = new ArrayList<>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        keywordAdapter = new KeywordAdapter(keywordItems);
        keywordList.setLayoutManager(layoutManager1);
        keywordList.setAdapter(keywordAdapter);
        keywordAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchInfo info = new SearchInfo();
            info.setName(keywordItems.get(position).game_name);
            addHistory(info);

            // Appending "" turns game_id into the String passed to start.
            GameDetailActivity.start(mContext, keywordItems.get(position).game_id + "");
        });
        // Stored history is shown first, while the hot list request is still pending.
        loadHistory();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class)
                .getHomeHotSearch(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(baseResult -> {
                    // Each successful response replaces the whole hot list.
                    hotList.clear();
                    hotList.addAll(baseResult.getData().list);
                    hotAdapter.notifyDataSetChanged();
                }, throwable -> ToastUtils.showShort("获取异常"));
    }

    @OnClick(R.id.game_search_back)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.game_search_tv)
    protected void onSearch(View view) {
        // Does the same as the editor's search action, including the hot-game fallback for an
        // empty field and the reset to page 1.
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword) && hotList.size() <= 0) {
            ToastUtils.showShort("请输入关键字");
            return;
        }
        // 保存搜索记录
        SearchInfo info = new SearchInfo();
        if (TextUtils.isEmpty(keyword) && hotList.size() > 0) {
            info.setName(hotList.get(0).game_name);
        } else {
            info.setName(keyword);
        }
        addHistory(info);

        hideInput(etSearch);

        pageNo = 1;
        currentKeyword = info.getName();
        ((SearchGamePresenter) mPresenter).searchGames(info.getName(), pageNo);
    }


    private void loadHistory() {
        // 查询
        List<SearchInfo> list = searchInfoDao.loadAll();
        historyList.clear();
        if (!list.isEmpty()) {
            llHistory.setVisibility(View.VISIBLE);
            historyList.addAll(list);
            tagAdapter.notifyDataChanged();
        } else {
            llHistory.setVisibility(View.GONE);
        }

    }

    private void addHistory(SearchInfo info) {

        // 先判断是否存在
        SearchInfo tempInfo = null;
        // An entry with exactly the same name is removed first, so a term appears once and moves
        // to the front instead of being duplicated.
        for (SearchInfo i : historyList) {
            if (i.getName().equals(info.getName())) {
                tempInfo = i;
                break;
            }
        }
        if (tempInfo != null) {
            historyList.remove(tempInfo);
        }

        historyList.add(0, info);

        // 先删所有记录
        searchInfoDao.deleteAll();
        // History is capped at 10 stored rows. For example, 10 entries plus a new one gives 11,
        // indexes 0 to 9 are saved, and the last, oldest entry is dropped.
        if (historyList.size() <= 10) {
            // 添加
            for (SearchInfo i : historyList) {
                searchInfoDao.save(i);
            }
        } else {
            // 超过最大数，只保存前10条记录
            for (int i = 0; i < 10; i++) {
                searchInfoDao.save(historyList.get(i));
            }
        }

        // Reloading makes historyList match what was stored, which also trims the in-memory list
        // back to 10.
        loadHistory();
    }

    @Override
    public final void showSearchResults(List<SearchGameResultEntity> data) {
        // A later page that failed (null) is stepped back and offered again by the footer.
        if (data == null && pageNo > 1) {
            pageNo--;
            searchResultAdapter.loadMoreFail();
            return;
        }
        // Bumping the id makes any suggestion response still in flight stale, so it cannot cover
        // these results. The suggestions and the bottom panel are then cleared.
        keywordRequestId++;
        llBottom.setVisibility(View.GONE);
        keywordItems.clear();
        keywordAdapter.notifyDataSetChanged();
        // && binds before ||, so the no-results tip shows only on page 1 with null or empty data.
        // For example, page 1 with 0 items shows it, and page 2 with 0 items hides it.
        if (data != null && data.size() != 0 || pageNo != 1) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
        }
        // 第一页与后续页传入不同的加载类型
        setLoadDataResult(searchResultAdapter, refreshLL, data, pageNo != 1 ? 3 : 1);

    }

    /**
     * 搜索记录适配器
     */
    final class SearchTagAdapter extends com.zhy.view.flowlayout.TagAdapter<SearchInfo> {

        public SearchTagAdapter(List<SearchInfo> list) {
            super(list);
        }

        @Override
        public View getView(FlowLayout parent, int position, SearchInfo info) {
            // item_search_tag's root view must be a TextView, or this cast throws.
            TextView tv = (TextView) LayoutInflater.from(GameSearchActivity.this.mContext).inflate(R.layout.item_search_tag, parent, false);
            tv.setText(info.getName());
            return tv;
        }

    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // Every (SearchGamePresenter) mPresenter cast in this class depends on this factory
        // returning that type.
        return new SearchGamePresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_game_search_result;
    }


    private List<SearchGameResultEntity> resultList;
    private SearchTagAdapter tagAdapter;
    // 搜索历史标签
    @BindView(R.id.search_history_list)
    TagFlowLayout mTflHistory;
    // 热门游戏
    @BindView(R.id.home_hot_list)
    RecyclerView recyclerView;
    // 清除搜索记录
    @BindView(R.id.clear_search_history)
    ImageView ivClearHistory;
    // 搜索历史记录
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.keyword_list)
    RecyclerView keywordList;
    @BindView(R.id.et_game_search)
    EditText etSearch;

    /**
     * Set in initView and used for every history read and write.
     */
    SearchInfoDao searchInfoDao;
    List<SearchInfo> historyList;
    HomeHotGameAdapter hotAdapter;

    List<HomeSearchBean.HomeSearchData> hotList;
    List<KeywordGameBean.KeywordBean> keywordItems;
    KeywordAdapter keywordAdapter;
    SearchGameAdapter searchResultAdapter;
    @BindView(R.id.refresh_search)
    SwipeRefreshLayout refreshLL;
    @BindView(R.id.tips_no_search)
    TextView tvTips;
    /**
     * The last result page requested, starting at 1.
     */
    int pageNo = 1;
    @BindView(R.id.game_search_result_list)
    RecyclerView resultRecyler;
    /**
     * The term that load-more keeps paging, set by every new search.
     */
    private String currentKeyword;
    /**
     * Counter used to discard stale suggestion responses, bumped by each edit and each delivered
     * result page.
     */
    private int keywordRequestId;

    public static void start(Context context) {
        // Explicit intent with no extras, started from the caller's context.
        Intent intent = new Intent();
        intent.setClass(context, GameSearchActivity.class);
        context.startActivity(intent);
    }
}
