/*
 * Lets a logged-in user type feedback and submit it in one request, and closes the screen when the
 * server answers with code 200. There is no presenter. submit builds the default parameter map,
 * adds the token and the trimmed text, and subscribes to ApiService.submitFeedBack with the
 * RxSchedulers schedulers, bound to this screen's lifecycle. Loading is shown before the call and
 * hidden on both the result path and the error path.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * 意见反馈: sends the text the user writes to Base/app_feedback.
 */
public class FeedBackActivity extends BaseActivity<BaseContract.BasePresenter> {

    private EditText etContent;

    public static void start(Activity activity) {
        if (UserUtils.isLoggedIn()) {
            activity.startActivity(new Intent(activity, FeedBackActivity.class));
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_feedback;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("意见反馈");
        etContent = findViewById(R.id.etContent);
        findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
    }

    @SuppressLint("CheckResult")
    private void submit() {
        // Trimming drops leading and trailing spaces, so "  ok " is sent as "ok".
        String content = etContent.getText().toString().trim();
        // The token and content are added to the map that getDefaultParam returns, alongside its
        // default entries.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("content", content);
        showLoading();
        RetrofitManager.create(ApiService.class)
                .submitFeedBack(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(new BConsumer<BaseResult>(this) {
                    @Override
                    public void accept(BaseResult result) {
                        // The BConsumer base handling runs first, before this screen's own check
                        // of the code.
                        super.accept(result);
                        hideLoading();
                        // Only code 200 counts as success; any other code shows the server message
                        // and keeps the screen open so the text can be sent again.
                        if (result.getCode() == 200) {
                            showSuccess(result.getMsg());
                            finish();
                        } else {
                            showFailed(result.getMsg());
                        }
                    }
                }, throwable -> {
                    // A request error, as opposed to a non-200 answer, is shown as no network.
                    hideLoading();
                    showNoNet();
                });
    }
}
