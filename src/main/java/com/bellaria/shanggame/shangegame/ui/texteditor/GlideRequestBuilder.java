package com.bellaria.shanggame.shangegame.ui.texteditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.e.g;
import com.bumptech.glide.e_2;
import com.bumptech.glide.i;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

import java.io.File;

/**
 * Request builder whose option setters always keep a GlideRequestOptions in b, so the setters
 * defined here can be chained after any option change.
 */
public final class GlideRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {
    private GlideRequestBuilder(Class<TranscodeType> transcodeClass, k<?> other) {
        super(transcodeClass, other);
    }

    GlideRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> applyOptions(@NonNull i priority) {

        // When the current options are already a GlideRequestOptions the priority is applied to
        // them directly; otherwise they are first copied into a new GlideRequestOptions and then
        // changed.
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).b(priority);
        } else {
            b = new GlideRequestOptions().b(b).b(priority);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {

        // Same wrap-or-reuse step as applyOptions, so a placeholder set after plain options keeps
        // those options.
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).b(drawable);
        } else {
            b = new GlideRequestOptions().b(b).b(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> setSize(final int targetWidth, final int targetHeight) {

        // Both values go to the options unchanged; any range check is left to the options class.
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).b(targetWidth, targetHeight);
        } else {
            b = new GlideRequestOptions().b(b).b(targetWidth, targetHeight);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> dontAnimate() {

        // Same wrap-or-reuse step as the other setters, with the i() option applied.
        if (a() instanceof GlideRequestOptions) {
            b = ((GlideRequestOptions) a()).i();
        } else {
            b = new GlideRequestOptions().b(b).i();
        }
        return this;
    }

    @CheckResult
    @NonNull
    private GlideRequestBuilder<TranscodeType> applyRequestOptions(@NonNull g requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    // Builds a File request from this builder's state with the download-only options applied.
    @Override
    @CheckResult
    public final k d() {
        // The copy constructor takes this builder's state with File as the transcode class, so the
        // caller's own builder is left as it was.
        return new GlideRequestBuilder<>(File.class, this).applyRequestOptions(a_4);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> loadUri(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.a(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public final k a(@Nullable Uri uri) {
        // Routes the base-class load through loadUri so the returned type stays
        // GlideRequestBuilder.
        return loadUri(uri);
    }
    @CheckResult
    @NonNull
    @Override
    public final k a(@NonNull g requestOptions) {
        return applyRequestOptions(requestOptions);
    }

    @CheckResult
    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // The cast holds because the base class copies this object, which is a
        // GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.b();
    }
}
