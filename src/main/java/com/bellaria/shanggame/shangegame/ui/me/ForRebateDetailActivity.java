/*
 * Runs one rebate-request screen in four modes, chosen by which Intent extra launched it: a new
 * request from an installed game ("data"), a new request from a game detail page
 * ("formGameDetal"), an edited resubmission of a past request ("reDisplay"), or a read-only view
 * of a past request ("history"). initView reads the extras and picks the mode. fillInfo wires the
 * date picker and the submit button for the editable modes. The RebatePresenter answers through
 * the RebateView callbacks: showRebateDetail fills the form, onRebateSubmitted closes the screen
 * and showRebateRule shows the rules dialog.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.RebateRuleBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateDetailHistoryBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateFromGameDetail;
import com.bellaria.shanggame.shangegame.net.bean.RebateHistoryBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateInstallBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailDialog;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Calendar;

/**
 * 申请返利
 */
public class ForRebateDetailActivity extends BaseActivity implements RebateContract.RebateView {

    @BindView(R.id.edtMoney)
    EditText edtMoney;
    @BindView(R.id.edtService)
    EditText edtService;
    @BindView(R.id.edtRole)
    EditText edRole;
    @BindView(R.id.dateRoot)
    RelativeLayout dateRoot;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlTip)
    RelativeLayout rlTip;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.edtRoleId)
    EditText edtRoleId;
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.et_other)
    EditText etRemark;
    @BindView(R.id.rlRefuse)
    RelativeLayout rlRefuse;
    @BindView(R.id.tvReSubmit)
    TextView tvReSumit;
    @BindView(R.id.rlPass)
    RelativeLayout rlPass;
    @BindView(R.id.tvShenHe)
    TextView tvShenHe;

    /**
     * Date shown by the picker, seeded with today in initView and replaced on each pick; month is
     * zero-based as in Calendar.
     */
    int year;
    int month;
    int day;
    /**
     * At most one of the launch beans is expected from the Intent; later code tests them in the
     * same order to tell which mode is active.
     */
    private RebateInstallBean installBean;
    private RebateHistoryBean historyBean;
    /**
     * Set from the "reDisplay" extra, and overwritten by showRebateDetail with whatever detail the
     * presenter loads.
     */
    RebateDetailHistoryBean detailHistoryBean;
    private RebateFromGameDetail fromGameDetail;

    /**
     * Each start method puts its bean under its own extra key, and initView reads that key back,
     * so the two spellings must stay identical.
     */
    public static void startWithInstall(Activity context, RebateInstallBean installBean) {

        Intent intent = new Intent(context, ForRebateDetailActivity.class);
        intent.putExtra("data", installBean);
        context.startActivity(intent);

    }

    public static void startWithHistory(Activity context, RebateHistoryBean historyBean) {

        Intent intent = new Intent(context, ForRebateDetailActivity.class);
        intent.putExtra("history", historyBean);
        context.startActivity(intent);
    }

    /**
     * Users who are not logged in go to the login screen instead, and this screen is not opened.
     */
    public static void startWithGameDetail(Activity context, RebateFromGameDetail rebateFromGameDetail) {

        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, ForRebateDetailActivity.class);
            intent.putExtra("formGameDetal", rebateFromGameDetail);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }

    }

    /**
     * Takes a plain Context, so the resubmit handler can call it with this activity.
     */
    public static void startWithDisplay(Context context, RebateDetailHistoryBean detailHistoryBean) {

        Intent intent = new Intent(context, ForRebateDetailActivity.class);
        intent.putExtra("reDisplay", detailHistoryBean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        tvTitle.setText("申请返利");

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The "history" extra is read only in the fallback branch below, so a launch that also set
        // one of these keys would never reach history mode.
        installBean = (RebateInstallBean) getIntent().getSerializableExtra("data");
        detailHistoryBean = (RebateDetailHistoryBean) getIntent().getSerializableExtra("reDisplay");
        fromGameDetail = (RebateFromGameDetail) getIntent().getSerializableExtra("formGameDetal");

        // Priority is install, then resubmission, then game detail, then history, and onRule
        // repeats this order when it picks a game id.
        if (installBean != null) {
            fillInfo();
        } else if (detailHistoryBean != null) {
            fillInfo();
            // Prefills every field from the earlier request so the user edits it rather than
            // starting empty.
            showRebateDetail(detailHistoryBean);
        } else if (fromGameDetail != null) {
            fillInfo();
        } else {

            //从返利记录进来查看的返利记录明细
            historyBean = (RebateHistoryBean) getIntent().getSerializableExtra("history");
            tvSubmit.setVisibility(View.GONE);

            // "1" shows the under-review label, "2" the passed panel, and "3" the rejection panel
            // with a resubmit button. Any other value changes none of the three views.
            String status = historyBean.getStatus();//1审核中,2返利成功,3返利失败
            if (status.equals("1")) {
                tvShenHe.setVisibility(View.VISIBLE);
                rlPass.setVisibility(View.GONE);
                rlRefuse.setVisibility(View.GONE);
            } else if (status.equals("2")) {
                rlPass.setVisibility(View.VISIBLE);
                rlRefuse.setVisibility(View.GONE);
                tvShenHe.setVisibility(View.GONE);
            } else if (status.equals("3")) {
                rlRefuse.setVisibility(View.VISIBLE);
                rlPass.setVisibility(View.GONE);
                tvShenHe.setVisibility(View.GONE);
                // Reopens this screen in resubmission mode with the detail that showRebateDetail
                // stored, then closes the read-only copy.
                tvReSumit.setOnClickListener(view -> {
                    startWithDisplay(this, detailHistoryBean);
                    finish();
                });
            }

            // Only these four inputs are locked; the remark field and the date row are not
            // disabled here.
            edtRoleId.setEnabled(false);
            edtService.setEnabled(false);
            edRole.setEnabled(false);
            edtMoney.setEnabled(false);

            //加载数据
            ((RebatePresenter) mPresenter).getRebateDetail(historyBean.getId());

        }
    }

    //填充账号与游戏信息,设置日期选择和提交
    private void fillInfo() {

        // The tip row is hidden in all three editable modes.
        rlTip.setVisibility(View.GONE);

        // In resubmission mode, neither branch runs; the account and game name come from
        // showRebateDetail instead.
        if (installBean != null) {
            tvAccount.setText(UserUtils.getAccount());
            tvGameName.setText(installBean.getRelation_game_name());
        } else if (fromGameDetail != null) {
            tvAccount.setText(UserUtils.getAccount());
            tvGameName.setText(fromGameDetail.gameName);
        }

        // Each tap builds a new dialog that opens at the last chosen date, not at today.
        dateRoot.setOnClickListener(view -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(ForRebateDetailActivity.this,
                    R.style.MyDatePickerDialogTheme, (datePicker, selectedYear, selectedMonth, selectedDay) -> {
                        year = selectedYear;
                        month = selectedMonth;
                        day = selectedDay;
                        // The picker month is zero-based, so picking the 9th of January gives
                        // month 0 and the text "-1-9" after the year.
                        tvDate.setText(year + "-" + (month + 1) + "-" + day);
                    }, year, month, day);
            datePickerDialog.show();
        });

        // The date is sent as the text shown in tvDate, so a date that was never picked sends
        // whatever text the layout or showRebateDetail put there.
        tvSubmit.setOnClickListener(view -> {
            // New requests pass "" as the seventh argument, while a resubmission passes the
            // earlier request's id. The remark is the only field sent untrimmed.
            if (installBean != null) {
                ((RebatePresenter) mPresenter).submitRebate(installBean.getId(),
                        edtService.getText().toString().trim(),
                        edRole.getText().toString().trim(),
                        edtRoleId.getText().toString().trim(),
                        edtMoney.getText().toString().trim(),
                        tvDate.getText().toString().trim(), "",
                        etRemark.getText().toString());
            } else if (fromGameDetail != null) {
                ((RebatePresenter) mPresenter).submitRebate(fromGameDetail.gameId,
                        edtService.getText().toString().trim(),
                        edRole.getText().toString().trim(),
                        edtRoleId.getText().toString().trim(),
                        edtMoney.getText().toString().trim(),
                        tvDate.getText().toString().trim(), "",
                        etRemark.getText().toString());
            } else {
                ((RebatePresenter) mPresenter).submitRebate(detailHistoryBean.getGame_id(),
                        edtService.getText().toString().trim(),
                        edRole.getText().toString().trim(),
                        edtRoleId.getText().toString().trim(),
                        edtMoney.getText().toString().trim(),
                        tvDate.getText().toString().trim(),
                        detailHistoryBean.getId(),
                        etRemark.getText().toString());
            }
        });
    }

    @OnClick({R.id.go_rule})
    protected void onRule(View view) {
        // Install mode sends the install bean's own id as the game id. The other modes use their
        // bean's game id field.
        String game_id = "";
        if (installBean != null) {
            game_id = installBean.getId();
        } else if (detailHistoryBean != null) {
            game_id = detailHistoryBean.getGame_id();
        } else if (fromGameDetail != null) {
            game_id = fromGameDetail.gameId;
        } else {
            game_id = historyBean.getGame_id();
        }
        ((RebatePresenter) mPresenter).getRebateRule(game_id);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // Every method in this class casts mPresenter to RebatePresenter, which holds only because
        // this factory returns one.
        return new RebatePresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_rebate_detail;
    }

    @Override
    public void onRebateSubmitted() {
        com.blankj.utilcode.util.ToastUtils.showShort("提交成功");
        finish();
    }

    @Override
    public void showRebateDetail(RebateDetailHistoryBean detailBean) {

        // Kept so the resubmit button in history mode can reopen the form with this data.
        this.detailHistoryBean = detailBean;

        // The reject reason text is set in every mode, but it is only seen when the rejection
        // panel is visible.
        tvRefuse.setText("被拒绝原因:" + detailBean.getReject_reason());

        edRole.setText(detailBean.getGame_role_name());
        edtRoleId.setText(detailBean.getGame_role_id());
        edtService.setText(detailBean.getGame_area());
        edtMoney.setText(detailBean.getPay_money());
        tvGameName.setText(detailBean.getGame_name());
        // The account line shows the players_id from the loaded detail, not
        // UserUtils.getAccount().
        tvAccount.setText(detailBean.getPlayers_id());
        tvDate.setText(detailBean.getPay_time());
        etRemark.setText(detailBean.getRemark());
    }

    @Override
    public void showRebateRule(RebateRuleBean bean) {
        // Shows the rule text from bean.rebate_dec in a GameDetailDialog.
        GameDetailDialog dialog = new GameDetailDialog(this,
                4, bean.rebate_dec, "", "", null);
        dialog.show();
    }
}
