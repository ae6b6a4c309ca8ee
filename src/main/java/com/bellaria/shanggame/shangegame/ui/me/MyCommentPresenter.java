/*
 * Pages the user's own comments and deletes single ones. refresh and loadMore set the page and
 * refreshing flag before loadComments sends them, and the reply goes to showComments with type 1
 * or 3, or 2 or 4 on error. delComment sends a comment's id and tells the view which row to remove
 * only after code 200.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.MyCommentBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class MyCommentPresenter extends BasePresenter<MyCommentContract.View2> implements MyCommentContract.Presenter {
    String commentTag;
    /**
     * Page sent as p; set to 1 by refresh, raised by loadMore, and lowered by a failed load-more
     * above page 1.
     */
    int page = 1;
    /**
     * Read when the reply arrives to pick the type code; it starts false, so a first direct
     * loadComments is reported as a load-more.
     */
    boolean refreshing;

    @SuppressLint("CheckResult")
   public final void loadComments() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("p", page + "");
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getMyCommentList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<MyCommentBean>>>(mView) {
                               @Override
                               public void accept(BaseResult<List<MyCommentBean>> result) {
                                   super.accept(result);
                                   // Codes other than 200 send no list update, so the view gets no
                                   // type 2 or 4 and the page is not stepped back; only the
                                   // BConsumer base call and hideLoading run.
                                   if (result.getCode() == 200) {
                                       int type = refreshing ? 1 : 3;
                                       mView.showComments(result.getData(), type);
                                   }
                                   mView.hideLoading();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Logs, steps back a failed load-more page, ends the refresh or
                                // marks the load-more as failed and hides loading.
                                Log.d("tag111", String.valueOf(throwable.getMessage()));
                                // Example: load-more raises page 1 to 2, page 2 fails, and page
                                // drops back to 1; the guard keeps a page of 1 from dropping to 0.
                                if (!refreshing && page > 1) {
                                    page--;
                                }
                                mView.showComments(null, refreshing ? 2 : 4);
                                mView.hideLoading();
                            }
                        });
    }

    /**
     * Page and flag are set before loadComments reads them; the loading state is shown first and
     * hidden by either handler.
     */
    public final void refresh() {
        page = 1;
        refreshing = true;
        mView.showLoading();
        loadComments();
    }

    /**
     * The next page, appended.
     */
    @Override
    public final void loadMore() {
        page++;
        refreshing = false;
        loadComments();
    }

    /**
     * 删除评论; the row at position goes once the server has deleted it.
     */
    @SuppressLint("CheckResult")
    public final void delComment(MyCommentBean comment, int position) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // Only the comment's id and the token are sent; position is not sent but kept for the
        // reply.
        params.put("id", comment.getId());
        RetrofitManager.create(ApiService.class)
                .delMyComment(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DeleteResult(this, mView, position), new DeleteError(this));
    }

    /**
     * Holds the position passed to delComment; on code 200 the view is told to remove that row and
     * a toast is shown, while other codes reach only the base call.
     */
    static final class DeleteResult extends BConsumer<BaseResult> {
        final MyCommentPresenter presenter;
        final int position;

        DeleteResult(MyCommentPresenter presenter, BaseContract.BaseView view, int position) {
            super(view);
            this.presenter = presenter;
            this.position = position;
        }

        public final void accept(BaseResult result) {
            super.accept(result);
            if (result.getCode() == 200) {
                this.presenter.mView.onCommentDeleted(this.position);
                com.blankj.utilcode.util.ToastUtils.showLong("删除成功");
            }

        }
    }

    /**
     * Error consumer for delComment; the view is not told and the row stays.
     */
    static final class DeleteError implements Consumer {
        final MyCommentPresenter presenter;

        DeleteError(MyCommentPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object throwable) {
            ((Throwable)throwable).getMessage();
        }
    }
}
