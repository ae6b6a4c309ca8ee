package com.bellaria.shanggame.shangegame.ui.texteditor;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

/**
 * 功能描述：使用okhttp作为加载网络数据的Glide模块
 */

@GlideModule
public final class OkHttpGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // Registers the OkHttp loader for GlideUrl-to-InputStream loads, taking over network fetching
        // from the default loader; super runs first so its setup is not skipped.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(cc.shinichi.library.glide.sunfusheng.progress.ProgressManager.getOkHttpClient()));
    }
}
