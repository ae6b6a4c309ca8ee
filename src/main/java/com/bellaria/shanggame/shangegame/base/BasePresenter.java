package com.bellaria.shanggame.shangegame.base;

/**
 * The presenters' base class: the view binding and paging state of BasePresenter1.
 */
public class BasePresenter<T extends BaseContract.BaseView> extends BasePresenter1<T> {
}
