package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.BrowseBean;

import java.util.List;

/**
 * Contract for the browse-history screen.
 */
public interface BrowseContract {
interface BrowseView extends BaseContract.BaseView {
  /**
   * type is 1 to replace the list or 3 to append it; 2 or 4, with a null list, for a failed
   * refresh or next page.
   */
  void showBrowseHistory(List<BrowseBean> list, int type);
}

interface BrowsePresenterContract extends BaseContract.BasePresenter<BrowseView>{}
}
