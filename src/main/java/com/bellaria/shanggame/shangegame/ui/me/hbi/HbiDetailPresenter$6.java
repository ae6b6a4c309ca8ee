package com.bellaria.shanggame.shangegame.ui.me.hbi;

import io.reactivex.functions.Consumer;

/**
 * Error handler whose only action is to read the throwable's message.
 */
final class HbiDetailPresenter$6
        implements Consumer
{

    HbiDetailPresenter$6(HbiDetailPresenter hbidetailpresenter)
    {
        presenter = hbidetailpresenter;
    }

    @Override
    public final void accept(Object obj)
        throws Exception
    {
        obj = (Throwable)obj;
        ((Throwable) (obj)).getMessage();
    }

    final HbiDetailPresenter presenter;
}
