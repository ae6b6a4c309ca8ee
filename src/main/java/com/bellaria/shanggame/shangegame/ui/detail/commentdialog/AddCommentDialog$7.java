package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;

final class AddCommentDialog$7
  implements TextWatcher
{
  final AddCommentDialog owner;

  AddCommentDialog$7(AddCommentDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void afterTextChanged(Editable editable)
  {
    int length = owner.commentInput.getText().toString().length();
    // Shows the untrimmed length against a limit of 1000, for example "37/1000".
    owner.commentCount.setText(length + "/1000");
    // Warns only at exactly 1000. Any cap itself must come from the layout.
    if (length == 1000) {
      ToastUtils.showShort("输入评论已到达最大字数限制");
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
