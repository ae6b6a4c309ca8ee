package com.bellaria.shanggame.shangegame.ui.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Passes every offset of the app bar on, and tells when the bar becomes expanded, collapsed or
 * stands in between (the int states below).
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public static final int EXPANDED = 0;
    public static final int COLLAPSED = 1;
    public static final int IDLE = 2;

    /**
     * -1 matches no state, so the first offset always reports one.
     */
    private int currentState = -1;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Called on every offset, before any state change.
        onOffsetUpdated(appBarLayout, verticalOffset);
        int state;
        if (verticalOffset == 0) {
            state = EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = COLLAPSED;
        } else {
            state = IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(state);
        }
    }

    public abstract void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset);

    public abstract void onStateChanged(int status);
}
