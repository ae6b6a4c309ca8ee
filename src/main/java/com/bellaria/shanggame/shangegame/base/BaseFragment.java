/*
 * Base class for fragments that host a presenter and show lists. onCreate gets the presenter from
 * the subclass's initPresenter, attaches this view to it, and reapplies a hidden flag saved by
 * onSaveInstanceState. onCreateView inflates the subclass layout and stores the host activity as
 * context. onViewCreated binds the ButterKnife views and then calls initView. onDestroy unbinds
 * the views and detaches the presenter. The BaseView callbacks show toasts or a progress dialog
 * that is created once. The setLoad helpers apply a loadType code and a result list to a
 * BaseQuickAdapter, then use the list size to decide whether load-more can continue.
 */
package com.bellaria.shanggame.shangegame.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.widget.ProgressDialog;
import com.bellaria.shanggame.shangegame.bean.LoginOut;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * P is the presenter type. Subclasses supply the presenter, the layout id and initView, and this
 * class wires them together across the lifecycle.
 */
public abstract class BaseFragment<P extends BaseContract.BasePresenter> extends RxFragment implements BaseContract.BaseView {


    protected View mView;
    public Activity mActivity;
    private Unbinder mUnBinder;
    private ProgressDialog mDialog;

    /**
     * getClass() runs on each instance, so the tag is the simple name of the concrete subclass,
     * not of this base class.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Bundle key shared by onSaveInstanceState, which writes the hidden flag, and onCreate, which
     * reads it back.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    public P mPresenter;
    public Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before attachView runs. If initPresenter returns null,
        // attaching and detaching are skipped without error.
        mPresenter = initPresenter();
        attachView();
        // The bundle is non-null only when the fragment is being recreated. The visibility saved
        // before recreation is then reapplied in a separate transaction.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }


    @Override
    public void toBaseLogin(LoginOut response) {
        // mActivity is assigned in onCreateView, so this needs the view to have been created
        // first. The stored user is cleared before the login screen opens.
        UserUtils.logout();
        LoginActivity.start(mActivity);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreate reads this back on recreation to hide or show the fragment again.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager attaches the returned view itself.
        mView = inflater.inflate(getFragmentLayoutID(), container, false);
        mActivity = getActivity();
        // mContext and mActivity refer to the same object. Both are null until this point, so
        // showLoading and the empty-view helpers depend on the view having been created.
        mContext = mActivity;
        // Having no network only triggers a toast. The view is still returned and built as usual.
        if (!NetworkUtils.isConnected()) {
            showNoNet();
        }
        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs against the freshly inflated view before initView, so subclasses can use
        // their bound fields inside initView. The Unbinder is kept for onDestroy.
        mUnBinder = ButterKnife.bind(this, view);
        this.initView(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // The presenter is detached last, so it stops holding this view once the fragment is
        // destroyed.
        detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading() {
        // The dialog is built on the first call and reused afterwards. Later calls only show it
        // again.
        if (mDialog == null) {
            mDialog = new ProgressDialog(mActivity);
            mDialog.setMsg("正在加载中");
        }
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already dismissed, so it can be
        // called after a request whether or not loading was shown.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    @Override
    public void showSubLoading() {
    }

    @Override
    public void hideSubLoading() {

    }

    @Override
    public void showSuccess(String string) {
        ToastUtils.showShort(string);
    }

    @Override
    public void showFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showNoNet() {
        ToastUtils.showShort("网络异常.....");
    }

    @Override
    public void onRetry() {
        ToastUtils.showShort("onRetry");
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Lets presenters reach RxFragment's lifecycle transformer through the BaseView interface.
        // Streams composed with it finish when the fragment reaches the matching lifecycle end
        // event.
        return this.bindToLifecycle();
    }

    /**
     * 创建Presenter对象的方法
     */
    protected abstract P initPresenter();

    /**
     * 创建当前类Presenter与View对象的关联
     */
    private void attachView() {
        // initPresenter may return null, so both attach and detach check for it.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * 创建当前类Presenter与View对象的解除关联
     */
    private void detachView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 加载fragment布局方法
     */
    protected abstract int getFragmentLayoutID();

    /**
     * 初始化控件方法
     */
    protected abstract void initView(View rootView, Bundle savedInstanceState);


    /**
     * 获取recyclerview的空布局
     */
    protected View getEmptyView(Context context, RecyclerView rvRecyclerView, String s) {
        // The parent of the RecyclerView is passed only for layout params, and the view is not
        // attached. The given text goes into tv_empty_desc.
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_layout_empty, (ViewGroup) rvRecyclerView.getParent(), false);
        TextView textView = (TextView) view.findViewById(R.id.tv_empty_desc);
        textView.setText(s);

        return view;
    }


    /**
     * 根据loadType设置下拉刷新或者上拉刷新后的结果
     */
    protected void setLoadDataResult(BaseQuickAdapter rvAdapter, SwipeRefreshLayout refreshLayout, List result, int loadType) {
        // Code 1 replaces the data and stops the spinner. Code 2 only stops the spinner. Code 3
        // appends a non-null result. Code 4 marks load-more as failed and returns before the
        // paging check. Any other code goes straight to the paging check.
        switch (loadType) {
            case 1: {
                rvAdapter.setNewData(result);
                refreshLayout.setRefreshing(false);
            }


            break;
            case 2: {
                refreshLayout.setRefreshing(false);
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }


        // Paging ends unless a full page arrived. For example, with PAGE_SIZE 10, 10 items allow
        // another load-more and 7 items end it. This also runs after case 2, where
        // result is usually null, so load-more ends there too.
        if (result != null && !result.isEmpty() && result.size() >= AppConstants.PAGE_SIZE) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd(true);
        }
    }

    /**
     * 根据loadType设置下拉刷新或者上拉刷新后的结果
     */
    protected void setLoadDataResult(BaseQuickAdapter rvAdapter, List result, int loadType) {
        // Same codes as the swipe version, but with no refresh widget, so code 2 falls to the
        // default branch. The end is signalled with loadMoreEnd(false), which keeps the end footer
        // visible, where the other helpers pass true to hide it.
        switch (loadType) {
            case 1: {
                rvAdapter.setNewData(result);
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }

        if (result != null && !result.isEmpty() && result.size() >= AppConstants.PAGE_SIZE) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd(false);
        }
    }

    /**
     * For code 1, replaceData is used and only when the result is non-null, so a null first page
     * leaves the current items in place. A null result still ends load-more below.
     */
    protected void setLoadResult(BaseQuickAdapter rvAdapter, List result, int loadType) {
        switch (loadType) {
            case 1: {
                if (result != null) {
                    rvAdapter.replaceData(result);
                }
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }

        if (result != null && !result.isEmpty() && result.size() >= AppConstants.PAGE_SIZE) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd(true);
        }
    }


    /**
     * 根据loadType设置下拉刷新或者上拉刷新后的结果
     */
    protected void setLoadDataResultWithEmpty(BaseQuickAdapter rvAdapter, SwipeRefreshLayout refreshLayout,
                                              List result, int loadType, String emptyText) {
        // Same codes as setLoadDataResult, but the refresh layout may be null, so lists without
        // pull-to-refresh can use this too.
        switch (loadType) {
            case 1: {
                // An empty first page shows the empty view. The existing data is cleared here,
                // as in the image variants.
                if (result == null || result.isEmpty()) {
                    // With a null parent, the root layout params of layout_empty are not applied.
                    // The caller's text goes into tvContent.
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null);
                    TextView textView = (TextView) view.findViewById(R.id.tvContent);
                    textView.setText(emptyText);
                    rvAdapter.setEmptyView(view);
                    // A new empty list is set instead of the result, so a null result never
                    // reaches the adapter and the empty view shows.
                    rvAdapter.setNewData(new ArrayList());
                } else {
                    rvAdapter.setNewData(result);
                }
                // The spinner is stopped whether the page was empty or not.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            break;
            case 2: {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }

        // A first page of exactly PAGE_SIZE items leaves load-more open, even if no further page
        // exists. The next load then returns fewer items and ends it.
        if (result != null && !result.isEmpty() && result.size() >= AppConstants.PAGE_SIZE) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd(true);
        }
    }


    /**
     * 根据loadType设置下拉刷新或者上拉刷新后的结果
     */
    protected void setLoadDataResultWithEmpty(BaseQuickAdapter rvAdapter, SwipeRefreshLayout refreshLayout,
                                              List result, int loadType, String emptyText, int emptyImageRes) {
        // Same flow as the text-only overload, but it inflates layout_empty_with_img and puts
        // emptyImageRes into the iv image.
        switch (loadType) {
            case 1: {
                if (result == null || result.isEmpty()) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
                    TextView textView = (TextView) view.findViewById(R.id.tvMsg);
                    textView.setText(emptyText);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                    // emptyImageRes must be a valid drawable id. Otherwise getDrawable throws
                    // Resources.NotFoundException, but only when the first page is empty.
                    imageView.setImageDrawable(getResources().getDrawable(emptyImageRes));
                    rvAdapter.setEmptyView(view);
                    rvAdapter.setNewData(new ArrayList());
                } else {
                    rvAdapter.setNewData(result);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            break;
            case 2: {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }

        if (result != null && !result.isEmpty() && result.size() >= AppConstants.PAGE_SIZE) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd(true);
        }
    }

    /**
     * The caller builds the empty view, so this passes along the same view object on each empty
     * first page.
     */
    protected void setLoadDataResultWithEmpty1(BaseQuickAdapter rvAdapter, SwipeRefreshLayout refreshLayout,
                                               List result, int loadType, View view) {
        switch (loadType) {
            case 1: {
                if (result == null || result.isEmpty()) {
                    rvAdapter.setEmptyView(view);
                    rvAdapter.setNewData(new ArrayList());
                } else {
                    rvAdapter.setNewData(result);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            break;
            case 2: {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }

        // Paging uses PAGE_SIZE here as well. For example, with PAGE_SIZE 10, a first page of 10
        // items keeps load-more open and 3 items end it.
        if (result != null && !result.isEmpty() && result.size() >= AppConstants.PAGE_SIZE) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd(true);
        }
    }


    /**
     * Same as the image overload of setLoadDataResultWithEmpty, except for the paging threshold
     * below.
     */
    protected void setLoadDataResultWithEmpty3(BaseQuickAdapter rvAdapter, SwipeRefreshLayout refreshLayout,
                                               List result, int loadType, String emptyText, int emptyImageRes) {
        switch (loadType) {
            case 1: {
                if (result == null || result.isEmpty()) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
                    TextView textView = (TextView) view.findViewById(R.id.tvMsg);
                    textView.setText(emptyText);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                    imageView.setImageDrawable(getResources().getDrawable(emptyImageRes));
                    rvAdapter.setEmptyView(view);
                    rvAdapter.setNewData(new ArrayList());

                } else {
                    rvAdapter.setNewData(result);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            break;
            case 2: {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }

        // The threshold is a fixed 2, not PAGE_SIZE. A result of 2 or more items keeps load-more
        // open, while 1 item or none ends it.
        if (result != null && !result.isEmpty() && result.size() >= 2) {
            rvAdapter.loadMoreComplete();
        } else {
            rvAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Same empty-view handling as the image overload, but load-more always ends after any code
     * other than 4.
     */
    protected void setLoadDataResultWithEmpty4(BaseQuickAdapter rvAdapter, SwipeRefreshLayout refreshLayout,
                                               List result, int loadType, String emptyText, int emptyImageRes) {
        switch (loadType) {
            case 1: {
                if (result == null || result.isEmpty()) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
                    TextView textView = (TextView) view.findViewById(R.id.tvMsg);
                    textView.setText(emptyText);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                    imageView.setImageDrawable(getResources().getDrawable(emptyImageRes));
                    rvAdapter.setEmptyView(view);
                    rvAdapter.setNewData(new ArrayList());
                } else {
                    rvAdapter.setNewData(result);
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            break;
            case 2: {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }

        // This runs regardless of size, so even a result of 20 items ends load-more.
        rvAdapter.loadMoreEnd(true);

    }


    /**
     * SmartRefreshLayout version of setLoadDataResultWithEmpty4. It stops the header with
     * finishRefresh instead of setRefreshing(false).
     */
    protected void setLoadDataResultWithEmpty5(BaseQuickAdapter rvAdapter, SmartRefreshLayout refreshLayout,
                                               List result, int loadType, String emptyText, int emptyImageRes) {
        switch (loadType) {
            case 1: {
                if (result == null || result.isEmpty()) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_with_img, null);
                    TextView textView = (TextView) view.findViewById(R.id.tvMsg);
                    textView.setText(emptyText);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                    imageView.setImageDrawable(getResources().getDrawable(emptyImageRes));
                    rvAdapter.setEmptyView(view);
                    rvAdapter.setNewData(new ArrayList());
                } else {
                    rvAdapter.setNewData(result);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
            break;
            case 2: {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
            break;
            case 3: {
                if (result != null) {
                    rvAdapter.addData(result);
                }
            }
            break;
            case 4:
                rvAdapter.loadMoreFail();
                return;
            default:
                break;
        }

        // As in variant 4, load-more ends after every code except 4, whatever the result size.
        rvAdapter.loadMoreEnd(true);

    }

}
