package com.bellaria.shanggame.shangegame.ui;

import android.view.View;

/**
 * The first-run guide over the home tab (rlGuide of act_main).
 */
public class GuideOverlay {

    public View rootView;
}
