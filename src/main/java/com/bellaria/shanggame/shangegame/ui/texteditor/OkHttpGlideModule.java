package com.bellaria.shanggame.shangegame.ui.texteditor;

import android.content.Context;

import com.bumptech.glide.b.c.g;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j;

import java.io.InputStream;

/**
 * 功能描述：使用okhttp作为加载网络数据的Glide模块
 */

public final class OkHttpGlideModule extends com.bumptech.glide.c.a {
    @Override
    public final void a(Context context, e_2 glide, j registry) {
        super.a(context, glide, registry);
        // Registers the OkHttp loader for g-to-InputStream loads, taking over network fetching
        // from the default loader; super runs first so its setup is not skipped.
        registry.b(g.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c.a(cc.shinichi.library.b.b.a.c.a()));
    }
}
