/*
 * Thin wrappers around Glide that load a URL or resource into an ImageView with a chosen
 * placeholder, crop or corner style. The methods share only the grey placeholder colour and the dp
 * conversion through ScreenUtils. The file also saves a bitmap to the system gallery and reports
 * the size of Glide's disk cache, summing its files recursively and formatting the total with
 * FileSizeFormatter. Every load goes through Glide.with(context), so requests follow that
 * context's lifecycle.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide 图片加载
 */
public class ImageLoader {

    //占位和出错时显示的底色
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#EEEEEE");

    public static void loadImage(Context context, String url, ImageView imageView) {
        // into() cancels any earlier request on the same ImageView, so recycled views do not show
        // stale images.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        // resId is loaded as an Android resource id.
        Glide.with(context).load(resId).into(imageView);
    }

    //加载失败时显示底色
    public static void loadImageWithError(Context context, String url, ImageView imageView) {
        // Only failures show the grey colour; the view keeps its previous content while loading.
        RequestOptions options = new RequestOptions().error(new ColorDrawable(PLACEHOLDER_COLOR));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    //加载中和失败时显示底色
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        // The same grey shows both while loading and on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    //居中裁剪 + 圆角（radius 单位 dp）
    public static void loadImageWithCrop(Context context, String url, int radius, ImageView imageView) {
        // CenterCrop runs before the corners, so the corners are cut on the cropped bitmap and
        // match the view's shape.
        RequestOptions options = new RequestOptions().transform(
                new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(context, radius))));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    //圆角（radius 单位 dp）
    public static void loadRoundedImageWithRadius(Context context, String url, int radius, ImageView imageView) {
        // No crop is applied here, so the corners are cut on the image as scaled. 10 dp at density
        // 3 becomes 30 px.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(context, radius)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    //默认圆角
    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        // The fixed 4 dp radius of ImageTransform; there is no crop.
        RequestOptions options = RequestOptions.bitmapTransform(new ImageTransform());
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    //居中裁剪 + 默认圆角
    public static void loadImageWithTransform(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().transform(
                new MultiTransformation<>(new CenterCrop(), new ImageTransform()));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    //圆形
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        // Crops the image to a circle.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImageWithListener(Context context, String url, ImageView imageView, RequestListener listener) {
        // A listener that returns true from its callbacks stops Glide from setting the result on
        // the view.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    //保存到系统相册
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        // The title is "IMG_" plus the current millis, so repeated saves get distinct titles; the
        // description is empty.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), "");
    }

    //Glide 磁盘缓存大小
    public static String getCacheSize(Context context) {
        // Sums Glide's photo cache directory, for example "12.5MB"; an absent directory gives
        // "0.0B".
        return FileSizeFormatter.formatFileSize(getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    private static long getFolderSize(File file) {
        // Null or missing paths count as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles can return null, for example on an I/O error, and that directory then counts
        // as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses into subdirectories, so nested cache folders are included.
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
