/*
 * Makes a Glide request manager hand out GlideRequestBuilder instances. The overridden as()
 * constructs every builder with this manager's Glide instance and context. asBitmap, asGif and
 * load(Uri) call the superclass and cast the result back, which works because those superclass
 * methods build their builders through as(). setRequestOptions makes sure the manager's default
 * options are stored as GlideRequestOptions.
 */
package com.bellaria.shanggame.shangegame.ui.texteditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide,
                               Lifecycle lifecycle,
                               com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
                               Context context) {

        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<Bitmap> asBitmap() {
        // Cast holds because the superclass asBitmap builds its request through the overridden
        // as().
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        // The superclass builds this as a Drawable request, so the cast uses Drawable as the type.
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    // Plain options are wrapped in GlideRequestOptions before they are applied.
    @Override
    public final void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            // Already the subclass: stored as given, without copying.
            super.setRequestOptions(requestOptions);
        } else {
            // Plain options are copied field by field into a fresh GlideRequestOptions through
            // apply.
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Uri uri) {
        // Base-type Uri loads are routed to loadUri, so both entry points give the same builder.
        return loadUri(uri);
    }

    @NonNull
    @CheckResult
    public final GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>)super.asGif();
    }

    // Every request of this manager is built as a GlideRequestBuilder.
    @CheckResult
    @Override
    public final RequestBuilder as(Class resourceClass) {
        // Raw types let any resource class through; the transcode type comes only from the
        // argument.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }
}
