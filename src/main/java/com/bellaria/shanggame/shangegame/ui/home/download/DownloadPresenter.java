package com.bellaria.shanggame.shangegame.ui.home.download;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

public final class DownloadPresenter extends BasePresenter<DownloadContract.View> implements DownloadContract.Presenter {

}
