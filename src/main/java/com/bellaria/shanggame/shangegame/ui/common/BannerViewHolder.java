/*
 * Supplies banner pages: createView inflates item_banner once and keeps its ImageView, then
 * display loads each banner's image into that stored view. createView must run before display,
 * because display writes to the view that createView saved.
 */
package com.bellaria.shanggame.shangegame.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.BannerEntity;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolder;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public final class BannerViewHolder implements BannerHolder {

    private Context context;
    private LayoutInflater inflater;

    private ImageView bannerImage;

    @Override
    public final void display(Context context, Object data) {
        // The data object must be a BannerEntity, or this cast throws ClassCastException.
        BannerEntity entity = (BannerEntity) data;
        ImageLoader.loadImageWithCrop(context, entity.data, 10, bannerImage);
    }

    @Override
    public final View createView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        View view = inflater.inflate(R.layout.item_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.iv_banner);

        return view;
    }
}
