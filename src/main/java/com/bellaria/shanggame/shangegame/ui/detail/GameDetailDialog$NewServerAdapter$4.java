package com.bellaria.shanggame.shangegame.ui.detail;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;

import io.reactivex.functions.Consumer;

final class GameDetailDialog$NewServerAdapter$4
  implements Consumer<BaseResult>
{
  final GameDetailDialog.NewServerAdapter adapter;
  final int position;
  final int status;

  GameDetailDialog$NewServerAdapter$4(GameDetailDialog.NewServerAdapter paramNewServerAdapter, int paramInt1, int paramInt2)
  {
    this.adapter = paramNewServerAdapter;
    this.position = paramInt1;
    this.status = paramInt2;
  }
  
  @Override
  public final void accept(BaseResult baseResult)
    throws Exception
  {
    // On success the row's notice_status is flipped locally from the status sent: 1 becomes 0,
    // anything else becomes 1. Any other code shows the server message and leaves the row as it
    // was.
    if (baseResult.getCode() == 200)
    {
      ((GameDetailBean.OtherBean.NewServerBean.ListBean)this.adapter.getData().get(this.position)).notice_status = (this.status == 1 ? 0 : 1);
      this.adapter.notifyDataSetChanged();
      return;
    }
    ToastUtils.showShort(baseResult.getMsg());
  }
}
