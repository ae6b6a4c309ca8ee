package com.bellaria.shanggame.shangegame.ui.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of a BannerView: createView builds the page view once, display fills it with the
 * page's data.
 */
public interface BannerHolder {

    /**
     * Called once for the page, before display.
     */
    View createView(Context context);

    void display(Context context, Object data);
}
