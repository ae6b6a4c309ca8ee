/*
 * Passes hidden-state changes straight to BaseFragment, adding nothing else.
 */
package com.bellaria.shanggame.shangegame.base;

public abstract class BaseLazyFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


}
