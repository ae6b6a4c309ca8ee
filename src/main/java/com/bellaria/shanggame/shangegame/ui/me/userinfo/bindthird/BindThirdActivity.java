/*
 * Shows whether the user's QQ, WeChat and Weibo accounts are linked, and lets each one be linked
 * or unlinked. initView asks the presenter for the link list, and showBindList fills the status
 * labels and three bound flags from it. A click on a platform's button stores its type code. It
 * then either unlinks through the presenter when the flag is set or starts a ShareSDK login for
 * that platform. The login callbacks post messages to handler, which on success parses the
 * exported platform data and passes its userID with the stored type to bindThird. Link and unlink
 * replies with code 200 reload the list, so the labels and flags follow the server.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindthird;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.BindListBean;
import com.bellaria.shanggame.shangegame.bean.ThirdLoginBean;
import com.bellaria.shanggame.shangegame.ui.newservice.ServiceOpenTipDialog;

import java.util.HashMap;

public class BindThirdActivity extends BaseActivity implements BindThirdContract.BindThirdView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.statue_bind_qq)
    TextView statueQQ;
    @BindView(R.id.bind_qq)
    TextView tvBindQQ;
    @BindView(R.id.statue_bind_wx)
    TextView statueWX;
    @BindView(R.id.bind_wx)
    TextView tvBindWX;
    @BindView(R.id.statue_bind_wb)
    TextView statueBindWB;
    @BindView(R.id.bind_wb)
    TextView tvBindWB;

    /**
     * Type code of the platform clicked last: "4" QQ, "3" WeChat, "6" Weibo. It is read again when
     * a login completes, so the bind request carries whatever the most recent click stored.
     */
    private String thirdsType;

    /**
     * False until showBindList sets them from the server, so before the list arrives every click
     * takes the login path.
     */
    private boolean qqBound;
    private boolean wxBound;
    private boolean wbBound;


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BindThirdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_user_bind;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new BindThirdPresenter();
    }

    @Override
    public void initView() {
        tvTitle.setText("第三方绑定");
        //获取绑定列表
        ((BindThirdPresenter) mPresenter).loadBindList();
        //绑定
        tvBindQQ.setOnClickListener(new View.OnClickListener() { // QQ绑定
            @Override
            public void onClick(View v) {
                // Stored before the branch so that both the unbind call here and the later bind
                // from handler use it.
                thirdsType = "4";
                if (!qqBound) {
                    Platform qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                    authorize(qqPlatform);
                } else {
                    ((BindThirdPresenter) mPresenter).unbindThird(thirdsType);
                }
            }
        });
        tvBindWX.setOnClickListener(new View.OnClickListener() { //wx 绑定
            @Override
            public void onClick(View v) {
                thirdsType = "3";
                if (!wxBound) {
                    Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
                    authorize(wxPlatform);
                } else {
                    ((BindThirdPresenter) mPresenter).unbindThird(thirdsType);
                }
            }
        });
        tvBindWB.setOnClickListener(new View.OnClickListener() { //WB绑定
            @Override
            public void onClick(View v) {
                thirdsType = "6";
                if (!wbBound) {
                    Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                    authorize(sina);
                } else {
                    ((BindThirdPresenter) mPresenter).unbindThird(thirdsType);
                }
            }
        });


    }

    /**
     * Built with no looper argument, so it runs on the thread that creates the activity; the
     * ShareSDK callbacks hand their results to it instead of touching views themselves.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //授权错误
                    ToastUtils.showLong("授权错误：" + msg.obj.toString());
                    break;
                case 1: // 授权完成
                    // msg.obj is the JSON from the platform's exportData; its userID is sent to
                    // the server as the openid, together with the type stored by the click.
                    final ThirdLoginBean bean = new Gson().fromJson((msg.obj.toString()), ThirdLoginBean.class);
                    ((BindThirdPresenter) mPresenter).bindThird(bean.userID, thirdsType);
                    break;
                case 2:// 取消授权
                    ToastUtils.showLong("取消授权");
                    break;
            }
        }
    };

    //授权方法
    private void authorize(Platform plat) {
        // Drops any stored login for the platform first, so each click asks the user to authorize
        // again.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        ShareSDK.setActivity(this);
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {  //该平台的用户信息  例 palt里取 uesrID 或者 nickName
                // handler 子线程传值
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = platform.getDb().exportData();
                handler.sendMessage(message);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();
                // handler 子线程传值
                Message message = handler.obtainMessage();
                message.what = 0;
                // The message may be null, so it is passed on as a string.
                message.obj = String.valueOf(throwable.getMessage());
                handler.sendMessage(message);
            }

            @Override
            public void onCancel(Platform platform, int action) {  // 用户取消
                // handler 子线程传值
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
            }
        });
        plat.showUser(null);//授权并获取用户信息
    }

    @Override
    public final void showBindList(BindListBean bindList) {
        // A null list leaves the labels and flags as they were.
        if (bindList == null) {
            return;
        }
        statueQQ.setText(bindList.qq_openid);
        statueWX.setText(bindList.openid);
        statueBindWB.setText(bindList.wb_openid);

        // A platform counts as linked only when the server's label equals "已绑定" exactly. For
        // example, "已绑定" for qq_openid sets qqBound, turns the QQ button to "解绑" and selects it,
        // while any other text leaves the button at "绑定".
        qqBound = bindList.qq_openid.equals("已绑定");
        wxBound = bindList.openid.equals("已绑定");
        wbBound = bindList.wb_openid.equals("已绑定");

        tvBindQQ.setText(qqBound ? "解绑" : "绑定");
        tvBindWX.setText(wxBound ? "解绑" : "绑定");
        tvBindWB.setText(wbBound ? "解绑" : "绑定");

        tvBindQQ.setSelected(qqBound);
        tvBindWX.setSelected(wxBound);
        tvBindWB.setSelected(wbBound);
    }

    @Override
    public final void showResult(int code, String msg) { // 绑定结果
        ToastUtils.showShort(msg);
        // Only code 200 reloads the list; any other code just shows the message and leaves the
        // flags unchanged.
        if (code==200){
            ((BindThirdPresenter) mPresenter).loadBindList();
        }
    }

    @Override
    public final void showFailure(int code, String msg) {
        // Code 808 opens ServiceOpenTipDialog with the message and returns, so it neither toasts
        // nor reloads.
        if (code == 808) {
            new ServiceOpenTipDialog(mContext, msg).show();
            return;
        }
        ToastUtils.showShort(msg);
        if (code==200){
            ((BindThirdPresenter) mPresenter).loadBindList();
        }
    }


    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }
}
