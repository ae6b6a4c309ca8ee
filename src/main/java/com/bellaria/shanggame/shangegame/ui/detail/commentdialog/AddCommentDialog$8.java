package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

final class AddCommentDialog$8
  implements Consumer
{
  final AddCommentDialog dialog;
  final String comment;

  AddCommentDialog$8(AddCommentDialog dialog, String comment)
  {
    this.dialog = dialog;
    this.comment = comment;
  }
  
  @Override
  public final void accept(Object o)
  {
    BaseResult result = (BaseResult) o;
    if (result.getCode() == 200)
    {
      // The refresh event says whether the posted comment had text.
      EventBus.getDefault().post(new Event.GameDetailCommentRefresh(!TextUtils.isEmpty(comment)));
      dialog.dismiss();
      return;
    }
    else if (result.getCode() == 1032)
    {
      LoginActivity.start(dialog.activity);
    }
    // Throws if getMsg() is null on a non-200 reply.
    ToastUtils.showShort(result.getMsg().toString());
  }
}
