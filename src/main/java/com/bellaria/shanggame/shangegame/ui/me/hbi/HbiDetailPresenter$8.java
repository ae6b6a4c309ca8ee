package com.bellaria.shanggame.shangegame.ui.me.hbi;

import io.reactivex.functions.Consumer;

/**
 * Consumer with an empty body; whatever value it receives is ignored.
 */
final class HbiDetailPresenter$8
        implements Consumer
{

    HbiDetailPresenter$8(HbiDetailPresenter hbidetailpresenter)
    {
        presenter = hbidetailpresenter;
    }

    @Override
    public final void accept(Object obj)
        throws Exception
    {
    }

    final HbiDetailPresenter presenter;
}
