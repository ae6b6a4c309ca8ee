package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

/**
 * Handles a delete response for the item at position; the position is captured when the request is
 * made.
 */
final class MyCommentPresenter$1 extends BConsumer<BaseResult> {
   final MyCommentPresenter presenter;
   final int position;

   MyCommentPresenter$1(MyCommentPresenter presenter, BaseContract.BaseView view, int position) {
      super(view);
      this.presenter = presenter;
      this.position = position;
   }

   public final void accept(BaseResult result) {
      super.accept(result);
      if (result.getCode() == 200) {
         ((MyCommentContract.View2)this.presenter.mView).onCommentDeleted(this.position);
         // A toast for a successful delete is shown only after the view has removed the row.
         com.blankj.utilcode.util.ToastUtils.showLong("删除成功");
      }

   }
}
