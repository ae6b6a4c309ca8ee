/*
 * Loads a user's activity entries, posts and comments page by page, and deletes activity items,
 * reporting each outcome to a RendView. Each list has its own page counter and refresh flag; the
 * flag picks status 1 or 2 on a refresh and 3 or 4 otherwise, as the inline comments define. Every
 * request is bound to the view's lifecycle and calls hideLoading before the view callback.
 * Failures report code 88 with a fixed message.
 */
package com.bellaria.shanggame.shangegame.ui.me.personal;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class PersonalRendPresenter extends BasePresenter<PersonalRendContract.RendView>
        implements PersonalRendContract.RendPresenter {

    /**
     * Page numbers sent as the p parameter, one per list; within this class only
     * loadRendPersonalRends assigns one, setting rendPage to 1.
     */
    int rendPage;
    int invitationPage;
    int commentPage;

    /**
     * Read when a response arrives, not when the request is sent, so changing a flag while its
     * request is in flight changes the status that request reports.
     */
    boolean rendRefresh;
    boolean invitationRefresh;
    boolean commentRefresh;

    public void loadRendPersonalRends(String account, String type) {
        // Resetting page and flag first makes every refresh fetch page 1 and report status 1 or 2.
        rendPage = 1;
        rendRefresh = true;
        requestRends(account,type);
    }

    @SuppressLint("CheckResult")
    void requestRends(String account, String type) {
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("account", account);
        params.put("type", type);
        params.put("p", rendPage + "");
        RetrofitManager.create(ApiService.class).getMyRends(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult bean) {
                        // The list requests never call showLoading themselves, so whether a
                        // loading view was shown is up to the caller.
                        mView.hideLoading();
                        // 1: 刷新成功, 3: 加载更多成功
                        mView.showRends(bean.getCode(),bean.getMsg(), (List) bean.getData(),
                                (rendRefresh ? 1 : 3));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the view gets code 88, a fixed message and a null list, so
                        // showRends must handle a null list.
                        mView.hideLoading();
                        // 2: 刷新失败, 4: 加载更多失败
                        mView.showRends(88,"获取动态失败",null,
                                (rendRefresh ? 2 : 4));
                    }
                });
    }

    @SuppressLint("CheckResult")
    void requestInvitations(String account, String type) {
        // Same flow as requestRends, but using invitationPage and invitationRefresh, which no
        // method here sets, so callers must set them first.
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("account", account);
        params.put("type", type);
        params.put("p", invitationPage + "");
        RetrofitManager.create(ApiService.class).getMyInvitation(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult bean) {
                        mView.hideLoading();
                        mView.showInvitations(bean.getCode(),bean.getMsg(),(List) bean.getData(),
                                (invitationRefresh ? 1 : 3));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showInvitations(88,"获取帖子失败",null,
                                (invitationRefresh ? 2 : 4));
                    }
                });
    }

    @SuppressLint("CheckResult")
    void requestComments(String account) {
        // Comments take no type; page and flag come from commentPage and commentRefresh as the
        // caller left them.
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        params.put("account", account);
        params.put("p", commentPage + "");
        RetrofitManager.create(ApiService.class).getMyComment(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult bean) {
                        mView.hideLoading();
                        mView.showComments(bean.getCode(),bean.getMsg(),(List) bean.getData(),
                                (commentRefresh ? 1 : 3));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showComments(88,"获取评论失败",null,
                                (commentRefresh ? 2 : 4));
                    }
                });
    }

    /**
     * 删除动态: type and del_id of the row; the outcome goes to showError.
     */
    @SuppressLint("CheckResult")
    void delMyDyItem(String account, String type, String del_id) {
        Map<String,String> params = NetDefaultParam.getDefaultParam();
        // Unlike the list requests, deletion sends the user token along with account, type and
        // del_id.
        params.put("token", UserUtils.getToken());
        params.put("account", account);
        params.put("type", type);
        params.put("del_id", del_id);
        // showLoading here is matched by hideLoading in both DeleteResult and DeleteError, so the
        // loading state ends on either outcome.
        mView.showLoading();
        RetrofitManager.create(ApiService.class).delDynamic(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new DeleteResult(this), new DeleteError(this));
    }

    /**
     * Passes the server's code and message to showError unchanged, so accepted and rejected
     * deletions both arrive there and the view tells them apart by code.
     */
    static final class DeleteResult implements Consumer {
        final PersonalRendPresenter presenter;

        @Override
        public final void accept(final Object response) {
            final BaseResult result = (BaseResult) response;
            this.presenter.mView.hideLoading();
            this.presenter.mView.showError(result.getCode(),result.getMsg());
        }

        DeleteResult(PersonalRendPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * A failed request reports code 88, the same code the list requests use on failure.
     */
    static final class DeleteError implements Consumer {
        final PersonalRendPresenter presenter;

        @Override
        public final void accept(final Object throwable) {
            this.presenter.mView.hideLoading();
            this.presenter.mView.showError(88,"删除动态失败");
        }

        DeleteError(PersonalRendPresenter presenter) {
            this.presenter = presenter;
        }
    }

}
