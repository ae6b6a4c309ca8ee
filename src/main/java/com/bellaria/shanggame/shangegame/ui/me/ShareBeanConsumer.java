/*
 * Turns a share-data reply with code 200 into a ShareDialog. The network ShareBean is copied field
 * by field into the dialog's own ShareBean type, with logo becoming icon, and the dialog is shown
 * in URL mode on the activity. Replies with any other code get nothing here beyond what BConsumer
 * does.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.ShareBean;

final class ShareBeanConsumer extends BConsumer<BaseResult<ShareBean>> {
    final ShareActivity activity;
    ShareBeanConsumer(ShareActivity act,BaseContract.BaseView view){
        super(view);
        this.activity = act;
    }

    @Override
    public final void accept(BaseResult<ShareBean> shareBeanBaseResult) {
        super.accept(shareBeanBaseResult);
        if (shareBeanBaseResult.getCode() == 200) {
            ShareBean shareBean = shareBeanBaseResult.getData();
            ShareDialog dialog = new ShareDialog();
            com.bellaria.shanggame.shangegame.bean.ShareBean bean = new com.bellaria.shanggame.shangegame.bean.ShareBean();
            bean.url = shareBean.url;
            bean.title = shareBean.title;
            bean.icon = shareBean.logo;
            bean.desc = shareBean.desc;
            // ShareDialogCallback dismisses the dialog only on completion; cancel and error leave
            // it open.
            dialog.setShareData(bean, new ShareDialogCallback(activity, dialog), ShareDialog.MODE_URL);
            // An empty tag is passed, so the tag cannot tell this dialog apart from others.
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }
}
