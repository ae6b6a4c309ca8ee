/*
 * Shows five ways to earn H coins, each as a row whose name, rate and remark come from the
 * presenter's list, and sets what a tap on each row does. Four rows start MainActivity and post a
 * ToDiscoveryFregmentEvent with index 0 over EventBus, while the sign row hands the tap to
 * HbiDetailPresenter instead. The presenter answers through the View2 callbacks: showSignDialog
 * opens a SignFragmentDialog whose confirm goes back to toSign, and showSignSuccess marks the row,
 * closes that dialog after a second and broadcasts the new balance as an UpdateHBiEvent.
 * signDialog is kept between these callbacks so the success path can reach the dialog that was
 * opened.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.GetHBiBean;
import com.bellaria.shanggame.shangegame.bean.HBiDetailBean;
import com.bellaria.shanggame.shangegame.bean.SignListBean;
import com.bellaria.shanggame.shangegame.event.ToDiscoveryFregmentEvent;
import com.bellaria.shanggame.shangegame.event.UpdateHBiEvent;
import com.bellaria.shanggame.shangegame.ui.MainActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.widget.SignFragmentDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetHBiFragment extends BaseFragment implements HBiContract.View2 {

    @BindView(R.id.fatie_name) TextView tvFatie;
    @BindView(R.id.fatie_per_time) TextView tvFatieTer;
    @BindView(R.id.fatie_des) TextView tvFatieDes;
    @BindView(R.id.go_fatie) ConstraintLayout goFatie;
    @BindView(R.id.huitie_name) TextView tvHuitie;
    @BindView(R.id.huitie_per_time) TextView tvHuitiePer;
    @BindView(R.id.huitie_des) TextView tvHuitieDes;
    @BindView(R.id.go_huitie) ConstraintLayout goHuitie;
    @BindView(R.id.jiajing_name) TextView tvJiaJing;
    @BindView(R.id.jiajing_per_time) TextView tvJiaJingPer;
    @BindView(R.id.jiajing_des) TextView tvJiaJingDes;
    @BindView(R.id.go_jiajing) ConstraintLayout goJiaJing;
    @BindView(R.id.sign_name) TextView tvSign;
    @BindView(R.id.sign_per_time) TextView tvSignPer;
    @BindView(R.id.sign_des) TextView tvSignDes;
    @BindView(R.id.go_sign) ConstraintLayout goSign;
    @BindView(R.id.zan_name) TextView tvZan;
    @BindView(R.id.zan_per_time) TextView tvZanPer;
    @BindView(R.id.zan_des) TextView tvZanDes;
    @BindView(R.id.go_zan) ConstraintLayout goZan;

    /**
     * Holds the dialog opened by showSignDialog so that showSignSuccess can mark and dismiss it.
     * It is null until the first dialog is shown and is replaced on each later call.
     */
    private SignFragmentDialog signDialog;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.fragment_get_h_bi;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // MainActivity is started first and the event is posted right after it. All four go rows
        // post the same index 0.
        goFatie.setOnClickListener(v -> {
            MainActivity.start(mActivity);
            EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
        });

        goHuitie.setOnClickListener(v -> {
            MainActivity.start(mActivity);
            EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
        });

        goJiaJing.setOnClickListener(v -> {
            MainActivity.start(mActivity);
            EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
        });

        // This is the only row that does not start MainActivity. The sign flow stays on this
        // screen and is handed to the presenter through doSign.
        goSign.setOnClickListener(v -> {
            ((HbiDetailPresenter) mPresenter).doSign();
        });

        goZan.setOnClickListener(v -> {
            MainActivity.start(mActivity);
            EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
        });

        ((HbiDetailPresenter) mPresenter).showHBiList();
    }

    @Override
    public void showSignDialog(SignListBean signListBean) {
        // A new dialog is built on each call and gets its sign data before show. Its sign listener
        // sends the confirm back to the presenter's toSign.
        signDialog = new SignFragmentDialog();
        signDialog.signData = signListBean;
        signDialog.setOnSignListener(() -> ((HbiDetailPresenter) mPresenter).toSign());
        signDialog.show(getChildFragmentManager(), "");
    }

    @Override
    public void goToLogin() {
        LoginActivity.start(mActivity);
    }

    @Override
    public void showSignSuccess(String hBi) {
        // Selecting tvSign puts the sign row in its signed state straight away, before the dialog
        // closes.
        tvSign.setSelected(true);
        if (signDialog != null) {
            signDialog.markSigned();
        }
        // The one-second delay leaves the marked dialog on screen before it closes.
        // dismissAllowingStateLoss does not throw if the state was saved during the delay.
        // UpdateHBiEvent then carries the new balance string, which MyHBiActivity writes into its
        // header.
        new Handler().postDelayed(() -> {
            if (signDialog != null) {
                signDialog.dismissAllowingStateLoss();
            }
            EventBus.getDefault().post(new UpdateHBiEvent(hBi));
        }, 1000);
    }

    @Override
    public void showHBiList(int result, String msg, List<GetHBiBean> list) {
        // Only result 200 fills the rows, and any other result just toasts msg. On success the
        // list must hold at least five entries in the order of the fatie, huitie, jiajing, sign
        // and zan rows. get(0) to get(4) index it directly, so a shorter list throws
        // IndexOutOfBoundsException.
        if (result == 200) {
            GetHBiBean bean1 = list.get(0);
            tvFatie.setText(bean1.name);
            // desc is wrapped in full-width parentheses, so a desc of 5/day shows as （5/day）.
            tvFatieTer.setText("（" + bean1.desc + "）");
            tvFatieDes.setText(bean1.remark);

            GetHBiBean bean2 = list.get(1);
            tvHuitie.setText(bean2.name);
            tvHuitiePer.setText("（" + bean2.desc + "）");
            tvHuitieDes.setText(bean2.remark);

            GetHBiBean bean3 = list.get(2);
            tvJiaJing.setText(bean3.name);
            tvJiaJingPer.setText("（" + bean3.desc + "）");
            tvJiaJingDes.setText(bean3.remark);

            GetHBiBean bean4 = list.get(3);
            tvSign.setText(bean4.name);
            tvSignPer.setText("（" + bean4.desc + "）");
            tvSignDes.setText(bean4.remark);

            GetHBiBean bean5 = list.get(4);
            tvZan.setText(bean5.name);
            tvZanPer.setText("（" + bean5.desc + "）");
            tvZanDes.setText(bean5.remark);
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new HbiDetailPresenter();
    }

    @Override
    public void showDetailList(int result, String msg, List<HBiDetailBean> list, int size) {

    }
}
