package com.bellaria.shanggame.shangegame.ui.detail;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

final class GameDetailDialog$NewServerAdapter$1
  implements View.OnClickListener
{
  final GameDetailDialog.NewServerAdapter adapter;
  final GameDetailBean.OtherBean.NewServerBean.ListBean bean;
  final BaseViewHolder holder;

  GameDetailDialog$NewServerAdapter$1(GameDetailDialog.NewServerAdapter paramNewServerAdapter, GameDetailBean.OtherBean.NewServerBean.ListBean paramListBean, BaseViewHolder paramBaseViewHolder)
  {
    this.adapter = paramNewServerAdapter;
    this.bean = paramListBean;
    this.holder = paramBaseViewHolder;
  }
  
  /**
   * Not logged in: shows a prompt and opens login instead of sending the request.
   */
  @Override
  public final void onClick(View v)
  {
    if (!UserUtils.isLogin())
    {
      ToastUtils.showShort("请先登录");
      LoginActivity.start(this.adapter.this$0.activity);
      return;
    }
    // Server id, current notice status and row position are captured now and passed to the
    // bind-phone check callback, which acts on them once the check returns.
    GameDetailDialog.NewServerAdapter newServerAdapter = this.adapter;
    String str = "" + this.bean.server_id;
    int noticeStatus = this.bean.notice_status;
    // The row position is read at click time, so the callback updates whichever row sat at that
    // position when it was tapped.
    int position = this.holder.getPosition();
    Map<String, String> params = NetDefaultParam.getDefaultParam();
    params.put("token", UserUtils.getToken());
    RetrofitManager.create(ApiService.class).checkBindPhone(params).compose(RxSchedulers.applySchedulers()).subscribe(new GameDetailDialog$NewServerAdapter$2(newServerAdapter, str, noticeStatus, position), new GameDetailDialog$NewServerAdapter$3(newServerAdapter));
  }
}
