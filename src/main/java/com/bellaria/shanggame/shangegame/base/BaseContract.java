package com.bellaria.shanggame.shangegame.base;

import android.support.annotation.Nullable;

import com.bellaria.shanggame.shangegame.bean.LoginOut;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 基类约束
 */

public interface BaseContract {

   /**
    * 基view的接口
    */
   interface BaseView {



      /**
       * 显示圈圈
       */
      void showLoading();

      /**
       * 隐藏圈圈
       */
      void hideLoading();

      /**
       * 请求成功
       *
       * @param msg 提示语
       */
      void showSuccess(@Nullable String msg);

      /**
       * 请求失败
       *
       * @param msg 提示语
       */
      void showFailed(@Nullable String msg);
      /**
       * 支持绑定到Rx2生命周期
       */
      <T> LifecycleTransformer<T> bindToLife();

      /**
       * 重试
       */
      void onRetry();
      /**
       *  无网络
       */
      void showNoNet();


      /**
       * 显示次级圈圈
       */
      void showSubLoading();

      /**
       * 隐藏次级圈圈
       */
      void hideSubLoading();

      /**
       *
       * 跳转登录页面

       */
      void toBaseLogin(LoginOut loginOut);



   }
   /**
    * 基Presenter的接口
    */
   interface BasePresenter<T extends BaseView> {

      /**
       * 绑定View
       *
       * @param view view
       */
      void attachView(T view);

      /**
       * 解除绑定View
       */
      void detachView();

   }


}
