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
     * Loads page p of a post's comments. Both paths hide the loading indicator before reporting
     * the result.
     */
    @SuppressLint("CheckResult")
    public final void loadComments(String postId, int p) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The token and paging values are added on top of the shared default parameters.
        params.put("token", UserUtils.getToken());
        params.put("post_id", postId);
        params.put("p", String.valueOf(p));
        RetrofitManager.create(ApiService.class)
                .getInvitationComments(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        (BaseResult baseResult) ->  {
                            mView.hideLoading();
                            mView.onCommentsLoaded(baseResult.getCode(), baseResult.getMsg(),(InvitationCommentBean)baseResult.getData());
                        },
                        (error) ->  {
                            mView.hideLoading();
                            mView.onCommentsLoaded(88, "获取评论列表失败", new InvitationCommentBean());
                        });
    }

}
