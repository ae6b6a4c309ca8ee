/*
 * Holds the attached view and the paging state. refresh sets the page to 1, marks a refresh and
 * shows loading. loadMore moves to the next page. getLoadType then yields 1 or 3 for the
 * fragment's result helpers.
 */
package com.bellaria.shanggame.shangegame.base;

public class BasePresenter1<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    public T mView;

    protected boolean mIsRefresh;
    protected int mPage;

    @Override
    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView = null;
        }
    }

    public int getLoadType(){
        if (mIsRefresh) {
            return 1;
        } else {
            return 3;
        }

    }

    public void refresh(){
        mPage = 1;
        mIsRefresh = true;
        if (mView!=null){
            mView.showLoading();
        }
    }

    public void loadMore(){
        // For example, after refresh sets page 1, two loadMore calls give page 3.
        mPage++;
        mIsRefresh = false;
    }


}
