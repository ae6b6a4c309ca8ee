/*
 * Shows the message-center screen with three categories, each with its latest content, time and an
 * unread marker. Opening it posts Event.MsgRedPiont(false) and stores false under the app-message
 * preference key. Every resume then requests the summary with the user's token. MessagePresenter's
 * nested consumers receive the response and call back showMessages. Clicks on the three rows open
 * their list screens, and the back icon finishes the activity.
 */
package com.bellaria.shanggame.shangegame.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.MessageCenterBean;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.message.gonggao.GonggaoActivity;
import com.bellaria.shanggame.shangegame.ui.message.tixing.TixingActivity;
import com.bellaria.shanggame.shangegame.ui.message.tongzhi.TongzhiActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity implements MessageContract.View2 {

    /**
     * Opens this screen only when UserUtils reports a login; otherwise it routes to LoginActivity,
     * so callers need no check of their own.
     */
    public static void startIfLoggedIn(Activity activity) {
        if (UserUtils.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MessageActivity.class));
        } else {
            LoginActivity.start(activity);
        }
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.gonggao_content)
    TextView tvGonggao;
    @BindView(R.id.gonggao_time)
    TextView timeGonggao;
    @BindView(R.id.gonggao_new)
    TextView newGonggao;
    @BindView(R.id.tongzhi_content)
    TextView tvTongzhi;
    @BindView(R.id.tongzhi_time)
    TextView timeTongzhi;
    @BindView(R.id.tongzhi_new)
    TextView newTongzhi;
    @BindView(R.id.tixing_content)
    TextView tvTixing;
    @BindView(R.id.tixing_time)
    TextView timeTixing;
    @BindView(R.id.tixing_new)
    TextView newTixing;

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new MessagePresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_message;
    }

    @Override
    public void initView() {
        // The unread flag is cleared in two places: listeners get MsgRedPiont(false) now, and
        // prefAppMsgKey is set false in the prefLoginKey preferences for later reads.
        EventBus.getDefault().post(new Event.MsgRedPiont(false));
        MyApp myApp = MyApp.getInstance();
        // If MyApp has no instance, the stored flag keeps its old value, though the event has
        // still been posted.
        if (null != myApp) {
            SharedPreferences sharedPreferences = myApp.getSharedPreferences(AppConstants.prefLoginKey, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(AppConstants.prefAppMsgKey, false);
            // apply writes asynchronously, so initView does not wait for the disk write.
            editor.apply();
        }
        tvTitle.setText("消息中心");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast holds because initPresenter returns a MessagePresenter.
        MessagePresenter presenter = (MessagePresenter) mPresenter;
        Map<String, String> stringStringMap = NetDefaultParam.getDefaultParam();
        stringStringMap.put("token", UserUtils.getToken());
        // The request runs on every resume, so returning from a list screen fetches the unread
        // markers again.
        RetrofitManager.create(ApiService.class).getMessage(stringStringMap).
                compose(RxSchedulers.applySchedulers()).
                compose(presenter.mView.bindToLife()).
                subscribe(new MessagePresenter.MessagesResult(presenter), new MessagePresenter.MessagesError(presenter));
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view){
        finish();
    }

    @OnClick(R.id.gonggao)
    protected void onGonggao(View view){
        GonggaoActivity.start(mContext);
    }

    @OnClick(R.id.tongzhi)
    protected void onTongzhi(View view){
        TongzhiActivity.start(mContext);
    }

    @OnClick(R.id.tixing)
    protected void onTixing(View view){
        TixingActivity.start(mContext);
    }

    @Override
    public void showMessages(int code, String msg, MessageCenterBean data) {
        // Any code other than 200 shows msg as a toast and leaves the views unchanged. This
        // includes the code MessagesError sends with null data, so data is read only on 200.
        if (code != 200) {
            ToastUtils.showShort(msg);
        } else {
            // pt, post and appointment are used without null checks, so a 200 reply must carry all
            // three.
            tvGonggao.setText(data.pt.content);
            timeGonggao.setText(data.pt.str_time);
            // An empty or missing is_read leaves the marker as the layout set it. The value "1"
            // hides the marker with INVISIBLE, which keeps its space, and any other value shows
            // it.
            if (!TextUtils.isEmpty(data.pt.is_read)) {
                newGonggao.setVisibility(data.pt.is_read.equals("1")? View.INVISIBLE: View.VISIBLE);
            }
            tvTongzhi.setText(data.post.content);
            timeTongzhi.setText(data.post.str_time);
            if (!TextUtils.isEmpty(data.post.is_read)) {
                newTongzhi.setVisibility(data.post.is_read.equals("1")? View.INVISIBLE: View.VISIBLE);
            }
            tvTixing.setText(data.appointment.content);
            timeTixing.setText(data.appointment.str_time);
            if (!TextUtils.isEmpty(data.appointment.is_read)) {
                newTixing.setVisibility(data.appointment.is_read.equals("1")? View.INVISIBLE: View.VISIBLE);
            }
        }
    }
}
