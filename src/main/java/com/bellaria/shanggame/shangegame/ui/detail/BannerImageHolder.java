/*
 * Builds a banner page from the item_banner layout and loads a String image source into it with
 * Glide. createView must run before display, because display loads into the ImageView that
 * createView finds and keeps.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolder;

public final class BannerImageHolder implements BannerHolder {
    private ImageView imageView;
    private Context context;
    private LayoutInflater inflater;

    @Override
    public void display(Context context, Object data) {
        // The data object must be a String, or this cast throws ClassCastException.
        String banner = (String )data;
        Glide.with(context).load(banner).into(imageView);

    }

    @Override
    public View createView(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(this.context);
        View view=inflater.inflate(R.layout.item_banner,null);
        imageView = (ImageView) view.findViewById(R.id.iv_banner);
        return view;
    }
}
