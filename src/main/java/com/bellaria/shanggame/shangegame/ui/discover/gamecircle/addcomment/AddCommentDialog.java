/*
 * Shows a bottom-anchored dialog where the user writes a comment on a post or a reply to an
 * existing comment, and submits it. The constructor stores the post id, the parent id and the
 * reply nickname; onCreate reads them to set up the views and to build the request. A live counter
 * tracks the text length against 1000. On a successful response the caller's listener is told and
 * the dialog closes; any other response or a network error only shows a toast, and the dialog
 * stays open.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.addcomment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class AddCommentDialog extends AppCompatDialog{

    private Activity activity;
    private LinearLayout  userLayout;
    private TextView commentUserName;
    public EditText commentInput;
    TextView commentCount;
    private TextView commitButton;
    /**
     * Post id and parent comment id are passed through unchanged as the "post_id" and
     * "comment_pid" request parameters.
     */
    String postId;
    /**
     * "0" marks a top-level comment on the post; any other value is the id of the comment being
     * replied to. It must not be null, because onCreate calls equals on it.
     */
    String commentPid;
    private String replyNickname;
    OnCommentAddedListener listener;

    public AddCommentDialog(Activity context, String postId, String commentPid,String replyNickname, OnCommentAddedListener listener) {
        super(context, R.style.add_comment_dialog);
        this.activity = context;
        this.postId = postId;
        this.commentPid = commentPid;
        this.replyNickname = replyNickname;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_invitation_comment);
        userLayout = findViewById(R.id.user_layout);
        commentUserName = findViewById(R.id.comment_user_name);
        commentInput = findViewById(R.id.et_comment);
        commentCount = findViewById(R.id.comment_count);
        commitButton = findViewById(R.id.commit_btn);
        commitButton.setSelected(true);

        // A top-level comment hides the reply header and uses the comment hint. A reply shows the
        // header with the nickname of the person being answered.
        if(commentPid.equals("0")){
            userLayout.setVisibility(View.GONE);
            commentInput.setHint("添加你的评论...");
        }else{
            userLayout.setVisibility(View.VISIBLE);
            commentInput.setHint("添加你的回复...");
            commentUserName.setText(replyNickname);
        }
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // The counter shows, for example, "37/1000". The toast fires only when the length
               // equals exactly 1000, so each edit that lands on 1000 shows it again.
               int len =  commentInput.getText().toString().length();
                commentCount.setText(len+"/1000");
                if(len == 1000){
                    ToastUtils.showShort("输入评论已到达最大字数限制");
                }
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = commentInput.getText().toString();
                // A blank submission never reaches the network. Whitespace-only text is not blank
                // under TextUtils.isEmpty, so it is still sent.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showShort("请输入评论内容");
                    return;
                }

                // The shared default parameters are extended with the login token and this
                // dialog's ids, so the server can tie the comment to the user, the post and the
                // parent.
                Map<String,String> param =  NetDefaultParam.getDefaultParam();
                param.put("token", UserUtils.getToken());
                param.put("post_id", postId);
                param.put("comment_pid", commentPid);
                param.put("comment", content);

                RetrofitManager.create(ApiService.class)
                        .addInvitationComments(param)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new Consumer<BaseResult>() {
                            @Override
                            public void accept(BaseResult result) throws Exception {
                                // Only code 200 counts as success. The listener is notified before
                                // dismiss, and it receives that code.
                                if(result.getCode() == 200){
                                    if(listener != null){
                                        listener.onCommentAdded(result.getCode());
                                    }
                                    dismiss();
                                }else{
                                    ToastUtils.showShort(result.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.showShort( "发布失败");
                            }
                        });
            }
        });
        // The window is resized after setContentView. It fills the screen width and one third of
        // the screen height, sits at the bottom, and has a transparent background, so only the
        // layout's own drawing shows.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);
        lp.height = ScreenUtils.getScreenHeight(activity)/3;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Callback for a comment the server accepted; the dialog calls it only with code 200.
     */
    public interface OnCommentAddedListener{
        void onCommentAdded(int code);
    }
}
