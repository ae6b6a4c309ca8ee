package com.bellaria.shanggame.shangegame.ui.detail;

import android.view.View;

import com.bellaria.shanggame.shangegame.net.bean.RebateFromGameDetail;
import com.bellaria.shanggame.shangegame.ui.me.ForRebateDetailActivity;

/**
 * Click handler for GameDetailDialog: types 1, 3 and 4 just dismiss, type 2 opens the rebate
 * screen for this game without dismissing, and any other type does nothing.
 */
final class GameDetailDialog$1
  implements View.OnClickListener
{
  final GameDetailDialog dialog;

  GameDetailDialog$1(GameDetailDialog paramGameDetailDialog)
  {
    this.dialog = paramGameDetailDialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (this.dialog.type == 1)
    {
      this.dialog.dismiss();
      return;
    }
    if (this.dialog.type == 2)
    {
      RebateFromGameDetail bean = new RebateFromGameDetail();
      bean.gameId = this.dialog.gameId;
      bean.gameName = this.dialog.gameName;
      ForRebateDetailActivity.startWithGameDetail(this.dialog.activity, bean);
      return;
    }
    if (this.dialog.type == 3)
    {
      this.dialog.dismiss();
      return;
    }
    if (this.dialog.type == 4)
    {
      this.dialog.dismiss();
      return;
    }
  }
}
