/*
 * Loads a game's comments page by page and sends comment_id requests to two comment endpoints.
 * loadCommentsByGame only records the game id. refreshComments then starts at page 1 and
 * loadComments moves to the next page. Both go through requestComments, which reads the shared
 * page, firstPage and gameId fields. Results reach the view with a status code that tells a first
 * page from a following page or a failed following page.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailComment;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

public final class CommentPresenterImpl extends BasePresenter<GameDetailContract.GameCommentView> implements GameDetailContract.GameCommentPresenter
{
 /**
  * Page number sent as p. It stays 0 until refreshComments sets it to 1.
  */
 private int page;
 /**
  * True while the pending request is the page-1 refresh. It picks status 1 or 3 and decides
  * whether a failure rolls back page.
  */
 private boolean firstPage;
 private String gameId;

 @Override
 public final void loadCommentsByGame(String gameId)
 {
   this.gameId = gameId;
 }

 @SuppressLint({"CheckResult"})
 private void requestComments()
 {
   Map map = NetDefaultParam.getDefaultParam();
   // Query fields are p for the page and r for the page size from AppConstants, plus the user
   // token and the stored game id.
   map.put("p", "" + this.page);
   map.put("r", AppConstants.PAGE_SIZE + "");
   map.put("token", UserUtils.getToken());
   map.put("game_id", this.gameId);

   RetrofitManager.create(ApiService.class).getGameDetailComment(map).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new Consumer<BaseResult<GameDetailComment>>()
   {
     @Override
     public final void accept(BaseResult<GameDetailComment> result) {
       result.getCode();
       int status;
       // Status 1 marks the first page and 3 a following page; codes other than 200 and request
       // errors step back a failed following page and report it with status 4.
       if (result.getCode() == 200)
       {
         if (CommentPresenterImpl.this.firstPage) {
           status = 1;
         } else
           status = 3;
       if(CommentPresenterImpl.this.mView!=null){
         CommentPresenterImpl.this.mView.showCommentItem((GameDetailComment)result.getData(), status);
       }
       }
       else if (!CommentPresenterImpl.this.firstPage)
       {
         // Undoes the increment from loadComments so the next call asks for the same page again.
         // For example, page 2 fails, page drops back to 1, and the next loadComments requests 2
         // again.
         CommentPresenterImpl.this.page -= 1;
         if(CommentPresenterImpl.this.mView!=null){
           CommentPresenterImpl.this.mView.showCommentItem(null, 4);
         }
       }
     }
   }
   , new Consumer<Throwable>()
   {
     @Override
     public final void accept(Throwable throwable) {
       throwable.getMessage();
       // Request errors take the same path as non-200 codes: only a following page is rolled back
       // and reported, and a failed first page makes no view call.
       if (!CommentPresenterImpl.this.firstPage)
       {
         CommentPresenterImpl.this.page -= 1;
         if(CommentPresenterImpl.this.mView!=null){
           CommentPresenterImpl.this.mView.showCommentItem(null, 4);
         }
       }
     }
   });
 }

 @Override
 public final void loadComments() {
   // Advances before requesting; requestComments rolls this back if the page fails.
   this.page += 1;
   this.firstPage = false;
   requestComments();
 }

 @Override
 @SuppressLint({"CheckResult"})
 public final void replyComment(String id)
 {
   Map params = NetDefaultParam.getDefaultParam();
   // Sends the comment id with status 1 to the commentZan endpoint. The response message is read
   // but not shown, and only a request error shows a fixed toast.
   params.put("comment_id", id);
   params.put("token", UserUtils.getToken());
   params.put("status", "1");

   RetrofitManager.create(ApiService.class).commentZan(params).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new Consumer<BaseResult>()
   {
     @Override
     public final void accept(BaseResult result) {
       result.getMsg();
     }
   }
   , new Consumer<Throwable>()
   {
     @Override
     public final void accept(Throwable throwable) {
       ToastUtils.showLong("网络异常");
     }
   });
 }

 @Override
 @SuppressLint({"CheckResult"})
 public final void deleteComment(String id)
 {
   // Same request fields and handling as replyComment, but sent to the commentCai endpoint.
   Map params = NetDefaultParam.getDefaultParam();
   params.put("comment_id", id);
   params.put("token", UserUtils.getToken());
   params.put("status", "1");

   RetrofitManager.create(ApiService.class).commentCai(params).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new Consumer<BaseResult>()
   {
     @Override
     public final void accept(BaseResult result) {
       result.getMsg();
     }
   }
   , new Consumer<Throwable>()
   {
     @Override
     public final void accept(Throwable throwable) {
       ToastUtils.showLong("网络异常");
     }
   });
 }

 @Override
 public final void refreshComments()
 {
   // Resetting page and firstPage before the request makes the result arrive as status 1.
   this.page = 1;
   this.firstPage = true;
   if (this.mView != null) {
     this.mView.showLoading();
   }
   requestComments();
 }
}
