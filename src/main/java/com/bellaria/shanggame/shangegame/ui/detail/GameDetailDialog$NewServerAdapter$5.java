package com.bellaria.shanggame.shangegame.ui.detail;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Error handler that shows a generic access-failure message and changes no row state.
 */
final class GameDetailDialog$NewServerAdapter$5
  implements Consumer<Throwable>
{
  final GameDetailDialog.NewServerAdapter adapter;

  GameDetailDialog$NewServerAdapter$5(GameDetailDialog.NewServerAdapter paramNewServerAdapter)
  {
    this.adapter = paramNewServerAdapter;
  }
  
  @Override
  public final void accept(Throwable throwable)
    throws Exception
  {
    ToastUtils.showShort("访问异常");
  }
}
