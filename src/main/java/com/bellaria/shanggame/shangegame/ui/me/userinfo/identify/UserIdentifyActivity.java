/*
 * Real-name verification screen with two modes, chosen by the extras that start passes in. If both
 * an ID number and a name arrive, it shows them read-only, with the middle of the ID masked and
 * the keyboard hidden. Otherwise it shows an input form with the keyboard up, and watchers on both
 * fields mark the commit button selected and clickable once each field has text and the ID is at
 * least 15 characters long. Commit sends the trimmed inputs to IdentifyPresenter, and
 * onCommitSuccess toasts the result and closes the screen.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.identify;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;

public class UserIdentifyActivity extends BaseActivity implements IdentifyContract.View {
    /**
     * Both fields are filled from the launch intent in initView and decide which layout section is
     * shown.
     */
    private String idCard;
    private String realName;
    @BindView(R.id.input_real_name)
    EditText etName;
    @BindView(R.id.input_real_id)
    EditText etID;
    @BindView(R.id.has_identify)
    ConstraintLayout hasILL;
    @BindView(R.id.no_identify)
    ConstraintLayout noILL;
    @BindView(R.id.has_register_name)
    TextView tvName;
    @BindView(R.id.has_register_num)
    TextView tvNum;
    @BindView(R.id.commit_identify)
    TextView tvCommit;

    /**
     * 传参
     * @param context
     * @param idCard 用户身份证
     * @param realName 用户姓名
     */
    public static final void start(Context context,String idCard,String realName){
        // The extras are keyed id_card and real_name, the same keys initView reads back.
        Intent intent=new Intent();
        intent.setClass(context,UserIdentifyActivity.class);
        intent.putExtra("id_card",idCard);
        intent.putExtra("real_name",realName);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.user_identify_back)
    protected void onBack(View view){
        finish();
    }

    /**
     * 提交认证信息
     */
    @OnClick(R.id.commit_identify)
    protected void onCommit(View view){
        // Both inputs are trimmed and passed name first, then ID, to match commitIdentify's
        // parameter order.
        String id = etID.getText().toString().trim();
        ((IdentifyPresenter)mPresenter).commitIdentify(etName.getText().toString().trim(),id);
    }

    @Override
    public final void onCommitSuccess(String msg) {
        // Success toasts the server message and closes the screen. Failures are toasted by the
        // presenter and keep the form open.
        ToastUtils.showShort(msg);
        finish();
    }

    @Override
    public void initView() {
        idCard=getIntent().getStringExtra("id_card");
        realName=getIntent().getStringExtra("real_name");
        // Both values must be non-empty to count as already verified. A null or empty value in
        // either one shows the input form instead.
        if(!TextUtils.isEmpty(idCard)&&!TextUtils.isEmpty(realName)){
            // The verified section has no inputs, so the keyboard is kept hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            hasILL.setVisibility(View.VISIBLE);
            noILL.setVisibility(View.GONE);
            //遮挡身份证号的部分数字
            String num=idCard.substring(0,idCard.length()-8)+"****"+idCard.substring(idCard.length()-4,idCard.length());
            // num keeps everything before the last eight characters, then four asterisks, then the
            // last four. An 18-character ID shows characters 1–10, ****, 15–18. A 15-character ID
            // shows 1–7, ****, 12–15.
            tvName.setText(realName);
            tvNum.setText(num);
        }else{
            // The input form needs typing, so the keyboard is asked to show on entry.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            hasILL.setVisibility(View.GONE);
            noILL.setVisibility(View.VISIBLE);
        }

        //设置edittext监听
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The state is recomputed from both fields on every change, so it does not matter
                // which field the user fills first.
                String name=etName.getText().toString().trim();
                String id=etID.getText().toString().trim();
                // The 15-character minimum is measured on the untrimmed ID text, while the
                // emptiness checks use trimmed text. For example, 14 digits plus a trailing space
                // passes the length test.
                if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(id)&&etID.getText().toString().length()>=15){
                    tvCommit.setClickable(true);
                    tvCommit.setSelected(true);
                }else{
                    tvCommit.setClickable(false);
                    tvCommit.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //设置edittext监听
        etID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String name=etName.getText().toString().trim();
                String id=etID.getText().toString().trim();
                // Same rule as the name watcher, so a change in either field gives the button the
                // same state.
                if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(id)&&etID.getText().toString().length()>=15){
                    tvCommit.setClickable(true);
                    tvCommit.setSelected(true);
                }else{
                    tvCommit.setClickable(false);
                    tvCommit.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // The presenter is created as IdentifyPresenter, which onCommit relies on when it casts
        // mPresenter.
        return new IdentifyPresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_user_identify;
    }
}
