/*
 * Lets the user pick a block from a paged two-column grid, then either hands it back to the caller
 * or starts NewInvitationActivity with it. initView asks SelectBlockPresenter for the first
 * catalog page. Replies arrive in onCatalogLoaded or onSearchResult with a state: 1 or 2 for a
 * first page that succeeded or failed, 3 or 4 for a later page. The searching flag keeps catalog
 * paging and search paging apart.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.bellaria.shanggame.shangegame.bean.InvitationCatalogBean;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation.NewInvitationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择版块
 */
public class SelectBlockActivity extends BaseActivity implements SelectBlockContract.SelectBlockViewContract {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.game_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;

    private GameBlockAdapter adapter;

    /**
     * Comes from the is_for_result extra, which only startForResult sets, and decides where a
     * chosen block goes.
     */
    private boolean forResult;

    /**
     * Every catalog page loaded with code 200 is appended here, so the unfiltered list can be
     * shown again after a search without a new request.
     */
    private List<InvitationCatalogBean> blocks;

    /**
     * Set when a search is submitted and cleared once the search box is emptied; load-more reads
     * it to choose which presenter paging to continue.
     */
    private boolean searching;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectBlockActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The caller gets the chosen block under the game_block extra in its result handler, matched
     * by request code 2019.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectBlockActivity.class);
        intent.putExtra("is_for_result", true);
        activity.startActivityForResult(intent, 2019);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_select_block;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择版块");

        forResult = getIntent().getBooleanExtra("is_for_result", false);

        blocks = new ArrayList<>();

        adapter = new GameBlockAdapter();

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InvitationCatalogBean block = (InvitationCatalogBean) adapter.getData().get(position);
            onBlockSelected(block);
        });
        adapter.setOnLoadMoreListener(() -> {
            if (searching) {
                ((SelectBlockPresenter) mPresenter).loadMoreSearchCatalog();
            } else {
                ((SelectBlockPresenter) mPresenter).loadMoreCatalog();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search box shows the full catalog again
                if (TextUtils.isEmpty(etSearch.getText())) {
                    if (blocks != null) {
                        searching = false;
                        setLoadDataResult(adapter, blocks, 1);
                    }
                }
            }
        });
        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Fires on the keyboard's search action, or on a key event whose code is
            // KEYCODE_UNKNOWN.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                String keyword = etSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.showShort("请输入关键字");
                } else {
                    searching = true;
                    ((SelectBlockPresenter) mPresenter).searchCatalog(keyword);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
        // The presenter fields are set directly before the first request, so its reply comes back
        // with state 1, the first-page success state.
        SelectBlockPresenter presenter = (SelectBlockPresenter) mPresenter;
        presenter.pageIndex = 1;
        presenter.isRefresh = true;
        presenter.loadCatalog();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.clear_search)
    protected void onClearSearch(View v) {
        etSearch.setText(null);
    }

    @OnClick(R.id.tvSearch)
    protected void goSearch(View v) {
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort("请输入关键字");
        } else {
            searching = true;
            ((SelectBlockPresenter) mPresenter).searchCatalog(keyword);
        }
    }

    /**
     * Builds a placeholder block with id "1" and an empty name and sends it down the same path as
     * a real choice.
     */
    @OnClick(R.id.no_select)
    protected void onNoSelect(View v) {
        InvitationCatalogBean block = new InvitationCatalogBean();
        block.id = "1";
        block.relation_game_name = "";
        onBlockSelected(block);
    }

    /**
     * Only code 200 counts as success; anything else shows msg as a toast, including the 88 the
     * presenter reports for network errors.
     */
    @Override
    public void onCatalogLoaded(int code, String msg, List<InvitationCatalogBean> data, int state) {
        if (code == 200) {
            blocks.addAll(data);
            setLoadDataResult(adapter, data, state);
        } else {
            ToastUtils.showShort(msg);
            // Only later-page failures (3, 4) undo the presenter's page increment and mark
            // load-more as failed; a failed first page (2) just shows the toast.
            if (state == 3 || state == 4) {
                ((SelectBlockPresenter) mPresenter).pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onSearchResult(int code, String msg, List<InvitationCatalogBean> data, int state) {
        if (code == 200) {
            // Search results are not added to blocks, so clearing the search brings back only
            // catalog pages.
            setLoadDataResult(adapter, data, state);
        } else {
            ToastUtils.showShort(msg);
            if (state == 3 || state == 4) {
                ((SelectBlockPresenter) mPresenter).searchPage--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * The picker closes after any choice, whether the block is returned as a result or passed on
     * to NewInvitationActivity.
     */
    private void onBlockSelected(InvitationCatalogBean block) {
        if (forResult) {
            Intent intent = new Intent();
            intent.putExtra("game_block", block);
            setResult(RESULT_OK, intent);
        } else {
            NewInvitationActivity.start(this, block);
        }
        finish();
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new SelectBlockPresenter();
    }
}
