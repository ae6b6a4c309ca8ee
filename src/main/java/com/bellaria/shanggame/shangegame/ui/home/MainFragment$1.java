package com.bellaria.shanggame.shangegame.ui.home;

import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.bellaria.shanggame.shangegame.R;

final class MainFragment$1 implements AppBarLayout.OnOffsetChangedListener {

     final MainFragment mainFragment;

      MainFragment$1(MainFragment mainFragment) {
          this.mainFragment = mainFragment;
      }

      @Override
      public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // At offset 0 the header is fully expanded, so the toolbar is hidden.
            if (verticalOffset == 0) {
                this.mainFragment.toolbar.setVisibility(View.INVISIBLE);
            } else if (this.mainFragment.toolbar.getVisibility() == View.INVISIBLE) {
                this.mainFragment.toolbar.setVisibility(0);
            }
            // Alpha runs from 0 when expanded to 1 when fully collapsed. For example, an offset of
            // -150 with a scroll range of 300 gives alpha 0.5.
            this.mainFragment.toolbar.setBackgroundColor(MainFragment.applyAlpha(this.mainFragment.getResources().getColor(R.color.colorWhite), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            // The searchHintShown flag makes the icon and colour swap happen only when the 0.9
            // threshold is crossed, not on every offset change.
            if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() >= 0.9 && !this.mainFragment.searchHintShown) {
                this.mainFragment.searchHintShown = true;
                Drawable d1 = this.mainFragment.mContext.getResources().getDrawable(R.drawable.icon_search_hint);
                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                this.mainFragment.tvSearch.setCompoundDrawables(d1, null, null, null);
                this.mainFragment.tvSearch.setTextColor(this.mainFragment.mContext.getResources().getColor(R.color.easy_color_text));
                this.mainFragment.ivDownload.setImageResource(R.drawable.icon_download_dark);
            } else if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() < 0.9 && this.mainFragment.searchHintShown) {
                this.mainFragment.searchHintShown = false;
                Drawable d1 = this.mainFragment.mContext.getResources().getDrawable(R.drawable.icon_home_search_white);
                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                this.mainFragment.tvSearch.setCompoundDrawables(d1, null, null, null);
                this.mainFragment.tvSearch.setTextColor(this.mainFragment.mContext.getResources().getColor(R.color.colorWhite));
                this.mainFragment.ivDownload.setImageResource(R.drawable.icon_download);
            }
            // The enabled state is left alone during a refresh so the spinner is not cut off while
            // the header moves.
            if (!this.mainFragment.refreshLayout.isRefreshing()) {
                if (verticalOffset >= 0) {
                    this.mainFragment.refreshLayout.setEnabled(true);
                } else {
                    this.mainFragment.refreshLayout.setEnabled(false);
                }
            }
        }
}
