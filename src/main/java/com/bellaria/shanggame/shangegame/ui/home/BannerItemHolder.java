/*
 * Builds and fills one banner page: createView inflates the item layout and keeps its image view,
 * then display loads the banner's picture into that view with rounded corners. createView has to
 * run on the same holder before display, because display draws into the view saved there.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolder;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public final class BannerItemHolder implements BannerHolder {
    private LayoutInflater inflater;
    private Context context;
    private ImageView imageView;

    @Override
    public final void display(Context context, Object obj) {
        // The cast expects every banner item to be a BannerData; any other object throws a
        // ClassCastException here.
        HomeBeanV3.BannerData bean = (HomeBeanV3.BannerData) obj;
        ImageLoader.loadRoundedImageWithRadius(context, bean.data, 4, imageView);
    }

    @Override
    public final View createView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // With a null parent, the layout's root layout_ attributes are not applied, so the pager's
        // own parameters size the page.
        View itemView = this.inflater.inflate(R.layout.item_banner, null);
        imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
        return itemView;
    }
}
