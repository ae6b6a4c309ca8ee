package com.bellaria.shanggame.shangegame.ui.widget.integration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.BenifitCenterBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

/**
 * One prize cell of the luck-draw wheel: the prize picture and name, and a mark that is shown
 * while the running light is on this cell.
 */
public class PanelItemView extends FrameLayout {

    private ImageView ivPrize;
    private TextView tvPrize;
    private View mark;

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view, so the layout must hold the three ids below.
        LayoutInflater.from(context).inflate(R.layout.view_panel_item, this);
        ivPrize = findViewById(R.id.panel_item_img);
        tvPrize = findViewById(R.id.panel_item_name);
        mark = findViewById(R.id.panel_item_mark);
    }

    public void setPanelData(BenifitCenterBean.PrizeBean prize) {
        // prize must not be null; its name and img are passed on as they are.
        tvPrize.setText(prize.name);
        ImageLoader.loadImage(getContext(), prize.img, ivPrize);
    }

    /**
     * Lights the cell (the running light is on it) or turns it off.
     */
    public void setFocus(boolean focus) {
        // Only the mark's visibility changes; the picture and name stay.
        mark.setVisibility(focus ? View.VISIBLE : View.GONE);
    }
}
