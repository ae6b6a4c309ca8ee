/*
 * A LinearLayout that fills itself with layout_home_header when it is built; because the layout is
 * inflated with attachToRoot true, headerView refers to this HomeHeader itself.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bellaria.shanggame.shangegame.R;

public class HomeHeader extends LinearLayout {
    private View headerView;

    public HomeHeader(Context context) {
        this(context, null);
    }

    public HomeHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_header, this, true);
    }
}
