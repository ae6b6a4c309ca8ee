package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.CollectGameBean;

import java.util.List;

/**
 * Contract for the collected and played game lists; both share one bean type.
 */
public final class CollectGameContract {
   interface Presenter extends BaseContract.BasePresenter<View2> {
   }

   interface View2 extends BaseContract.BaseView {
      /**
       * type is 1 after a refresh and 3 otherwise, 2 and 4 when they fail, as with the other list
       * screens.
       */
      void showCollectGames(List<CollectGameBean> games, int type);

      void showPlayedGames(List<CollectGameBean> games, int type);
   }
}
