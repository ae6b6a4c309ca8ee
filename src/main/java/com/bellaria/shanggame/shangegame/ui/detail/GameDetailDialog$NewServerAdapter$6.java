package com.bellaria.shanggame.shangegame.ui.detail;

import android.view.View;

import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginType;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

/**
 * Dialog button that opens phone binding with the current account and token in login mode, then
 * closes the dialog if one was given.
 */
final class GameDetailDialog$NewServerAdapter$6
  implements View.OnClickListener
{
  final GameDetailDialog.NewServerAdapter adapter;
  final NormalFragmentDialog dialog;

  GameDetailDialog$NewServerAdapter$6(GameDetailDialog.NewServerAdapter paramNewServerAdapter, NormalFragmentDialog paramNormalFragmentDialog)
  {
    this.adapter = paramNewServerAdapter;
    this.dialog = paramNormalFragmentDialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    Object bean = new BindPhoneBean();
    ((BindPhoneBean)bean).account = UserUtils.getAccount();
    ((BindPhoneBean)bean).token = UserUtils.getToken();
    BindPhoneActivity.start(this.adapter.this$0.activity, (BindPhoneBean)bean, LoginType.TYPE_LOGIN);
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }
}
