package com.bellaria.shanggame.shangegame.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The first-run guide over the home tab (rlGuide of act_main).
 */
public class GuideOverlay {

    public View rootView;

    /**
     * "I know" on the guide: shows the next of the three steps, and after the last one hides the guide.
     */
    static final class NextStepClick implements View.OnClickListener {
        final GuideOverlay overlay;

        final LinearLayout step1;

        final LinearLayout step2;

        final LinearLayout step3;

        final View guideView;

        NextStepClick(GuideOverlay overlay, LinearLayout step1, LinearLayout step2, LinearLayout step3, View guideView) {
            this.overlay = overlay;
            this.step1 = step1;
            this.step2 = step2;
            this.step3 = step3;
            this.guideView = guideView;
        }

        @Override
        public final void onClick(View v) {
            // The visible step decides the next one: step 1 leads to 2, 2 leads to 3, and a click
            // with neither step 1 nor step 2 visible hides the whole guide. This relies on only
            // one step being visible at a time.
            if (step1.getVisibility() == View.VISIBLE) {
                step1.setVisibility(View.GONE);
                step2.setVisibility(View.VISIBLE);
            } else if (step2.getVisibility() == View.VISIBLE) {
                step2.setVisibility(View.GONE);
                step3.setVisibility(View.VISIBLE);
            } else {
                guideView.setVisibility(View.GONE);
            }
        }
    }
}
