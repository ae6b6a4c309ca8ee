/*
 * Builds one numbered row of recommended games from the same row layout that rank rows use, and
 * reports taps on it with the clicked item. The constructor fills in the index, name and rounded
 * icon, and keeps the divider hidden. Unlike the rank row, it keeps a handle on the divider so the
 * caller can turn it on afterwards.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

/**
 * One numbered row of the home "recommend" block; the caller adds rowView to its container. The
 * divider starts hidden.
 */
public class RecommendRowView {

    public interface OnRecommendClickListener {
        void onRecommendClick(HomeBeanV3.RecommendData item);
    }

    public View rowView;
    /**
     * Public so that a caller can set it VISIBLE later, for example on every row after the first;
     * the constructor leaves it GONE.
     */
    public View divider;

    public RecommendRowView(Context context, final HomeBeanV3.RecommendData item, int index, final OnRecommendClickListener listener) {
        // Inflated without a parent, so the root's layout_ attributes only take effect once the
        // caller adds rowView to a container.
        rowView = LayoutInflater.from(context).inflate(R.layout.item_home_rank_row, null);
        divider = rowView.findViewById(R.id.rank_row_divider);
        divider.setVisibility(View.GONE);
        ((TextView) rowView.findViewById(R.id.rank_row_index)).setText(String.valueOf(index + 1));
        ((TextView) rowView.findViewById(R.id.rank_row_name)).setText(item.game_name);
        ImageView icon = (ImageView) rowView.findViewById(R.id.rank_row_icon);
        // The corner radius of 10 dp becomes pixels inside ImageLoader; at density 2 that is 20
        // px.
        ImageLoader.loadRoundedImageWithRadius(context, item.icon, 10, icon);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener keeps the row clickable but makes taps no-ops.
                if (listener != null) {
                    listener.onRecommendClick(item);
                }
            }
        });
    }
}
