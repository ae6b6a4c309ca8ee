package com.bellaria.shanggame.shangegame.ui.texteditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.e.g;
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.manager.h;

/**
 * Manager whose requests are all GlideRequestBuilder instances, so the casts in asBitmap, loadUri
 * and asGif hold.
 */
public final class GlideRequestManager extends l {
    public GlideRequestManager(e_2 glide,
                               h lifecycle,
                               com.bumptech.glide.manager.l treeNode,
                               Context context) {

        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.a();
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.a(uri);
    }

    // Plain options are wrapped in GlideRequestOptions before they are applied.
    @Override
    public final void a(@NonNull g requestOptions) {
        // Options that are already GlideRequestOptions pass through unchanged; anything else is
        // copied into one, so the request builders later find the type they check for.
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().b(requestOptions));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public final k a(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @NonNull
    @CheckResult
    public final GlideRequestBuilder<com.bumptech.glide.b.d.e.c> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.b.d.e.c>)super.b();
    }

    // Every request of this manager is built as a GlideRequestBuilder.
    @CheckResult
    @Override
    public final k a(Class resourceClass) {
        // Every base-class entry point that creates a request ends here, which is why the casting
        // methods above cannot fail.
        return new GlideRequestBuilder(a, this, resourceClass, b);
    }
}
