package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Shows a generic failure message and does not close the dialog.
 */
final class AddCommentDialog$9
  implements Consumer
{
  final AddCommentDialog dialog;

  AddCommentDialog$9(AddCommentDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void accept(Object o)
  {
    ToastUtils.showShort("提交失败");
  }
}
