package com.bellaria.shanggame.shangegame.ui.login;

/**
 * Why a phone is being bound or verified; passed as the "type" extra of the phone screens.
 */
public final class LoginType {

    /**
     * Binding a phone to the account that is logged in (BindPhoneActivity's bind branch).
     */
    public static final int TYPE_LOGIN = 1;

    /**
     * Binding a phone after a third-party registration (LoginActivity, then BindPhoneActivity).
     */
    public static final int TYPE_THIRD_REGISTER = 2;

    /**
     * Resetting a forgotten password (ForgetPasswordActivity, then PhoneVerifyCodeActivity).
     */
    public static final int TYPE_RESET = 3;

    /**
     * Logging in with an SMS code (PhoneLoginActivity, then PhoneVerifyCodeActivity).
     */
    public static final int TYPE_PHONE_LOGIN = 4;

    /**
     * New values must not be 9 or 10, because PhoneVerifyCodeActivity already reads those as
     * registration and third-party login.
     */
    private LoginType() {
    }
}
