package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import com.blankj.utilcode.util.i;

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
    i.a("提交失败");
  }
}
