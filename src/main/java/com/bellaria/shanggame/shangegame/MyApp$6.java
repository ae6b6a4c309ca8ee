package com.bellaria.shanggame.shangegame;

import io.reactivex.functions.Consumer;

/**
 * A failed splash request leaves the start without a splash image.
 */
public final class MyApp$6 implements Consumer<Throwable> {
    final MyApp app;

    public MyApp$6(MyApp app) {
        this.app = app;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
