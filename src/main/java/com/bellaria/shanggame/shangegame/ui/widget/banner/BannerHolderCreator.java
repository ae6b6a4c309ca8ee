package com.bellaria.shanggame.shangegame.ui.widget.banner;

/**
 * Makes a new BannerHolder for every page of a BannerView.
 */
public interface BannerHolderCreator {

    /**
     * Must return a new holder on each call.
     */
    BannerHolder createViewHolder();
}
