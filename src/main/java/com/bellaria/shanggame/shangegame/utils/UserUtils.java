/*
 * Keeps the signed-in user's fields, the guide flag and two settings switches in one private
 * SharedPreferences file, with small helpers that open the file on every call. String reads
 * default to an empty string, so callers never get null from them, and login state depends only on
 * whether the token is non-empty. Many public methods are aliases that return the same stored
 * value; the account, for example, is also returned as alias, uid and user id. Writes use apply,
 * so the in-memory value changes at once and the disk write follows later.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.MyApp;

/**
 * 本地保存的用户信息和设置开关，都在 AppConstants.prefLoginKey 这个 SharedPreferences 文件里。
 * 设置页的两个开关由 SettingActivity 直接写入 prefFourGKey / deleteWhenInstallKey，这里按同样的键读回。
 */
public class UserUtils {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_HEAD_IMG = "head_img";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_SHOW_GUIDE = "show_guide";

    /**
     * Android caches SharedPreferences per file name within a process, so opening the file on each
     * call returns the same instance instead of reading the file again.
     */
    private static SharedPreferences sp() {
        return MyApp.getInstance().getSharedPreferences(AppConstants.prefLoginKey, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A missing key reads as an empty string; getToken() before any login returns "", so
        // isLogin() is false.
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // A null value removes the key, so it then reads back as "".
        sp().edit().putString(key, value).apply();
    }

    // ---------------- 登录状态 ----------------

    public static String getToken() {
        return get(KEY_TOKEN);
    }

    public static void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    /**
     * 有 token 即为已登录
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * 清除登录用户的信息（token、账号、密码、昵称、头像、手机号、用户数据）。
     * 上次的登录方式、引导页标记和设置开关保留。
     */
    public static void clearUser() {
        // One editor applies all the removals together; any key not listed here, such as
        // login_type or show_guide, survives a logout.
        sp().edit()
                .remove(KEY_TOKEN)
                .remove(KEY_ACCOUNT)
                .remove(KEY_PASSWORD)
                .remove(KEY_NICKNAME)
                .remove(KEY_HEAD_IMG)
                .remove(KEY_PHONE)
                .remove(KEY_USER_DATA)
                .apply();
    }

    /**
     * 设置页退出登录
     */
    public static void clearLoginInfo() {
        clearUser();
    }

    /**
     * token 失效时退出登录
     */
    public static void logout() {
        clearUser();
    }

    // ---------------- 用户信息 ----------------

    public static String getAccount() {
        return get(KEY_ACCOUNT);
    }

    public static void setAccount(String account) {
        put(KEY_ACCOUNT, account);
    }

    public static String getPassword() {
        return get(KEY_PASSWORD);
    }

    /**
     * 推送别名就是账号
     */
    public static String getAlias() {
        return getAccount();
    }

    public static String getUid() {
        // Uid and user id are the account string, so they are "" whenever no account has been
        // saved.
        return getAccount();
    }

    public static String getUserId() {
        return getAccount();
    }

    public static String getNickname() {
        return get(KEY_NICKNAME);
    }

    public static void setNickname(String nickname) {
        put(KEY_NICKNAME, nickname);
    }

    public static void setHeadImg(String headImg) {
        put(KEY_HEAD_IMG, headImg);
    }

    public static String getAvatar() {
        return get(KEY_HEAD_IMG);
    }

    public static String getLogoUrl() {
        return getAvatar();
    }

    public static void setPhone(String phone) {
        put(KEY_PHONE, phone);
    }

    /**
     * 上次的登录方式："0" 账号密码，"3" 微信，"4" QQ，"6" 微博；没有时为 ""
     */
    public static String getLoginType() {
        return get(KEY_LOGIN_TYPE);
    }

    public static void setLoginType(String loginType) {
        put(KEY_LOGIN_TYPE, loginType);
    }

    /**
     * 保存用户数据（JSON）
     */
    public static void saveUserData(String json) {
        put(KEY_USER_DATA, json);
    }

    public static String getUserData() {
        return get(KEY_USER_DATA);
    }

    // ---------------- 引导页 ----------------

    /**
     * 首次打开时显示引导页，显示后由 setShowGuide(false) 关掉
     */
    public static boolean isShowGuide() {
        // Defaults to true, so a fresh install shows the guide until false is stored; isFirstOpen
        // and shouldNotifyHomeLoaded read this same flag.
        return sp().getBoolean(KEY_SHOW_GUIDE, true);
    }

    public static void setShowGuide(Boolean showGuide) {
        // putBoolean takes a primitive, so the Boolean is unboxed and must not be null.
        sp().edit().putBoolean(KEY_SHOW_GUIDE, showGuide).apply();
    }

    public static boolean isFirstOpen() {
        return isShowGuide();
    }

    public static boolean shouldNotifyHomeLoaded() {
        return isShowGuide();
    }

    // ---------------- 设置开关（SettingActivity 写入） ----------------

    /**
     * 允许使用 4G 网络下载
     */
    public static boolean isFourGEnabled() {
        // Both switches default to false when the settings screen has never written them.
        return sp().getBoolean(AppConstants.prefFourGKey, false);
    }

    public static boolean isMobileNetworkAllowed() {
        return isFourGEnabled();
    }

    /**
     * 安装完成后删除安装包
     */
    public static boolean isDeleteWhenInstall() {
        return sp().getBoolean(AppConstants.deleteWhenInstallKey, false);
    }

    public static boolean isAutoDeleteApk() {
        return isDeleteWhenInstall();
    }
}
