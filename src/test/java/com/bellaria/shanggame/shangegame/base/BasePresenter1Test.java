/*
 * Checks BasePresenter1's paging against a proxy view that counts showLoading calls: refresh
 * resets the page to 1, each loadMore adds one, and a detached presenter shows no loading.
 */
package com.bellaria.shanggame.shangegame.base;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class BasePresenter1Test {

    @Test
    public void refreshStartsAtPageOneAndLoadMoreAppends() {
        AtomicInteger loadings = new AtomicInteger();
        BaseContract.BaseView view = (BaseContract.BaseView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BaseContract.BaseView.class}, (p, m, a) -> {
                    if (m.getName().equals("showLoading")) loadings.incrementAndGet();
                    return null;
                });
        BasePresenter1<BaseContract.BaseView> presenter = new BasePresenter1<>();
        presenter.attachView(view);
        // A loadMore before the refresh must not leave the page above 1, and showLoading runs once
        // across the two calls.
        presenter.loadMore();
        presenter.refresh();
        assertEquals(1, presenter.mPage);
        assertEquals(1, presenter.getLoadType());
        assertEquals(1, loadings.get());
        presenter.loadMore();
        presenter.loadMore();
        // Starting from page 1, two loadMore calls give 3, and getLoadType tracks the same number.
        assertEquals(3, presenter.mPage);
        assertEquals(3, presenter.getLoadType());
        presenter.detachView();
        presenter.refresh();
        // After detachView the refresh reaches no view, so the count stays at 1.
        assertEquals(1, loadings.get());
    }
}
