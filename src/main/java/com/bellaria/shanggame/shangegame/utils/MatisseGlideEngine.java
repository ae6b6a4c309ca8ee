/*
 * Implements Matisse's ImageEngine on top of Glide, so the picker's thumbnails and previews load
 * through the app's GlideRequestManager. Each method casts Glide.with(context) to that type,
 * starts a request with loadUri, and delivers it straight into the given ImageView.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bellaria.shanggame.shangegame.ui.texteditor.GlideRequestManager;
import com.zhihu.matisse.engine.ImageEngine;

public final class MatisseGlideEngine implements ImageEngine {


    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
       // Thumbnails decode as bitmaps, sized to a resize-by-resize square and center-cropped to
       // fill the view.
       GlideRequestManager requestManager = (GlideRequestManager) Glide.with(context);
        requestManager.asBitmap()
				.loadUri(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }


	@Override
	public void loadGifThumbnail(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
		GlideRequestManager requestManager = (GlideRequestManager) Glide.with(context);
		// Because of asBitmap, a GIF shows here as a still frame, unlike in loadGifImage below.
		requestManager.asBitmap()
				.loadUri(uri)
				.placeholder(placeholder)
				.override(resizeX, resizeX)
				.centerCrop()
				.into(imageView);

	}

	@Override
	public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
		GlideRequestManager requestManager = (GlideRequestManager) Glide.with(context);
        // Full images keep the caller's width and height and get HIGH priority, so they load ahead
        // of normal-priority requests.
        requestManager.loadUri(uri)
				.override(resizeX, resizeY)
                .priority(Priority.HIGH)
				.into(imageView);
	}

	@Override
	public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
		GlideRequestManager requestManager = (GlideRequestManager) Glide.with(context);
		requestManager.asGif()
				.loadUri(uri)
				.override(resizeX, resizeY)
                .priority(Priority.HIGH)
				.into(imageView);
	}

}
