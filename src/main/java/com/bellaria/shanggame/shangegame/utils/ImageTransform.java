/*
 * A Glide bitmap transformation that rounds corners with a fixed 4 dp radius, worked out once from
 * the system display density. Every instance is equal and writes the same cache key. Glide can
 * therefore share cached results between instances, which is valid only because the radius is the
 * same for all of them.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换（4dp），和 CenterCrop 一起放在 MultiTransformation 里用
 */
public class ImageTransform extends BitmapTransformation {
    /**
     * The text behind both hashCode and the disk cache key.
     */
    private static final String ID = "com.bellaria.shanggame.shangegame.utils.ImageTransform";
    /**
     * Encoded once as UTF-8 so every key update writes identical bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * 4 dp rounded to the nearest pixel: at density 2.75, 11 + 0.5 = 11.5 truncates to 11 px.
     */
    private final int radius = (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the corners are cut on the bitmap as it arrives.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, consistent with the shared hashCode and cache key.
        return o instanceof ImageTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key has no radius in it; the radius comes from the system density, which all
        // instances share.
        messageDigest.update(ID_BYTES);
    }
}
