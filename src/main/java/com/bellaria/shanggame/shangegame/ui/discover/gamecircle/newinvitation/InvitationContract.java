/*
 * Defines the link between the new-post screen and ImageUploadPresenter. View2 gets one callback
 * per request, carrying the server's result code, message and data, with data null when the
 * request failed.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.ImageBean;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.bean.PostSuccessBean;

import java.util.List;

public final class InvitationContract {

    interface View2 extends BaseContract.BaseView {
        void onImagesUploaded(int retCode, String msg, List<ImageBean> data);

        void onGamesLoaded(List<InvitationGameBean> data, int retCode, String msg);

        void onPostSuccess(int retCode, String msg, PostSuccessBean data);
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {

    }

}
