/*
 * Shows one message's title, content and time, fetched by the id passed in the intent extra "id".
 * The start method builds that intent. initView reads the id and loads once, and each resume loads
 * again when the id is non-empty. There is no presenter: loadDetail subscribes directly with this
 * activity's bindToLife. Code 200 fills three text views, and code 1032 opens LoginActivity.
 */
package com.bellaria.shanggame.shangegame.ui.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.MsgDetailBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * Read once in initView from the "id" extra; it is null when the extra is missing.
     */
    private String msgId;

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_msg_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息详情");
        msgId = getIntent().getStringExtra("id");
        loadDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The empty check skips the reload on resume when no id came in; initView has already made
        // one request either way.
        if (!TextUtils.isEmpty(msgId)) loadDetail();
    }

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, MessageDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @SuppressLint("CheckResult")
    private void loadDetail() {
        Map<String, String> stringStringMap = NetDefaultParam.getDefaultParam();
        // Concatenating with an empty string turns a null msgId into the text "null", so the map
        // never gets a null value.
        stringStringMap.put("msg_id", "" + msgId);
        stringStringMap.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).getMsgDetail(stringStringMap).
                compose(RxSchedulers.applySchedulers()).
                compose(bindToLife()).
                subscribe(new Consumer<BaseResult<MsgDetailBean>>() {
                    @Override
                    public void accept(BaseResult<MsgDetailBean> result) {
                        // Only code 200 fills the views and 1032 sends the user to log in; any
                        // other code leaves the screen as it is, with no message.
                        if (result.getCode() == 200) {
                            // data is used without a null check, so a 200 reply must carry a body.
                            MsgDetailBean data = result.getData();
                            tvTitle1.setText(data.title);
                            tvContent.setText(data.content);
                            tvDate.setText(data.time);
                        } else if (result.getCode() == 1032) {
                            LoginActivity.start(MessageDetailActivity.this);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object s) {
                        // errors are ignored
                    }
                });
    }
}
