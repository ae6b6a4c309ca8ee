/*
 * Builds one numbered row view for a ranked game and passes taps on it to a listener, together
 * with that game's entity. The constructor does all the work. It inflates the shared row layout,
 * fills in the number, name and rounded icon, and wires the click, so rootView is ready to add
 * once the object exists.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HomeRankEntity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

/**
 * One numbered game of a home rank block; the caller adds rootView to its container.
 */
public class RankItemHolder {

    public interface OnRankItemClickListener {
        void onRankItemClick(HomeRankEntity homeRankEntity);
    }

    public View rootView;

    public RankItemHolder(Context context, final HomeRankEntity entity, int index, final OnRankItemClickListener listener) {
        // The layout is inflated with no parent, so the layout_ attributes on its root are not
        // applied until the caller adds rootView to a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_home_rank_row, null);
        // Rows built here always hide the divider that the shared row layout contains.
        rootView.findViewById(R.id.rank_row_divider).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.rank_row_index)).setText(String.valueOf(index + 1));
        ((TextView) rootView.findViewById(R.id.rank_row_name)).setText(entity.game_name);
        ImageView icon = (ImageView) rootView.findViewById(R.id.rank_row_icon);
        // The 10 is in dp, and ImageLoader converts it with ScreenUtils.dp2px: at density 3 the
        // corner radius is 30 px. The number shown above is index + 1, so index 0 appears as "1".
        ImageLoader.loadRoundedImageWithRadius(context, entity.icon, 10, icon);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the row still takes clicks, but taps do nothing.
                if (listener != null) {
                    listener.onRankItemClick(entity);
                }
            }
        });
    }
}
