package com.bellaria.shanggame.shangegame.ui.detail;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the bind-phone check; only a generic network message is shown.
 */
final class GameDetailDialog$NewServerAdapter$3
  implements Consumer<Throwable>
{
  final GameDetailDialog.NewServerAdapter adapter;

  GameDetailDialog$NewServerAdapter$3(GameDetailDialog.NewServerAdapter paramNewServerAdapter)
  {
    this.adapter = paramNewServerAdapter;
  }
  
  @Override
  public final void accept(Throwable throwable)
    throws Exception
  {
    throwable.getMessage();
    ToastUtils.showLong("网络异常");
  }
}
