// Stand-in for FlexibleLayout (com.gavin.view.flexible), written from this app's calls.
package com.gavin.view.flexible.callback;

public interface OnReadyPullListener {
    /** Whether a downward drag may pull the header now (e.g. the content is at its top). */
    boolean isReady();
}
