/*
 * Builds the game-detail dialog as a text view or a list of new servers, with one button whose
 * action is chosen by type when it is clicked. For the server list, tapping a row's reminder label
 * runs a chain: a login check, a bind-phone check request, then either a notice request that flips
 * the row's notice_status or a confirm dialog that opens BindPhoneActivity. The nested static
 * classes are the click listeners and RxJava consumers of that chain; each holds the adapter and
 * reaches the host activity through this$0.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.CheckIsBindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateFromGameDetail;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginType;
import com.bellaria.shanggame.shangegame.ui.me.ForRebateDetailActivity;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Detail dialog of the game page. type 1 shows the welfare text, type 2 the rebate text with a
 * button to apply for the rebate, type 3 the new-server list with a reminder button per server,
 * type 4 the rebate rules.
 */
public class GameDetailDialog extends Dialog {

    /**
     * Used to start the login, bind-phone and rebate screens; BindPhoneCheckResult also casts it
     * to FragmentActivity for its fragment manager, so the host must be one when that dialog
     * appears.
     */
    Activity activity;
    /**
     * Read again by DialogButtonClick at click time. Any value other than 1 to 4 shows the text
     * with the close label, and the button then does nothing.
     */
    int type;
    /**
     * gameId and gameName are read only when type is 2, to fill the rebate request.
     */
    String gameId;
    String gameName;

    public GameDetailDialog(Activity activity, int type, String content, String gameId, String gameName,
                            List<GameDetailBean.OtherBean.NewServerBean.ListBean> servers) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.gameId = gameId;
        this.gameName = gameName;
        // Must come before setContentView; Android refuses window features once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_game_detail);
        TextView tvContent = findViewById(R.id.tvDialogContent);
        RecyclerView rvServer = findViewById(R.id.rvDialogServer);
        TextView btnDialog = findViewById(R.id.btnDialog);
        // Only type 3 uses servers and ignores content; the other types use content and ignore
        // servers.
        if (type == 3) {
            tvContent.setVisibility(View.GONE);
            rvServer.setVisibility(View.VISIBLE);
            rvServer.setLayoutManager(new LinearLayoutManager(activity));
            rvServer.setAdapter(new NewServerAdapter(this, servers));
        } else {
            rvServer.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        // Type 2 alone gets the apply label; every other type shows the close label.
        btnDialog.setText(type == 2 ? R.string.home_apply_return : R.string.detail_dialog_close);
        btnDialog.setOnClickListener(new DialogButtonClick(this));
        // Resizing after setContentView makes the dialog span the screen width while its height
        // follows the content; the null check covers a dialog without a window.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The servers of the dialog; this$0 is the dialog that shows them.
     */
    static final class NewServerAdapter extends BaseQuickAdapter<GameDetailBean.OtherBean.NewServerBean.ListBean, BaseViewHolder> {
        /**
         * The only link from a row's listeners back to the dialog's activity.
         */
        final GameDetailDialog this$0;

        NewServerAdapter(GameDetailDialog dialog, List<GameDetailBean.OtherBean.NewServerBean.ListBean> data) {
            super(R.layout.item_detail_dialog_server, data);
            this$0 = dialog;
        }

        @Override
        protected void convert(BaseViewHolder helper, GameDetailBean.OtherBean.NewServerBean.ListBean item) {
            // Runs on each bind, so the label and selected state always follow the row's current
            // notice_status.
            helper.setText(R.id.tvTime, item.getStart_time());
            helper.setText(R.id.tvServiceName, item.getServer_name());
            TextView tvNotice = helper.getView(R.id.tvNotice);
            // notice_status 1 means the reminder is set: the label is selected and shows the
            // noticed text; any other value shows the notice text.
            tvNotice.setSelected(item.notice_status == 1);
            tvNotice.setText(item.notice_status == 1 ? R.string.detail_server_noticed : R.string.detail_server_notice);
            // A fresh listener per bind captures the item and holder now in that row, so a
            // recycled view does not act on an older row.
            tvNotice.setOnClickListener(new NoticeClick(this, item, helper));
        }

        static final class NoticeClick
            implements View.OnClickListener
        {
            final GameDetailDialog.NewServerAdapter adapter;
            final GameDetailBean.OtherBean.NewServerBean.ListBean bean;
            final BaseViewHolder holder;

            NoticeClick(GameDetailDialog.NewServerAdapter adapter, GameDetailBean.OtherBean.NewServerBean.ListBean bean, BaseViewHolder holder)
            {
                this.adapter = adapter;
                this.bean = bean;
                this.holder = holder;
            }

            @Override
            public final void onClick(View v)
            {
                // Without login no request is sent; the user gets a toast and the login screen.
                if (!UserUtils.isLogin())
                {
                    ToastUtils.showShort("请先登录");
                    LoginActivity.start(this.adapter.this$0.activity);
                    return;
                }
                GameDetailDialog.NewServerAdapter newServerAdapter = this.adapter;
                // The server id is sent as text, whatever its type in the bean.
                String serverId = "" + this.bean.server_id;
                // Status and position are taken at tap time and passed down the chain; the result
                // handlers act on these values, not on the row's state when the reply comes back.
                int noticeStatus = this.bean.notice_status;
                int position = this.holder.getPosition();
                Map<String, String> params = NetDefaultParam.getDefaultParam();
                params.put("token", UserUtils.getToken());
                // Success goes to BindPhoneCheckResult with the captured values, and any failure
                // of the call to BindPhoneCheckError.
                RetrofitManager.create(ApiService.class).checkBindPhone(params).compose(RxSchedulers.applySchedulers()).subscribe(new BindPhoneCheckResult(newServerAdapter, serverId, noticeStatus, position), new BindPhoneCheckError(newServerAdapter));
            }
        }

        /**
         * Result of the bind-phone check for one server row. With a bound phone the reminder of that
         * server is toggled; without one the user is asked to bind a phone.
         */
        static final class BindPhoneCheckResult
            implements Consumer<BaseResult<CheckIsBindPhoneBean>>
        {
            final GameDetailDialog.NewServerAdapter adapter;
            final String serverId;
            final int status;
            final int position;

            BindPhoneCheckResult(GameDetailDialog.NewServerAdapter adapter, String serverId, int status, int position)
            {
                this.adapter = adapter;
                this.serverId = serverId;
                this.status = status;
                this.position = position;
            }

            @Override
            public final void accept(BaseResult<CheckIsBindPhoneBean> result)
                throws Exception
            {
                // A code other than 200 shows the server's message and stops; no notice request is
                // made.
                if (result.getCode() != 200)
                {
                    ToastUtils.showShort(result.getMsg());
                    return;
                }
                // is_band_phone 1 means a phone is bound; any other value leads to the bind
                // prompt.
                if (result.getData().getIs_band_phone() == 1)
                {
                    // The toggled status is sent; NoticeResult flips the row from the status captured at the click.
                    Map<String, String> params = NetDefaultParam.getDefaultParam();
                    // Example: a captured status of 1 sends "0" and a status of 0 sends "1"; any
                    // value other than 1 also sends "1".
                    params.put("status", (this.status == 1 ? 0 : 1) + "");
                    params.put("server_id", this.serverId);
                    params.put("token", UserUtils.getToken());
                    RetrofitManager.create(ApiService.class).notice(params).compose(RxSchedulers.applySchedulers()).subscribe(new NoticeResult(this.adapter, this.position, this.status), new NoticeError(this.adapter));
                    return;
                }
                // The dialog keeps its own button texts.
                NormalFragmentDialog dialog = new NormalFragmentDialog();
                // The cast to FragmentActivity is needed for getSupportFragmentManager and throws
                // ClassCastException if the host is a plain Activity.
                dialog.setNegativeButton(null, new CancelClick(this.adapter, dialog))
                        .setPositiveButton(null, new BindPhoneClick(this.adapter, dialog))
                        .show(((FragmentActivity) this.adapter.this$0.activity).getSupportFragmentManager(), "");
            }
        }

        static final class BindPhoneCheckError
            implements Consumer<Throwable>
        {
            final GameDetailDialog.NewServerAdapter adapter;

            BindPhoneCheckError(GameDetailDialog.NewServerAdapter adapter)
            {
                this.adapter = adapter;
            }

            @Override
            public final void accept(Throwable throwable)
                throws Exception
            {
                throwable.getMessage();
                // A failed check shows a generic network toast; the row keeps its state and the
                // user must tap again.
                ToastUtils.showLong("网络异常");
            }
        }

        static final class NoticeResult
            implements Consumer<BaseResult>
        {
            final GameDetailDialog.NewServerAdapter adapter;
            final int position;
            final int status;

            NoticeResult(GameDetailDialog.NewServerAdapter adapter, int position, int status)
            {
                this.adapter = adapter;
                this.position = position;
                this.status = status;
            }

            @Override
            public final void accept(BaseResult baseResult)
                throws Exception
            {
                // On success the row at the captured position gets the same toggled value that was
                // sent, e.g. status 0 at position 2 sets row 2 to 1.
                if (baseResult.getCode() == 200)
                {
                    ((GameDetailBean.OtherBean.NewServerBean.ListBean)this.adapter.getData().get(this.position)).notice_status = (this.status == 1 ? 0 : 1);
                    // Rebinding the whole list runs convert again, which redraws the label and
                    // selection from the new status.
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                // Any other code leaves the row as it was and shows the server's message.
                ToastUtils.showShort(baseResult.getMsg());
            }
        }

        static final class NoticeError
            implements Consumer<Throwable>
        {
            final GameDetailDialog.NewServerAdapter adapter;

            NoticeError(GameDetailDialog.NewServerAdapter adapter)
            {
                this.adapter = adapter;
            }

            @Override
            public final void accept(Throwable throwable)
                throws Exception
            {
                // The row is left unchanged, so its label still shows the old state.
                ToastUtils.showShort("访问异常");
            }
        }

        static final class BindPhoneClick
            implements View.OnClickListener
        {
            final GameDetailDialog.NewServerAdapter adapter;
            final NormalFragmentDialog dialog;

            BindPhoneClick(GameDetailDialog.NewServerAdapter adapter, NormalFragmentDialog dialog)
            {
                this.adapter = adapter;
                this.dialog = dialog;
            }

            @Override
            public final void onClick(View v)
            {
                // The bind screen gets the current account and token from UserUtils and runs with
                // LoginType.TYPE_LOGIN.
                Object bean = new BindPhoneBean();
                ((BindPhoneBean)bean).account = UserUtils.getAccount();
                ((BindPhoneBean)bean).token = UserUtils.getToken();
                BindPhoneActivity.start(this.adapter.this$0.activity, (BindPhoneBean)bean, LoginType.TYPE_LOGIN);
                // The prompt is dismissed after the bind screen has been started.
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
            }
        }

        static final class CancelClick
            implements View.OnClickListener
        {
            final GameDetailDialog.NewServerAdapter adapter;
            final NormalFragmentDialog dialog;

            CancelClick(GameDetailDialog.NewServerAdapter adapter, NormalFragmentDialog dialog)
            {
                this.adapter = adapter;
                this.dialog = dialog;
            }

            @Override
            public final void onClick(View v)
            {
                // Cancel only closes the prompt: no request is made and the row keeps its state.
                if (this.dialog != null) {
                    this.dialog.dismiss();
                }
            }
        }
    }

    static final class DialogButtonClick
        implements View.OnClickListener
    {
        final GameDetailDialog dialog;

        DialogButtonClick(GameDetailDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v)
        {
            // Types 1, 3 and 4 just dismiss the dialog.
            if (this.dialog.type == 1)
            {
                this.dialog.dismiss();
                return;
            }
            if (this.dialog.type == 2)
            {
                // Type 2 opens the rebate form for this game and leaves the dialog open, since it
                // does not call dismiss.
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
}
