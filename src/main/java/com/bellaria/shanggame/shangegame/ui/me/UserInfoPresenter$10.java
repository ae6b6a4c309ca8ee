package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

/**
 * On code 200 the response data is serialized with Gson and saved as the stored user data.
 */
final class UserInfoPresenter$10 implements Consumer {
   final UserInfoPresenter presenter;

   UserInfoPresenter$10(UserInfoPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object response) {
      BaseResult result = (BaseResult)response;
      if (result.getCode() == 200) {
         UserUtils.saveUserData((new com.google.gson.Gson()).toJson(result.getData()));
      }

   }
}
