/*
 * Shows paged search results for one search type and opens a tapped item in H5Activity. The type
 * comes from the fragment's arguments. Load-more sends the type, the stored keyword and the next
 * page to InformationPresenter2. showSearchResult replaces the list on page 1 and appends to it on
 * later pages.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.InformationSearchList;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

public class InformationSearchFragment extends BaseFragment implements InformationContract2.ViewContract {
    @BindView(R.id.no_search)
    TextView noSearch;

    @BindView(R.id.search_information_list)
    RecyclerView searchList;

    private SearchAdapter adapter;
    private int page = 1;
    private int searchType;
    private String keyword;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_information_search;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new InformationPresenter2();
    }


    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // Arguments must be set before the view is built; Bundle.getInt returns 0 when "type" is
        // absent.
        Bundle bundle = getArguments();
        searchType = bundle.getInt("type");
        adapter = new SearchAdapter();
        LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchList.setLayoutManager(mManager);
        searchList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            page++;
            ((InformationPresenter2) mPresenter).searchInformation(searchType, keyword, page);
        });

        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            InformationSearchList.InformationBean data = (InformationSearchList.InformationBean) clickedAdapter.getData().get(position);
            // Null items are skipped, so tapping one opens nothing.
            if (data != null) {
                H5Activity.start(mActivity,data.url, UserUtils.getToken());
            }
        });
    }

    @Override
    public final void showSearchResult(InformationSearchList result) {
        // Page 1 shows the empty label for a null or empty list and replaces the list with load
        // type 1; later pages are appended with load type 3.
        if (page == 1) {
            if (result.list == null || result.list.size() == 0) {
                noSearch.setVisibility(View.VISIBLE);
            } else noSearch.setVisibility(View.GONE);
            setLoadResult(adapter, result.list, 1);
        } else
            setLoadResult(adapter, result.list, 3);
    }

    @Override
    public final void showSearchFailed() {
    }

}
