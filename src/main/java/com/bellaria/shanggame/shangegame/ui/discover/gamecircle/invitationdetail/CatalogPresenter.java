/*
 * Presenter for the post detail screen. Each public method starts from the default request
 * parameters, adds the user token and the ids it needs, and calls one ApiService endpoint through
 * RetrofitManager. It then routes the RxJava result to a success and an error consumer, which
 * report back to the attached CatalogView. Every path, success or error, calls hideLoading before
 * the result callback, and every method except getCommentList calls showLoading first. Errors
 * never reach the view as exceptions; they become the fixed code 88 with a fixed message. mView
 * must be attached before any call, since each method dereferences it while building the chain.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.InvitationCommentBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * 整个帖子的逻辑
 */
public final class CatalogPresenter extends BasePresenter<InvitationDetailContract.CatalogView> implements
        InvitationDetailContract.Presenter {

    public CatalogPresenter() {
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept; the
     * chain is composed with the view's bindToLife transformer. p is the page number, sent as a
     * string, so 2 becomes "2".
     */
    @SuppressLint("CheckResult")
    public final void getCommentList(String postId, int p) {
        // The default parameters come first and the request-specific keys are put on top, so a
        // default entry with the same key would be overwritten by Map.put.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("post_id", postId);
        params.put("p", String.valueOf(p));
        RetrofitManager.create(ApiService.class)
                .getInvitationComments(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        (BaseResult baseResult) ->  {
                            // The server's code and msg pass through unchanged, and data is cast
                            // to InvitationCommentBean, so a payload of another type would throw
                            // ClassCastException inside this lambda.
                            mView.hideLoading();
                            mView.onCommentsLoaded(baseResult.getCode(), baseResult.getMsg(),(InvitationCommentBean)baseResult.getData());
                        },
                        (error) ->  {
                            // On any error the view still receives a non-null, empty
                            // InvitationCommentBean with code 88, unlike the detail error path,
                            // which passes null.
                            mView.hideLoading();
                            mView.onCommentsLoaded(88, "获取评论列表失败", new InvitationCommentBean());
                        });
    }

    /**
     * 帖子详情
     */
    @SuppressLint("CheckResult")
    public final void getInvitationDetail(String postId) {
        // Loading shown here is hidden again by whichever of DetailConsumer or DetailErrorConsumer
        // runs.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // The detail endpoint takes the post id under the key id, while the comment list and like
        // endpoints use post_id.
        params.put("id", postId);
        // Results go to DetailConsumer or DetailErrorConsumer, both of which call onDetailLoaded;
        // they hold this presenter and read mView only when they run.
        RetrofitManager.create(ApiService.class)
                .getInvitationDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DetailConsumer(this), new DetailErrorConsumer(this));
    }

    /**
     * 给帖子点赞
     */
    @SuppressLint("CheckResult")
    public final void priseInvitation(String postId) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("post_id", postId);
        // LikeConsumer reports the server code with a fixed success message to onLikeResult, and
        // LikeErrorConsumer reports 88.
        RetrofitManager.create(ApiService.class)
                .priseInvitation(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new LikeConsumer(this), new LikeErrorConsumer(this));
    }

    /**
     * 给评论点赞, position 是评论在列表中的位置
     */
    @SuppressLint("CheckResult")
    public final void priseComment(String commentId, int position) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("comment_id", commentId);
        // position is not sent to the server; it is handed unchanged to both consumers, so
        // onCommentLiked can tell the view which row the result belongs to.
        RetrofitManager.create(ApiService.class)
                .priseComment(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new CommentLikedConsumer(this, position), new CommentLikedErrorConsumer(this, position));
    }

    /**
     * 举报帖子或评论, menuType 1 贴子 2 评论
     */
    @SuppressLint("CheckResult")
    public final void reportPost(String id, String menuType) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("id", id);
        // menuType is sent as given under the key type, with no check on its value.
        params.put("type", menuType);
        // Success and failure both end in onMessage, with the server's msg on success or a fixed
        // failure text otherwise.
        RetrofitManager.create(ApiService.class)
                .reportPost(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new MessageConsumer(this), new OperationErrorConsumer(this));
    }

    /**
     * 删除帖子
     */
    @SuppressLint("CheckResult")
    public final void deletePost(String postId) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("id", postId);
        // DeleteConsumer and DeleteErrorConsumer report to onDeleteResult.
        RetrofitManager.create(ApiService.class)
                .deletePost(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DeleteConsumer(this), new DeleteErrorConsumer(this));
    }

    /**
     * 删除评论
     */
    @SuppressLint("CheckResult")
    public final void deleteComment(String postId, String commentId) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("post_id", postId);
        params.put("comment_id", commentId);
        // Comment deletion sends both post_id and comment_id, and reports through onRefreshResult.
        // This keeps its outcome separate from deletePost, which reports through onDeleteResult.
        RetrofitManager.create(ApiService.class)
                .deleteComment(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new RefreshConsumer(this), new RefreshErrorConsumer(this));
    }

}
