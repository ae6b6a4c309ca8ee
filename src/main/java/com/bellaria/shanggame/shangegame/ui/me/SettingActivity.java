/*
 * Runs a settings screen with two switches, an image cache size and clear button, logout, and an
 * update check. The switches start from UserUtils values, and each toggle writes its own key into
 * the preferences file named AppConstants.prefLoginKey. Clearing goes through clearImageMemory,
 * which passes cacheHandler to ClearCacheTask. Any message cacheHandler receives shows a toast and
 * rereads the cache size. The update check fetches the server version through ApiService and
 * compares it with the installed version code.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.AboutUsAndVersionCode;
import com.bellaria.shanggame.shangegame.utils.AppUpdateHelper;
import com.bellaria.shanggame.shangegame.utils.ClearCacheTask;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Map;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;
    @BindView(R.id.rlUpdate)
    RelativeLayout rlUpdate;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.fgBtn)
    SwitchButton fgBtn;
    @BindView(R.id.delBtn)
    SwitchButton delBtn;
    /**
     * These are read only in initView; the switch listeners write preferences directly and leave
     * these fields unchanged.
     */
    private boolean fgSwitchOn, delSwitchOn;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void initView() {
        fgSwitchOn = UserUtils.isFourGEnabled();
        delSwitchOn = UserUtils.isDeleteWhenInstall();
        fgBtn.setChecked(fgSwitchOn);
        delBtn.setChecked(delSwitchOn);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // UserUtils reads see the new value right away.
        fgBtn.setOnCheckedChangeListener((view, isChecked) -> {
            SharedPreferences fgSwitch = MyApp.getInstance().getSharedPreferences(AppConstants.prefLoginKey, MODE_PRIVATE);
            SharedPreferences.Editor fgSwitchEditor = fgSwitch.edit();
            fgSwitchEditor.putBoolean(AppConstants.prefFourGKey, isChecked);
            fgSwitchEditor.apply();
        });

        delBtn.setOnCheckedChangeListener((view, isChecked) -> {
            SharedPreferences delSwitch = MyApp.getInstance().getSharedPreferences(AppConstants.prefLoginKey, MODE_PRIVATE);
            SharedPreferences.Editor delSwitchEditor = delSwitch.edit();
            delSwitchEditor.putBoolean(AppConstants.deleteWhenInstallKey, isChecked);
            delSwitchEditor.apply();
        });
        tvTitle.setText("设置");
        String cache = ImageLoader.getCacheSize(this);
        tvCache.setText(cache);
        tvExit.setOnClickListener(v -> {
            // The uid is read before clearLoginInfo so the LoginOut event carries the user who is
            // leaving.
            String uid = UserUtils.getUid();
            EventBus.getDefault().post(new Event.LoginOut(uid));
            UserUtils.clearLoginInfo();
            SettingActivity.this.finish();
        });
        rlClear.setOnClickListener(v -> {
            // When the shown size text begins with "0.0", the tap does nothing.
            if (tvCache.getText().toString().startsWith("0.0")) {
                return;
            }

            clearImageMemory(MyApp.getInstance(), cacheHandler);
        });
        rlUpdate.setOnClickListener(v -> {
            final int versionCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
            Map<String, String> param = NetDefaultParam.getDefaultParam();
            // bindToLife ties the request to this activity's lifecycle. The error callback is
            // empty, so a failed request shows nothing.
            RetrofitManager.create(ApiService.class).getAppVersion(param)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(bindToLife())
                    .subscribe((o) -> {
                        BaseResult<AboutUsAndVersionCode> result = (BaseResult<AboutUsAndVersionCode>) o;
                        final AboutUsAndVersionCode model = result.getData();

                        // Only a strictly higher server version can open the dialog; for example,
                        // server 11 against installed 11 shows the "当前已是最新版" toast.
                        if (model.getVersion() > versionCode) {
                            String packageName = mContext.getLocalClassName();
                            // The name compared is the package name, a dot, and the class name
                            // relative to that package.
                            String topActivity = mContext.getPackageName() + "." + packageName;
                            final boolean isTop = AppUpdateHelper.isTopActivity(mContext, topActivity);
                            if (isTop) {
                                AppUpdateHelper.showUpdateDialog(SettingActivity.this, model.getApp_download(), 0, model.getApp_update_content());
                            } else {
                                com.blankj.utilcode.util.ToastUtils.showShort("当前已是最新版");
                            }
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort("当前已是最新版");
                        }
                    }, err -> {

                    });

        });
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_setting;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // No presenter is used here, so mPresenter stays null for this activity.
        return null;
    }

    /**
     * Created on the main thread, so handleMessage runs there and may update tvCache.
     */
    public Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            com.blankj.utilcode.util.ToastUtils.showShort("清理缓存成功");
            String cache = ImageLoader.getCacheSize(SettingActivity.this);
            tvCache.setText(cache);
        }
    };

    /**
     * 清除图片所有缓存
     */
    public static void clearImageMemory(Context context, Handler handler) {
        try {
            // Glide's clearMemory must run on the main thread, so from any other thread this step
            // is skipped.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Glide's clearDiskCache must not run on the main thread. From the main thread it is
            // moved to a new ClearCacheTask thread that receives the handler; from another thread
            // it runs directly, and the handler is not used. Each step catches its own exception,
            // so a failing memory clear still lets the disk clear run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new ClearCacheTask(context, handler)).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String path_without_SD = context.getCacheDir() + "/image_manager_disk_cache";

        StringBuilder mInternalPath = new StringBuilder();

        String str = context.getExternalCacheDir()
                + "image_manager_disk_cache";
        mInternalPath.append(str);
        File appCacheDir = new File(path_without_SD);
    }
}
