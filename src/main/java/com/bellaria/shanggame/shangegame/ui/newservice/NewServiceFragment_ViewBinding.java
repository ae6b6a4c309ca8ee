/*
 * Connects NewServiceFragment to its layout. The constructor looks up the three tab TextViews by
 * id and stores them in the fragment's fields, and it routes clicks on iv_home_more to toSearch
 * through a debouncing listener. unbind undoes all of this and can run only once per binding.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class NewServiceFragment_ViewBinding implements Unbinder {
  private NewServiceFragment target;

  private View viewHomeMore;

  @UiThread
  public NewServiceFragment_ViewBinding(final NewServiceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error message.
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tvPiont, "field 'tvDownloadNum'", TextView.class);
    target.newServer = Utils.findRequiredViewAsType(source, R.id.new_server, "field 'newServer'", TextView.class);
    target.newGame = Utils.findRequiredViewAsType(source, R.id.new_game, "field 'newGame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_more, "method 'toSearch'");
    viewHomeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewServiceFragment target = this.target;
    // target is cleared on the next line, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadNum = null;
    target.newServer = null;
    target.newGame = null;

    // Removing the listener drops the view's reference to the fragment, which the anonymous
    // listener holds.
    viewHomeMore.setOnClickListener(null);
    viewHomeMore = null;
  }
}
