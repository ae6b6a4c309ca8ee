package com.bellaria.shanggame.shangegame.ui.detail;

import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CheckIsBindPhoneBean;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Result of the bind-phone check for one server row. With a bound phone the reminder of that
 * server is toggled; without one the user is asked to bind a phone.
 */
final class GameDetailDialog$NewServerAdapter$2
  implements Consumer<BaseResult<CheckIsBindPhoneBean>>
{
  final GameDetailDialog.NewServerAdapter adapter;
  final String serverId;
  final int status;
  final int position;

  GameDetailDialog$NewServerAdapter$2(GameDetailDialog.NewServerAdapter paramNewServerAdapter, String serverId, int status, int position)
  {
    this.adapter = paramNewServerAdapter;
    this.serverId = serverId;
    this.status = status;
    this.position = position;
  }

  @Override
  public final void accept(BaseResult<CheckIsBindPhoneBean> result)
    throws Exception
  {
    if (result.getCode() != 200)
    {
      ToastUtils.showShort(result.getMsg());
      return;
    }
    if (result.getData().getIs_band_phone() == 1)
    {
      // The toggled status is sent; $4 flips the row from the status captured at the click.
      Map<String, String> params = NetDefaultParam.getDefaultParam();
      params.put("status", (this.status == 1 ? 0 : 1) + "");
      params.put("server_id", this.serverId);
      params.put("token", UserUtils.getToken());
      RetrofitManager.create(ApiService.class).notice(params).compose(RxSchedulers.applySchedulers()).subscribe(new GameDetailDialog$NewServerAdapter$4(this.adapter, this.position, this.status), new GameDetailDialog$NewServerAdapter$5(this.adapter));
      return;
    }
    // The dialog keeps its own button texts.
    NormalFragmentDialog dialog = new NormalFragmentDialog();
    dialog.setNegativeButton(null, new GameDetailDialog$NewServerAdapter$7(this.adapter, dialog))
        .setPositiveButton(null, new GameDetailDialog$NewServerAdapter$6(this.adapter, dialog))
        .show(((FragmentActivity) this.adapter.this$0.activity).getSupportFragmentManager(), "");
  }
}
