/*
 * Connects a DownloadAdapter.ViewHolder's fields to the views in one download row. The constructor
 * looks up the icon, name, discount, size, speed and progress views by id and checks their types.
 * It also binds the action button both as the download field and as the trigger for onButton,
 * using a debouncing listener. unbind nulls every field, detaches that listener and throws if
 * called a second time.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.NumberProgressBar;

public class DownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.ViewHolder target;

  private View downloadButtonView;

  @UiThread
  public DownloadAdapter$ViewHolder_ViewBinding(final DownloadAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a layout
    // change fails fast while the holder is being built.
    target.icon = Utils.findRequiredViewAsType(source, R.id.download_ing_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.download_ing_name, "field 'name'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.download_game_discount, "field 'discount'", TextView.class);
    target.downloadSize = Utils.findRequiredViewAsType(source, R.id.downloading_ing_size, "field 'downloadSize'", TextView.class);
    target.netSpeed = Utils.findRequiredViewAsType(source, R.id.download_ing_speed, "field 'netSpeed'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_download_game, "field 'pbProgress'", NumberProgressBar.class);
    // A single view serves both as a field and as the click target, so it is found once as a plain
    // View and then cast separately.
    View view = Utils.findRequiredView(source, R.id.download_button, "field 'download' and method 'onButton'");
    // castView checks the button view is a TextView and throws otherwise; the quoted text names
    // the field in that error.
    target.download = Utils.castView(view, R.id.download_button, "field 'download'", TextView.class);
    downloadButtonView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap cannot start a task
    // and then pause it straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButton(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of silently doing
    // the work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.icon = null;
    target.name = null;
    target.discount = null;
    target.downloadSize = null;
    target.netSpeed = null;
    target.pbProgress = null;
    target.download = null;
    // The button view was kept only so its listener can be removed here, which drops the
    // callback's reference to the holder.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
