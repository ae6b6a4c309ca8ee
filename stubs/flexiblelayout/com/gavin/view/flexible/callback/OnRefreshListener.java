// Stand-in for FlexibleLayout (com.gavin.view.flexible), written from this app's calls.
package com.gavin.view.flexible.callback;

public interface OnRefreshListener {
    /** A pull went far enough: load again, then call FlexibleLayout.onRefreshComplete(). */
    void onRefreshing();
}
