/*
 * A fragment implementing the information-list view that uses the same layout as
 * InformationMainFragment and creates an InformationListPresenter. Its initView and
 * showInformationList are empty, so nothing set up here starts a load or shows results.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import android.os.Bundle;
import android.view.View;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.InformationBean;

import java.util.List;

public class InformationActFragment extends BaseFragment implements InformationListContract.ViewContract {


    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_information_main;
    }

    @Override
    public void initView(View mView, Bundle savedInstanceState) {

    }

    @Override
    public final void showInformationList(List<InformationBean> beanList, int typeBottom) {

    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new InformationListPresenter();
    }
}
