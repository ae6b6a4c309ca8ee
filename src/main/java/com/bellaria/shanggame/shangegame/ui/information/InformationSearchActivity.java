/*
 * Searches information items by keyword, shows the paged results in a list and opens a tapped item
 * in H5Activity. The keyboard's search key and the search button both validate the text, store it
 * as keyword and start again at page 1. Load-more reuses the stored keyword with the next page.
 * InformationPresenter2 answers through showSearchResult or showSearchFailed, which read page to
 * decide between replacing and appending.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InformationSearchList;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

public class InformationSearchActivity extends BaseActivity implements InformationContract2.ViewContract {
    @BindView(R.id.et_information_search)
    EditText etSearch;

    @BindView(R.id.no_search)
    TextView noSearch;

    @BindView(R.id.search_information_list)
    RecyclerView searchList;

    private SearchAdapter adapter;
    /**
     * Page of the latest request, shared by the search, load-more and result callbacks.
     */
    private int page = 1;
    /**
     * Keyword of the last accepted search. Load-more sends this rather than the current input, so
     * edits not yet submitted do not change later pages.
     */
    private String keyword;

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_search_information;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new InformationPresenter2();
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, InformationSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        adapter = new SearchAdapter();
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchList.setLayoutManager(mManager);
        searchList.setAdapter(adapter);
        // Each load-more asks for the next page of the stored keyword, with the same first
        // argument of 1 as the other search calls.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            ((InformationPresenter2) mPresenter).searchInformation(1, keyword, page);
        });

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            InformationSearchList.InformationBean data = (InformationSearchList.InformationBean) clickedAdapter.getData().get(position);
            // Null items are skipped, so tapping one opens nothing.
            if (data != null) {
                H5Activity.start(mContext,data.url, UserUtils.getToken());
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action is handled. An empty keyword shows a toast and
            // consumes the action, while other actions and a started search return false.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("请输入关键词");
                    return true;
                }
                this.keyword = keyword;
                page = 1;
                ((InformationPresenter2) mPresenter).searchInformation(1, keyword, page);
            }
            return false;
        });
    }


    @OnClick(R.id.cancel)
    protected void onCancel(View view) {
        finish();
    }

    @OnClick(R.id.search)
    protected void onSearch(View view) {
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入关键词");
            return;
        }
        this.keyword = keyword;
        page = 1;
        ((InformationPresenter2) mPresenter).searchInformation(1, keyword, page);
    }


    @Override
    public final void showSearchResult(InformationSearchList result) {
        // Page 1 means a new search: the list is replaced with load type 1, and the empty label
        // shows when the list is null or empty. Later pages are appended with load type 3.
        if (page == 1) {
            if (result.list == null || result.list.size() == 0) {
                noSearch.setVisibility(View.VISIBLE);
            } else noSearch.setVisibility(View.GONE);
            setLoadDataResult(adapter, result.list, 1);
        } else
            setLoadDataResult(adapter, result.list, 3);
    }

    /**
     * A failure on the first page leaves page at 1 and the list unchanged.
     */
    @Override
    public final void showSearchFailed() {
        // A later page that failed is stepped back and offered again by the footer.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
    }

}
