/*
 * Keeps an activity's root content view within the visible window area by resizing it whenever the
 * visible display frame changes height. The constructor reads the status bar height, takes the
 * first child of the android content frame, and registers a global-layout listener on that child.
 * On each layout pass the listener compares the visible height with the last one seen. When it has
 * changed, the listener sets the child's layout height either to the reduced space or back to
 * MATCH_PARENT. The constructor needs that child and its FrameLayout.LayoutParams to exist, so it
 * must run after the content is set.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

public final class KeyboardHeightObserver {
	View contentView;
    int statusBarHeight = 0;
    /**
     * Visible height handled last. It starts at 0, so the first layout pass always gets past the
     * early return.
     */
    int lastWindowHeight = 0;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int keyboardHeight = 0;

	public KeyboardHeightObserver(Activity activity) {
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

		FrameLayout content = (FrameLayout) activity.findViewById(Window.ID_ANDROID_CONTENT);
		contentView = content.getChildAt(0);

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

		// 根据可见区域的变化调整内容视图高度，使其不被软键盘遮挡
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
                int rootHeight = content.getRootView().getHeight();
                int contentHeight = content.getHeight();
                Rect r = new Rect();
				contentView.getWindowVisibleDisplayFrame(r);
				int currentWindowHeight = r.bottom - r.top;

                // Layout passes with an unchanged visible height return early. This also stops the
                // requestLayout calls below from triggering endless re-handling.
                if (currentWindowHeight == lastWindowHeight) return;
                lastWindowHeight = currentWindowHeight;

                // How far the content extends past the visible frame. For example, content of 1800
                // px with a visible frame of 1000 px gives 800.
                int keyboardHeightChange = contentHeight - currentWindowHeight;

                // In multi-window mode, any positive overlap shrinks the child to exactly the
                // visible height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                    if (keyboardHeightChange > 0) {
                        int newHeight = contentHeight - keyboardHeightChange;
                        if (contentLayoutParams.height != newHeight) {
                            contentLayoutParams.height = newHeight;
                            contentView.requestLayout();
                        }
                    } else {
                        if (contentLayoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                            contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            contentView.requestLayout();
                        }
                    }
                } else {
                    // Outside multi-window mode the overlap must exceed a quarter of the content
                    // height. With content of 1800 px the threshold is 450, so an overlap of 800
                    // resizes the child and 100 restores MATCH_PARENT.
                    if (keyboardHeightChange > (contentHeight / 4)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // On KITKAT and later the status bar height is added back. For
                            // example, 1800 - 800 + 72 gives 1072.
                            int newHeight = contentHeight - keyboardHeightChange + statusBarHeight;
                            if (contentLayoutParams.height != newHeight) {
                                contentLayoutParams.height = newHeight;
                                contentView.requestLayout();
                            }
                        } else {
                            int newHeight = contentHeight - keyboardHeightChange;
                            if (contentLayoutParams.height != newHeight) {
                                contentLayoutParams.height = newHeight;
                                contentView.requestLayout();
                            }
                        }
                    }
                    else {
                        if (contentLayoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                            contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            contentView.requestLayout();
                        }
                    }
                }
            }
		});
	}
}
