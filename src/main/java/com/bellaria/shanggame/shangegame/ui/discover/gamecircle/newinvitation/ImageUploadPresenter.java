/*
 * Presenter for the new-post screen. It runs three separate network calls: uploading image files,
 * fetching the games that can be inserted into a post, and submitting the post. Each outcome goes
 * back to the InvitationContract.View2 view. Every call first shows the view's loading state and
 * sends its work through RxSchedulers, and it ties the subscription to the view's lifecycle with
 * bindToLife. Both the success and the error consumer hide loading again. Errors are turned into
 * the same callback as a success, with code 88, a fixed message and null data, so the view handles
 * one callback shape per request.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.ImageBean;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.bean.PostSuccessBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * mView comes from BasePresenter and is dereferenced at the start of every method, so a view must
 * be attached before any of them is called.
 */
public final class ImageUploadPresenter extends BasePresenter<InvitationContract.View2>
        implements InvitationContract.Presenter {

    /**
     * 上传图片
     */
    @SuppressLint("CheckResult")
    public final void uploadImages(List<String> list) {

        mView.showLoading();

        // The token goes in as a multipart form-data part under the key "token", so the server
        // gets it in the same multipart body as the files.
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserUtils.getToken());
        map.put("token", token);


        // Builds one part per path, in list order, all under the repeated field name "file[]".
        // Every file is labelled image/png whatever its real type. An empty list gives an empty
        // array, and the request still goes out carrying only the token.
        MultipartBody.Part[] parts = new MultipartBody.Part[list.size()];
        for (int index = 0; index < list.size(); index++) {
            File file = new File(list.get(index));
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            parts[index] = MultipartBody.Part.createFormData("file[]", file.getName(), requestBody);
        }

        RetrofitManager.create(ApiService.class).uploadImage(map, parts)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<ImageBean>>>() {
                    @Override
                    public void accept(BaseResult<List<ImageBean>> baseResult) {

                        mView.hideLoading();
                        // The server's code, message and data are passed on unchanged, so a
                        // non-success code also arrives here and the view must check retCode
                        // itself.
                        mView.onImagesUploaded(baseResult.getCode(), baseResult.getMsg(), baseResult.getData());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        mView.hideLoading();
                        // Any transport or parsing failure reaches the view as code 88 with null
                        // data, so the view's null-data branch also covers errors.
                        mView.onImagesUploaded(88, "上传失败", null);
                    }
                });

    }

    /**
     * 获取可插入帖子的游戏列表
     */
    @SuppressLint("CheckResult")
    public final void getGames() {
        mView.showLoading();
        // The game list request sends only the default parameters, with no token added.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class).getInvitationGames(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GamesResult(this), new GamesError(this));
    }

    /**
     * 发帖
     */
    @SuppressLint("CheckResult")
    public final void postInvitation(String blockId, String title, String content, String imgList, String abstractText) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // Extends the default map with the token and the post fields. The abstract goes under the
        // key "post_abstrac" exactly as written, and imgList is sent as a single string value.
        params.put("token", UserUtils.getToken());
        params.put("plate_id", blockId);
        params.put("title", title);
        params.put("content", content);
        params.put("img_list", imgList);
        params.put("post_abstrac", abstractText);
        RetrofitManager.create(ApiService.class).sendInvitation(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new PostResult(this), new PostError(this));
    }

    /**
     * Named consumers hold the presenter explicitly and reach its mView. They follow the same
     * hide-then-report order as the inline consumers in uploadImages.
     */
    static final class GamesResult implements Consumer<BaseResult<List<InvitationGameBean>>> {
        final ImageUploadPresenter presenter;

        GamesResult(ImageUploadPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(BaseResult<List<InvitationGameBean>> baseResult) {

            presenter.mView.hideLoading();
            // This callback takes data first and code second, unlike onImagesUploaded and
            // onPostSuccess.
            presenter.mView.onGamesLoaded(baseResult.getData(), baseResult.getCode(), baseResult.getMsg());

        }
    }

    /**
     * A failed game request reports code 88 with null data, after loading has been hidden.
     */
    static final class GamesError implements Consumer<Throwable> {
        final ImageUploadPresenter presenter;

        GamesError(ImageUploadPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(Throwable throwable) {

            presenter.mView.hideLoading();
            presenter.mView.onGamesLoaded(null, 88, "获取数据异常");
        }
    }

    static final class PostResult implements Consumer<BaseResult<PostSuccessBean>> {
        final ImageUploadPresenter presenter;

        PostResult(ImageUploadPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(BaseResult<PostSuccessBean> baseResult) {
            presenter.mView.hideLoading();
            presenter.mView.onPostSuccess(baseResult.getCode(), baseResult.getMsg(), baseResult.getData());
        }
    }

    /**
     * A failed post request reports code 88 with null data, through the same onPostSuccess
     * callback that a success uses.
     */
    static final class PostError implements Consumer<Throwable> {
        final ImageUploadPresenter presenter;

        PostError(ImageUploadPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(Throwable throwable) {
            presenter.mView.hideLoading();
            presenter.mView.onPostSuccess(88, "发送错误", null);
        }
    }

}
