package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

final class AddCommentDialog$6
  implements View.OnClickListener
{
  final AddCommentDialog owner;

  AddCommentDialog$6(AddCommentDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Short-circuits on an empty score, so parseDouble is never handed an empty string. A
    // non-numeric score would still throw.
    if ((TextUtils.isEmpty(owner.score)) || (Double.parseDouble(owner.score) == 0.0D))
    {
      ToastUtils.showShort("请选择评分");
      return;
    }
    AddCommentDialog.submitComment(owner);
  }
}
