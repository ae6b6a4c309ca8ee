/*
 * Serves as the shared base for screens: onCreate sets up the status bar, layout, push start, back
 * button, ButterKnife binding and presenter link, then runs the subclass hooks initView and
 * initViewWithSave, and onDestroy undoes these steps. It implements the view contract with one
 * progress dialog, short toasts for messages, and a jump to login. The setLoadDataResult variants
 * apply a preload code to a list adapter and refresh widget, then use the page size to decide
 * whether paging continues. App-update events arrive over the event bus and a download-complete
 * receiver, and both are registered only when a subclass asks.
 */
package com.bellaria.shanggame.shangegame.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import anet.channel.util.Utils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.widget.ProgressDialog;
import com.bellaria.shanggame.shangegame.bean.LoginOut;
import com.bellaria.shanggame.shangegame.event.AppForegroundStateManager;
import com.bellaria.shanggame.shangegame.event.EventUpdateApp;
import com.bellaria.shanggame.shangegame.receiver.AppUpdateCompleteReceiver;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.AppUpdateHelper;
import com.bellaria.shanggame.shangegame.utils.StatusBarUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * P must implement the base presenter contract, so attachView and detachView can link it to this
 * screen.
 */
public abstract class BaseActivity<P extends BaseContract.BasePresenter> extends RxAppCompatActivity implements BaseContract.BaseView {
    /**
     * ButterKnife绑定
     */
    private Unbinder mUnBinder;


    /**
     * Found in onCreate under R.id.ivBack; it stays null when the layout has no such view.
     */
    public ImageView ivBack;


    /**
     * activity资源id
     *
     * @return
     */
    protected abstract int getActivityLayoutID();

    /**
     * 实例化presenter
     *
     * @return
     */
    protected abstract P initPresenter();

    /**
     * 初始化view的操作
     */
    protected abstract void initView();

    /**
     * Comes from initPresenter and may be null; attachView and detachView then skip the link.
     */
    public P mPresenter;
    /**
     * Set to this only after the presenter is attached, so code run from initPresenter or the
     * presenter's attachView still sees it as null.
     */
    public Activity mContext;
    protected PushAgent instance;
    /**
     * Non-null only after registerAppUpdateEvent, and onDestroy unregisters it only in that case.
     */
    AppUpdateCompleteReceiver mAppUpdateCompleteReceiver;
    /**
     * One dialog, created lazily, is shared by showLoading and showSubLoading, so hiding either
     * kind dismisses whichever is showing.
     */
    private ProgressDialog mDialog;

    @Override
    public void showSubLoading() {
        // Created on first use and reused afterwards, so repeated calls show the same dialog
        // instead of stacking new ones.
        if (mDialog == null) {
            mDialog = new ProgressDialog(BaseActivity.this);
            mDialog.setMsg("正在加载中");
        }

        mDialog.show();
    }

    @Override
    public void hideSubLoading() {
        // Dismisses only a dialog that is showing; a call before any show does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void toBaseLogin(LoginOut loginOut) {
        LoginActivity.start(this);

    }




    @Override
    public void onStart() {
        super.onStart();
        // Reports visibility to the shared foreground tracker; onStop reports the reverse before
        // calling the superclass.
        AppForegroundStateManager.getInstance().onActivityVisible(this);
    }

    @Override
    public void onStop() {
        AppForegroundStateManager.getInstance().onActivityNotVisible(this);
        super.onStop();
    }

    /**
     * Read in onCreate after initView and initViewWithSave, so a subclass that sets it to false by
     * then skips the portrait lock.
     */
    public boolean isOrientation = true;//默认竖屏


    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StatusBarUtils.initStatusBar(this, false, false);
        StatusBarUtils.setStatusBarMode(false, this);
        StatusBarUtils.setStatusBarColor(this, 0);
        StatusBarUtils.setStatusBarMode(true, this);
        // The layout must be set before findViewById and ButterKnife.bind below, because both look
        // up views in it.
        setContentView(getActivityLayoutID());
        //        注册推送

        //友盟推送
        instance = PushAgent.getInstance(Utils.context);
        instance.onAppStart();

        ivBack = (ImageView) findViewById(R.id.ivBack);
        if (ivBack != null) {
            // The close-on-click listener is attached only if the back view is visible at
            // creation; a back view made visible later gets no listener.
            if (ivBack.getVisibility() == View.VISIBLE) {
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        // Views are bound, and the presenter is created and attached, before initView runs, so
        // subclasses can use both there.
        mUnBinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        attachView();
        mContext = this;
        // Registered with the application instance here and removed in onDestroy.
        MyApp.getInstance().registerActivity(this);
        initView();


        initViewWithSave(savedInstanceState);
        if (isOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Being offline only shows a toast; creation still completes.
        if (!NetworkUtils.isConnected()){
            showNoNet();

        }

    }

    /**
     * Empty hook run after initView with the saved state, which is null on a fresh start.
     */
    public void initViewWithSave(Bundle savedInstanceState) {
    }

    private OnResumeListener mOnResumelistener;

    public interface OnResumeListener {
        void onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener runs on every resume, including the first one after creation.
        if (mOnResumelistener != null) mOnResumelistener.onResume();
    }

    /**
     * * preload 属性。
     * * <p>
     * * 0 - 数据为空
     * <p>
     * * 1 - 刷新布局
     * <p>
     * * 2 - 取消刷新
     * <p>
     * * 3 - 添加更多item
     * <p>
     * * 4 - 加载失败
     *
     * @param adapter
     * @param swipeRefresh
     * @param data
     * @param preload
     */

    protected void setLoadDataResultWithEmpty(BaseQuickAdapter adapter,
                                              SwipeRefreshLayout swipeRefresh,
                                              List data,
                                              int preload, String text, int imgId) {
        // Unlike the other variants, case 1 here accepts a null refresh widget and installs an
        // empty view for an empty page.
        switch (preload) {
            case 0:
                break;
            case 1:

                // For an empty page, the inflated view shows the given text and imgId, and the
                // adapter receives a new empty list instead of the caller's list.
                if (data.isEmpty()) {
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_with_img, null);
                    TextView tvMsg = emptyView.findViewById(R.id.tvMsg);
                    ImageView iv = emptyView.findViewById(R.id.iv);
                    tvMsg.setText(text);
                    iv.setImageDrawable(getResources().getDrawable(imgId));
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(new ArrayList<>());


                } else {
                    adapter.setNewData(data);
                }
                if (swipeRefresh != null) {

                    swipeRefresh.setRefreshing(false);

                }
                break;
            // Case 2 only stops the refresh animation; the paging check below still runs on data.
            case 2:
                if (swipeRefresh != null) {

                    swipeRefresh.setRefreshing(false);

                }
                break;
            case 3:
                // Case 3 appends the next page; null data appends nothing and then ends paging.
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                // A failed load marks load-more as failed and returns, so the paging check is
                // skipped.
                adapter.loadMoreFail();
                return;

        }
        // The load-more check runs for every preload value but 4. A page smaller than
        // AppConstants.PAGE_SIZE ends paging; for example, with a threshold of 10, a page of 7
        // items calls loadMoreEnd(true).
        if (data != null && !data.isEmpty() && data.size() >= AppConstants.PAGE_SIZE) {
            adapter.loadMoreComplete();

        } else {

            adapter.loadMoreEnd(true);
        }

    }

    /**
     * Replaces the adapter's empty view with the plain layout_empty layout, which has no text or
     * image.
     */
    public void refreshEmptyView(BaseQuickAdapter adapter) {

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);

        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unbind when ButterKnife returned its EMPTY binder.
        if (mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
        // After the presenter is detached, the activity is unregistered and any showing dialog is
        // dismissed, so it does not outlive the screen.
        detachView();
        MyApp.getInstance().unregisterActivity(this);
        hideLoading();
        if (mAppUpdateCompleteReceiver != null) {
            unregisterReceiver(mAppUpdateCompleteReceiver);
        }
    }


    /**
     * Does nothing by default; subclasses override it.
     */
    @Override
    public void onRetry() {

    }


    /**
     * 隐藏键盘
     *
     * @param token
     */
    protected void hideKeyboard(IBinder token) {
        // A null token, such as one from a view that is not attached, leaves the keyboard as it
        // is.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 是否需要隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only EditText views count; any other view, or null, returns false so the keyboard stays.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Edges count as outside because the comparisons are strict. Example: an EditText at
            // (40,100) sized 200x50 spans x 40 to 240 and y 100 to 150, so a touch at (250,120)
            // returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void showLoading() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(BaseActivity.this);
            mDialog.setMsg("正在加载中");
        }

        mDialog.show();


    }

    @Override
    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    @Override
    public void showSuccess(@Nullable String msg) {
        // A null or empty message shows no toast.
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.showShort(msg);
    }

    @Override
    public void showFailed(@Nullable String msg) {
        // A null or empty message falls back to a fixed no-data toast.
        if (TextUtils.isEmpty(msg)) {

            ToastUtils.showShort("暂无数据");
            return;


        } else {

            ToastUtils.showShort(msg);
        }

    }

    @Override
    public void showNoNet() {
        ToastUtils.showShort("无网络请重试");
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxLifecycle, which ends the stream at the event that matches the one where
        // it was bound, for example onStop for a stream subscribed in onStart.
        return bindToLifecycle();
    }


    /**
     * 绑定view
     */
    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * @param adapter
     * @param swipeRefresh
     * @param data
     * @param preload      * preload 属性。
     *                     *
     *                     * 0 - 数据为空
     *                     *
     *                     * 1 - 刷新布局
     *                     *
     *                     * 2 - 取消刷新
     *                     *
     *                     * 3 - 添加更多item
     *                     *
     *                     * 4 - 加载失败
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter,
                                     SwipeRefreshLayout swipeRefresh,
                                     @Nullable List data,
                                     int preload) {
        // Unlike setLoadDataResultWithEmpty, cases 1 and 2 call swipeRefresh without a null check,
        // so callers using those cases must pass a widget.
        switch (preload) {
            case 0:
                break;
            case 1:

                // Case 1 passes data as given, null included, and sets no empty view of its own.
                adapter.setNewData(data);

                swipeRefresh.setRefreshing(false);

                break;
            case 2:
                swipeRefresh.setRefreshing(false);
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;

        }
        if (data != null && !data.isEmpty() && data.size() >= AppConstants.PAGE_SIZE) {
            adapter.loadMoreComplete();
        } else {

            adapter.loadMoreEnd(true);
        }

    }

    /**
     * Variant for lists without a refresh widget; it has no case 2, so preload 2 goes straight to
     * the paging check.
     */
    public void setLoadDataResult(BaseQuickAdapter adapter,
                                  @Nullable List data,
                                  int preload) {
        switch (preload) {
            case 0:

                break;
            case 1:


                adapter.setNewData(data);


                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;

        }
        if (data != null && !data.isEmpty() && data.size() >= AppConstants.PAGE_SIZE) {
            adapter.loadMoreComplete();

        } else {

            adapter.loadMoreEnd(true);
        }

    }

    /**
     * 解除绑定view
     */
    private void detachView() {
        if (mPresenter != null) {

            mPresenter.detachView();
        }
    }

    public void setOnResumelistener(OnResumeListener onResumelistener) {
        mOnResumelistener = onResumelistener;
    }


    /**
     * preload 属性。
     * <p>
     * 0 - 数据为空
     * <p>
     * 1 - 刷新布局
     * <p>
     * 2 - 取消刷新
     * <p>
     * 3 - 添加更多item
     * <p>
     * 4 - 加载失败
     *
     * @param adapter
     * @param swipeRefresh
     * @param data
     * @param preload
     */
    protected void setLoadDataResult(BaseQuickAdapter adapter,
                                     SwipeRefreshLayout swipeRefresh,
                                     @Nullable List data,
                                     int preload, int pageSize) {
        // Same flow as the four-argument overload, except that the paging threshold is the
        // caller's pageSize.
        switch (preload) {
            case 0:
                break;
            case 1:

                adapter.setNewData(data);

                swipeRefresh.setRefreshing(false);

                break;
            case 2:
                swipeRefresh.setRefreshing(false);
                break;
            case 3:
                if (data != null) {
                    adapter.addData(data);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                return;

        }
        // With pageSize 20, a page of 20 keeps load-more open and a page of 19 ends it; null or
        // empty data ends paging whatever pageSize is.
        if (data != null && !data.isEmpty() && data.size() >= pageSize) {
            adapter.loadMoreComplete();

        } else {

            adapter.loadMoreEnd(true);
        }

    }

    /**
     * 注册应用更新事件和下载完成广播
     */
    @SuppressLint("CheckResult")
    public void registerAppUpdateEvent() {
        // The event subscription and the download-complete receiver are registered together; both
        // end when the screen is destroyed.
        registerRxBus();
        // Call this once per screen: a second call replaces the stored receiver, and onDestroy
        // unregisters only the stored one.
        mAppUpdateCompleteReceiver = new AppUpdateCompleteReceiver();
        registerReceiver(mAppUpdateCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    public void registerRxBus() {
        // The subscription ends when the screen is destroyed.
        RxBus.getInstance().toFlowable(EventUpdateApp.class).compose(this.<EventUpdateApp>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<EventUpdateApp>() {
            @Override
            public void accept(EventUpdateApp eventUpdateApp) {
                // getLocalClassName drops the package prefix, so adding the package back gives the
                // fully qualified name to test against the top activity.
                String localClassName = mContext.getLocalClassName();
                String name = mContext.getPackageName() + "." + localClassName;
                //如果当前activity在前台 提示有新的版本
                if (AppUpdateHelper.isTopActivity(mContext, name)) {
                    AppUpdateHelper.showUpdateDialog(BaseActivity.this, eventUpdateApp.getDownLoadUrl(), eventUpdateApp.getIsForceUpdate(), eventUpdateApp.getContent());
                }

            }
        });
    }

    public void editextGetFourceAndShowInput(EditText editText,
                                             Activity context) {
        //强制打开输入键盘
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips keyboard visibility, so calling this while the keyboard is already
        // open may close it.
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        //设置可获得焦点
        editText.setFocusable(true);
        // Focus is enabled before requestFocus, which has no effect on a view that cannot take
        // focus.
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
    }

    public void hideInput(EditText edIdentification) {
        // Flag 0 hides the keyboard however it was opened, unlike the HIDE_NOT_ALWAYS flag used in
        // hideKeyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //隐藏软键盘
        imm.hideSoftInputFromWindow(edIdentification.getWindowToken(), 0);

    }
}
