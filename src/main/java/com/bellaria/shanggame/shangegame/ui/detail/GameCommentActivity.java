/*
 * Screen where a user rates a game with one to five stars, writes an optional comment, and posts
 * both to the server. The score field starts at the five-star value and is replaced whenever a
 * star is tapped, while a text watcher keeps a live character count. The title-bar tap and the
 * keyboard Done/Enter key both build the same parameter map and send it, guarded by the shared
 * canSubmit flag. A 200 reply broadcasts a refresh event for the game detail screen and closes
 * this one; any other reply or an error clears the flag so the user can retry.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class GameCommentActivity extends BaseActivity<BaseContract.BasePresenter> implements View.OnClickListener {
    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.llStars)
    LinearLayout llStar;
    /**
     * Game whose comment is posted; read from the "gameId" intent extra in initView and sent as
     * game_id.
     */
    private String gameId;
    /**
     * True when no submit request is pending; set false before sending, set back to true on a
     * non-200 reply or an error, and left false on success because the screen finishes.
     */
    boolean canSubmit = true;
    /**
     * Holds the string StarRatingUtils.setStars returns for the chosen star, sent unchanged as the
     * score parameter.
     */
    String score;//提交等级的分数

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_game_comment;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // Returns no presenter; the request is made directly from this activity.
        return null;
    }

    @Override
    public void initView() {

        //默认五星
        score = StarRatingUtils.setStars(llStar, 10.0F);
        // getStringExtra gives null when the launching screen did not pass the extra, and that
        // null would then be sent as game_id.
        gameId = getIntent().getStringExtra("gameId");
        tvSubTitle.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // A second tap while a request is in flight is ignored. The keyboard path through
                // submitComment checks and sets this flag as well.
                if (canSubmit) {
                    canSubmit = false;
                    // Trimmed, so a comment of only spaces is sent as empty and the refresh event
                    // below reports no text.
                    String comment = edt.getText().toString().trim();
                    Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
                    defaultParam.put("game_id", gameId);
                    defaultParam.put("comment", comment);
                    defaultParam.put("score", score);
                    // The current login token goes with every request; the reply code decides
                    // whether the login screen is opened.
                    defaultParam.put("token", UserUtils.getToken());
                    RetrofitManager.create(ApiService.class)
                            .submitGameComment(defaultParam)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(bindToLife())
                            .subscribe(baseResult -> {
                                // Only code 200 counts as success; the event's flag is true when
                                // the trimmed comment has text, so "  nice " gives true and "   "
                                // gives false.
                                if (baseResult.getCode() == 200) {
                                    EventBus.getDefault().post(new Event.GameDetailCommentRefresh(!TextUtils.isEmpty(comment)));
                                    finish();
                                } else {
                                    canSubmit = true;
                                    // Code 1032 also opens the login screen; the server message
                                    // toast below still shows for it.
                                    if (baseResult.getCode() == 1032) {
                                        LoginActivity.start(GameCommentActivity.this);
                                    }
                                    ToastUtils.showShort(baseResult.getMsg().toString());
                                }
                            }, throwable -> {
                                // Any error from the request re-enables submitting and shows a
                                // fixed failure toast instead of a server message.
                                canSubmit = true;

                                ToastUtils.showShort("提交失败");

                            });
                }
            }
        });
        // Done or Enter submits through submitComment, which checks canSubmit, so pressing Enter
        // repeatedly while a request is pending sends only one.
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击完成或回车
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //先隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(GameCommentActivity.this.getCurrentFocus()
                                            .getApplicationWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    //提交请求
                    submitComment();
                    // Returning true marks the action as handled; any other action falls through
                    // to false and gets the editor's default handling.
                    return true;
                }
                return false;
            }
        });
        // ivBack is not declared here, so it comes from BaseActivity; its icon is replaced with
        // R.drawable.guanbi.
        ivBack.setImageDrawable(getResources().getDrawable(R.drawable.guanbi));
        tvTitle.setText("添加评论");
        // All five stars share this activity's onClick, which maps each one to its score.
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);


        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters after trimming, so "  ab " shows 2; leading and trailing
                // spaces are not counted.
                int length = editable.toString().trim().length();
                tvCount.setText(String.valueOf(length));
            }
        });

    }

    /**
     * Same request and reply handling as the title-bar click, including the canSubmit check.
     */
    private void submitComment() {
        if (!canSubmit) {
            return;
        }
        canSubmit = false;
        String comment = edt.getText().toString().trim();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("game_id", gameId);
        defaultParam.put("comment", comment);
        defaultParam.put("score", score);
        defaultParam.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .submitGameComment(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLife())
                .subscribe(baseResult -> {
                    if (baseResult.getCode() == 200) {
                        EventBus.getDefault().post(new Event.GameDetailCommentRefresh(!TextUtils.isEmpty(comment)));
                        finish();
                    } else {
                        canSubmit = true;
                        if (baseResult.getCode() == 1032) {
                            LoginActivity.start(GameCommentActivity.this);
                        }
                        ToastUtils.showShort(baseResult.getMsg().toString());
                    }
                }, throwable -> {
                    canSubmit = true;

                    ToastUtils.showShort("提交失败");

                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Star N passes 2×N, from 2.0F for star1 to 10.0F for star5, the same 10.0F default set in
        // initView; for example star3 passes 6.0F. The returned string replaces score, so the last
        // tap wins, and other view ids leave score unchanged.
        switch (view.getId()) {

            case R.id.star1:
                score = StarRatingUtils.setStars(llStar, 2.0F);
                break;
            case R.id.star2:
                score = StarRatingUtils.setStars(llStar, 4.0F);
                break;
            case R.id.star3:
                score = StarRatingUtils.setStars(llStar, 6.0F);
                break;
            case R.id.star4:
                score = StarRatingUtils.setStars(llStar, 8.0F);
                break;
            case R.id.star5:
                score = StarRatingUtils.setStars(llStar, 10.0F);
                break;
        }
    }
}
