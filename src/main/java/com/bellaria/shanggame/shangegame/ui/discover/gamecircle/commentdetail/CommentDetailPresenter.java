/*
 * Sends comment-detail network requests and reports each outcome to the View2 held in mView. Every
 * request starts from the default parameter map, adds the user token and subscribes through the
 * view's bindToLife transformer, and each success or failure ends in one view callback.
 * likeComment, deleteComment and reportComment show loading first and each of their handlers hides
 * it, while getCommentDetail shows none. Delete and report hand their results to the small
 * consumer classes in this package.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.CommentDetailBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class CommentDetailPresenter extends BasePresenter<CommentDetailContract.View2>
    implements CommentDetailContract.Presenter {

  @SuppressLint("CheckResult")
  public final void getCommentDetail(String commentId, int page) {
    Map<String, String> param = NetDefaultParam.getDefaultParam();
    param.put("token", UserUtils.getToken());
    param.put("id", commentId);
    param.put("page", String.valueOf(page));
    // On success the payload is cast to CommentDetailBean. On any error the view gets code 88, a
    // fixed message and a null bean, so showCommentDetail must accept null.
    RetrofitManager.create(ApiService.class).getCommentDetail(param)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife()).subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            BaseResult result = (BaseResult) o;
            mView.showCommentDetail(result.getCode(), result.getMsg(), (CommentDetailBean) result.getData());
          }
        }, new Consumer() {
          @Override
          public void accept(Object o) {
            mView.showCommentDetail(88, "获取失败", null);
          }
        });
  }

  @SuppressLint("CheckResult")
  public final void likeComment(String commentId, int pos) {
    mView.showLoading();
    Map<String, String> param = NetDefaultParam.getDefaultParam();
    param.put("token", UserUtils.getToken());
    param.put("comment_id", commentId);
    RetrofitManager.create(ApiService.class).priseComment(param)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife()).subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            BaseResult result = (BaseResult) o;
            mView.hideLoading();
            // The server's code is passed on but its message is not, so the view has to check the
            // code to tell the outcome.
            mView.showPriseResult(result.getCode(), "点赞成功", pos);
          }
        }, new Consumer() {
          @Override
          public void accept(Object o) {
            mView.hideLoading();
            mView.showPriseResult(88, "点赞失败", pos);
          }
        });
  }

  /**
   * 删除评论或回复
   */
  @SuppressLint("CheckResult")
  public final void deleteComment(String postId, String commentId) {
    mView.showLoading();
    Map<String, String> param = NetDefaultParam.getDefaultParam();
    param.put("token", UserUtils.getToken());
    param.put("post_id", postId);
    param.put("comment_id", commentId);
    // On success the server's code and message go to showResult through ResultConsumer. On error
    // LoadingErrorConsumer sends showResult with code 88.
    RetrofitManager.create(ApiService.class).deleteComment(param)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new ResultConsumer(this), new LoadingErrorConsumer(this));
  }

  /**
   * 举报评论
   */
  @SuppressLint("CheckResult")
  public final void reportComment(String commentId) {
    mView.showLoading();
    Map<String, String> param = NetDefaultParam.getDefaultParam();
    param.put("token", UserUtils.getToken());
    param.put("id", commentId);
    param.put("type", "2");
    // Reporting uses reportPost with type fixed to "2". Any reply, whatever its code, reaches the
    // view through showError.
    RetrofitManager.create(ApiService.class).reportPost(param)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new MessageConsumer(this), new ErrorToastConsumer(this));
  }
}
