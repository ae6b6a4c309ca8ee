/*
 * Turns the app bar's vertical offset into three states and reports a state only when it differs
 * from the previous one, while onOffsetUpdated hears every offset first. Offset 0 is EXPANDED;
 * with a scroll range of 300, offset -300 is COLLAPSED and -120 is IDLE.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Passes every offset of the app bar on, and tells when the bar becomes expanded, collapsed or
 * stands in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as null, so the first offset always triggers onStateChanged.
     */
    private State currentState;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onOffsetUpdated(appBarLayout, verticalOffset);
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(state);
        }
    }

    public abstract void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset);

    public abstract void onStateChanged(State state);
}
