/*
 * Declares the callbacks a sign screen implements: the sign list, a sign result with score and
 * reward fields, info for a user who is not logged in, a success notice, and a message. It also
 * declares the matching presenter contract.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.NoLoginInfo;
import com.bellaria.shanggame.shangegame.bean.SignListBean;

public final class SignContract {
    interface SignView extends BaseContract.BaseView {
        void showSignList(SignListBean bean);

        void showSignResult(int signScoreVal, String signScoreText, String rewardText, String rewardType);

        void showNoLoginInfo(NoLoginInfo info);

        void onSignSuccess();

        void showMessage(String message);
    }

    interface SignPresenterContract extends BaseContract.BasePresenter<SignView>{}
}
