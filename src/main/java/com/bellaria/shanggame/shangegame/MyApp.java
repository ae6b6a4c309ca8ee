/*
 * Initialises the shared libraries once at process start and keeps two lists of open activities:
 * every screen, and a separate set of login-flow screens that are closed together. getInstance
 * returns the object set in onCreate, so it is null before the Application has started. The two
 * nested consumers take the result and the error of the splash-banner request; the result one
 * writes the list into the shared splashBanners field for later readers.
 */
package com.bellaria.shanggame.shangegame;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.SplashBannerBean;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application: initialises the libraries and keeps the open screens.
 */
public class MyApp extends Application {

    private static MyApp instance;

    /** 所有打开的页面 (BaseActivity.onCreate/onDestroy) */
    private final List<Activity> activities = new ArrayList<>();
    /** 登录流程的页面, 登录或绑定完成后一起关闭 */
    private final List<Activity> loginActivities = new ArrayList<>();
    /** 启动页图片 (SplashBannersResult) */
    public List<SplashBannerBean> splashBanners;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before any activity exists, so later library calls already have the application
        // context.
        Utils.init(this);
        // 友盟推送: BaseActivity starts PushAgent with this context
        anet.channel.util.Utils.context = this;
        OkGo.getInstance().init(this);
        // getExternalFilesDir returns null when shared storage is unavailable; then no download
        // folder is set here.
        File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir != null) {
            OkDownload.getInstance().setFolder(downloadDir.getPath());
        }
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    public void addActivity(Activity activity) {
        loginActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        loginActivities.remove(activity);
    }

    /**
     * 关闭登录流程的页面
     */
    public void finishAllActivities() {
        // A copy is iterated so that addActivity or removeActivity calls made while screens finish
        // cannot break the loop; isFinishing skips screens already closing.
        for (Activity activity : new ArrayList<>(loginActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here, so the entries go even if a screen never calls removeActivity.
        loginActivities.clear();
    }

    /**
     * 退出应用: 关闭所有页面
     */
    public void exitApp() {
        finishAllActivities();
        // activities is not cleared here; its entries leave only through unregisterActivity.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Keeps the splash images the server sends (code 200).
     */
    public static final class SplashBannersResult implements Consumer<BaseResult<List<SplashBannerBean>>> {
        final MyApp app;

        public SplashBannersResult(MyApp app) {
            this.app = app;
        }

        @Override
        public final void accept(BaseResult<List<SplashBannerBean>> result) {
            // Any other code leaves splashBanners as it was, which may still be null.
            if (result.getCode() == 200) {
                app.splashBanners = result.getData();
            }
        }
    }

    /**
     * A failed splash request leaves the start without a splash image.
     */
    public static final class SplashBannersError implements Consumer<Throwable> {
        final MyApp app;

        public SplashBannersError(MyApp app) {
            this.app = app;
        }

        @Override
        public final void accept(Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
