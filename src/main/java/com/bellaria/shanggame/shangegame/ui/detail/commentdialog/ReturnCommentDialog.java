/*
 * A dialog anchored to the bottom of the screen that collects a reply to an existing game comment
 * and submits it. The constructor stores the user name, game id and parent comment id. onCreate
 * binds the views, keeps a character counter and the submit button's state in step with the text,
 * and sizes the window. Submitting sends the text together with the parent id through the game
 * comment endpoint. On success it posts a refresh event on EventBus and closes the dialog; on
 * failure it shows the server message and, for code 1032, also opens the login screen.
 */
package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReturnCommentDialog extends AppCompatDialog {


    EditText contentEditText;
    TextView countText;
    TextView submitButton;
    Activity activity;
    /**
     * Sent as comment_pid with every submit, next to gameId as game_id.
     */
    String parentId;
    String gameId;
    private TextView userNameView;
    /**
     * Only displayed in the header view; it is never sent with the request.
     */
    private String userName;

    public ReturnCommentDialog(@NonNull Activity activity, String userName, String gameId, String parentId) {
        // The activity is kept so that onCreate can size the window from the screen and the reply
        // callback can launch LoginActivity.
        super(activity, R.style.add_comment_dialog);
        this.activity = activity;
        this.userName = userName;
        this.gameId = gameId;
        this.parentId = parentId;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_return_comment);
        userNameView = findViewById(R.id.comment_user_name);
        contentEditText = findViewById(R.id.et_return_content);
        countText = findViewById(R.id.comment_count);
        submitButton = findViewById(R.id.commit_btn);
        userNameView.setText(userName);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the full field text rather than the changed span, so the counter always
                // shows the total length, e.g. "你好" gives "2/1000". The toast fires only when the
                // length is exactly 1000.
                int currentWords = contentEditText.getText().toString().length();
                countText.setText(currentWords + "/1000");
                if (currentWords == 1000) {
                    ToastUtils.showShort("输入评论已到达最大字数限制");
                }
                // Empty text deselects the button and makes it unclickable.
                if (currentWords == 0) {
                    submitButton.setSelected(false);
                    submitButton.setClickable(false);
                } else if (!submitButton.isSelected()) {
                    submitButton.setSelected(true);
                    submitButton.setClickable(true);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String comment = contentEditText.getText().toString();
                // The watcher only runs after an edit, so before the first edit the button's
                // clickability comes from the layout; this check stops an empty submit in that
                // case.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.showShort("请输入回复内容");
                    return;
                }
                //提交评论
                Map<String, String> params = NetDefaultParam.getDefaultParam();
                params.put("game_id", gameId);
                params.put("comment", comment);
                // Score is always sent as "0" from this dialog.
                params.put("score", "0");
                params.put("comment_pid", parentId);
                params.put("token", UserUtils.getToken());
                // The request runs on the schedulers from RxSchedulers, and its outcome arrives in
                // one of the two consumers below.
                RetrofitManager
                        .create(ApiService.class)
                        .submitGameComment(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult baseResult) throws Exception {
                                if (baseResult.getCode() == 200) {
                                    //评论成功
                                    EventBus.getDefault().post(new Event.GameDetailCommentRefresh(false));
                                    dismiss();
                                } else {
                                    // Code 1032 opens the login screen, and the server message is
                                    // still toasted afterwards.
                                    if (baseResult.getCode() == 1032) {
                                        LoginActivity.start(activity);
                                    }
                                    ToastUtils.showShort(baseResult.getMsg().toString());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error thrown by the request shows a generic failure toast
                                // and leaves the dialog open.
                                ToastUtils.showShort("提交失败");
                            }
                        });
            }
        });
        // The window is sized after setContentView to full screen width and one third of the
        // screen height, e.g. 1080x1920 gives 1080x640.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(activity);
        params.height = ScreenUtils.getScreenHeight(activity) / 3;
        getWindow().setAttributes(params);
        // A transparent window background leaves only the layout's own drawing visible; bottom
        // gravity pins the dialog to the lower edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
