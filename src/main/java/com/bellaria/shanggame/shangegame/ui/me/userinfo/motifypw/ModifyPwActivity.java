/*
 * Screen for changing the password with a verification code. Tapping the code button asks the
 * presenter to send a code, and a 200 result in onCodeSent starts a 60-second countdown that
 * disables the button until it ends. Commit checks that the two new passwords match before passing
 * the code and both passwords to the presenter's modifyPw. The presenter's callbacks close the
 * screen on success, open login when required, or toast the message.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;

public class ModifyPwActivity extends BaseActivity implements ModifyPasswordContract.View2{
    @BindView(R.id.code_input)
    EditText etCode;
    @BindView(R.id.input_new_pw)
    EditText etNewPW;
    @BindView(R.id.input_re_pw)
    EditText etReNewPw;
    @BindView(R.id.commit_modify_pw)
    TextView tvCommit;
    @BindView(R.id.get_code)
    TextView tvGetCode;

    private String passwordPattern= "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    /**
     * The timer exists only after a successful code request and is cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    public static final void start(Context context){
        Intent intent=new Intent();
        intent.setClass(context,ModifyPwActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.user_modify_pw_back)
    protected void onBack(View view){
        finish();
    }

    @OnClick(R.id.commit_modify_pw)
    protected void onCommit(View view){
        // All three inputs are trimmed before comparing and sending.
        String code=etCode.getText().toString().trim();
        String newPw=etNewPW.getText().toString().trim();
        String reNewPw=etReNewPw.getText().toString().trim();
        // The passwords are compared after trimming, so "abc123 " and "abc123" match. A mismatch
        // focuses the repeat field and sends nothing.
        if (!newPw.equals(reNewPw)){
            ToastUtils.showShort("两次输入的密码不一致");
            etReNewPw.requestFocus();
            return;
        }
        ((ModifyPasswordPresenter)mPresenter).modifyPw(code,newPw,reNewPw);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers screens where no code was ever sent successfully.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onSuccess(String msg) {
        ToastUtils.showShort(msg);
        finish();
    }

    @Override
    public final void onNeedLogin(String msg) {
        ToastUtils.showShort(msg);
        // Login is opened without finishing this screen, so pressing back from login returns here.
        LoginActivity.start(mContext);
    }

    @Override
    public final void onCodeSent(int code, String msg) {
        // Only 200 starts the countdown. Any other code toasts the message and leaves the button
        // enabled for another try.
        if (code == 200) {
            // The timer runs for 60000 ms and ticks every 1000 ms. Each new successful send
            // assigns a new timer to countDownTimer, so onDestroy cancels only the latest one.
            countDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // tvGetCode becomes null once the binding's unbind clears it. The guard keeps
                    // a late tick from touching it.
                    if (tvGetCode == null){
                        return;
                    }
                    tvGetCode.setEnabled(false);
                    // The remaining time is shown in whole seconds by integer division, so 42500
                    // ms displays "42s".
                    tvGetCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    if (tvGetCode == null){
                        return;
                    }
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                }
            }.start();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void initView() {
        // This listener is set directly rather than through the binding, so it is not debounced.
        // Each tap calls sendCode until a countdown disables the button.
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ModifyPasswordPresenter)mPresenter).sendCode();
            }
        });
        //设置edittext监听
        etNewPW.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String code=etCode.getText().toString().trim();
                String newPw=etNewPW.getText().toString().trim();
                String reNewPW=etReNewPw.getText().toString().trim();
                // The button is selected and clickable only when the code and both passwords are
                // non-empty. The code field has no watcher, so typing the code last does not
                // update the button until a password field changes.
                if(TextUtils.isEmpty(code)||TextUtils.isEmpty(newPw)||TextUtils.isEmpty(reNewPW)){
                    tvCommit.setSelected(false);
                    tvCommit.setClickable(false);
                }else{
                    tvCommit.setSelected(true);
                    tvCommit.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //设置edittext监听
        etReNewPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String code=etCode.getText().toString().trim();
                String newPw=etNewPW.getText().toString().trim();
                String reNewPW=etReNewPw.getText().toString().trim();
                // Same rule as the new-password watcher, so edits to either password field give
                // the button the same state.
                if(TextUtils.isEmpty(code)||TextUtils.isEmpty(newPw)||TextUtils.isEmpty(reNewPW)){
                    tvCommit.setSelected(false);
                    tvCommit.setClickable(false);
                }else{
                    tvCommit.setSelected(true);
                    tvCommit.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // The presenter is created as ModifyPasswordPresenter, which onCommit and the code button
        // rely on when they cast mPresenter.
        return new ModifyPasswordPresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_modify_pw;
    }
}
