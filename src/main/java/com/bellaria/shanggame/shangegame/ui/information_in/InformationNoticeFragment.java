/*
 * A fragment for the notice view contract that reuses the information-list layout and creates an
 * InformationNoticePresenter. Its initView is empty, so nothing is loaded or wired up here.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import android.os.Bundle;
import android.view.View;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;

public class InformationNoticeFragment extends BaseFragment implements NoticeViewContract {


    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_information_main;
    }

    @Override
    public void initView(View mView, Bundle savedInstanceState) {

    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new InformationNoticePresenter();
    }
}
