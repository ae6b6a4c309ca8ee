/*
 * Gives Glide's request builder chainable option setters that return this subclass instead of the
 * base RequestBuilder. Each setter reads the current options through getMutableOptions(). If they
 * are already GlideRequestOptions, it calls the setter on them. Otherwise it creates a
 * GlideRequestOptions, copies the current requestOptions into it with apply, then calls the
 * setter. Either way it stores the result in requestOptions and returns the builder for further
 * chaining. load, apply and clone delegate to the superclass and cast the result back, so every
 * path a caller can chain through stays typed as GlideRequestBuilder.
 */
package com.bellaria.shanggame.shangegame.ui.texteditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request builder whose option setters always keep a GlideRequestOptions in requestOptions, so the setters
 * defined here can be chained after any option change.
 */
public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copies another builder's state under a new transcode class; within this class it is used
     * only by getDownloadOnlyRequest.
     */
    private GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * GlideRequestManager.as calls this for every request it builds, which is how these builders
     * come into existence.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {

        // Reuse the existing GlideRequestOptions when present; otherwise copy the plain options
        // into a new one first, so earlier settings survive and the next setter finds the
        // subclass.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).priority(priority);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).priority(priority);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {

        // Same wrap-or-reuse step as priority, so a placeholder set after plain options keeps
        // those options.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> override(final int targetWidth, final int targetHeight) {

        // Same wrap-or-reuse step, with the target width and height passed through unchanged.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).override(targetWidth, targetHeight);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).override(targetWidth, targetHeight);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> dontAnimate() {

        // Same wrap-or-reuse step as the other setters, with the dontAnimate() option applied.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> centerCrop() {
        // Same wrap-or-reuse step with centerCrop(); a transform set through plain options earlier
        // is copied before this one is added.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    private GlideRequestBuilder<TranscodeType> applyRequestOptions(@NonNull RequestOptions requestOptions) {
        // The cast assumes super.apply returns this same builder, which keeps chained calls on the
        // subclass.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    // Builds a File request from this builder's state with the download-only options applied.
    @Override
    @CheckResult
    public final RequestBuilder getDownloadOnlyRequest() {
        // File.class fixes the new builder's result type; the options are applied to the copy, not
        // to this builder.
        return new GlideRequestBuilder<>(File.class, this).applyRequestOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder<TranscodeType> loadUri(@Nullable Uri uri) {
        // Typed entry point for Uri loads; the cast relies on super.load returning this builder.
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Uri uri) {
        // Routes the base-type override through loadUri, so callers holding a plain RequestBuilder
        // reach the same code.
        return loadUri(uri);
    }
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder apply(@NonNull RequestOptions requestOptions) {
        // Every option object applied through the base type goes through applyRequestOptions.
        return applyRequestOptions(requestOptions);
    }

    @CheckResult
    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // Narrows the superclass copy back to this type so a clone keeps the added setters.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
