// Stand-in for FlexibleLayout (com.gavin.view.flexible), written from this app's calls.
package com.gavin.view.flexible.callback;

public interface OnPullListener {
    /** The header is pulled down by offset pixels. */
    void onPull(int offset);

    /** The finger let go and the header springs back. */
    void onRelease();
}
