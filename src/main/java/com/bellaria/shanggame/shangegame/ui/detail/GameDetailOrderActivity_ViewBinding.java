/*
 * Extends the parent binding: the parent constructor binds all GameDetailActivity fields first,
 * then this adds tvOrder; unbind clears tvOrder before delegating to the parent's cleanup.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

public class GameDetailOrderActivity_ViewBinding extends GameDetailActivity_ViewBinding {
  private GameDetailOrderActivity target;

  @UiThread
  public GameDetailOrderActivity_ViewBinding(GameDetailOrderActivity target, View source) {
    super(target, source);

    // Kept separately because the parent's target field is private; both refer to the same
    // activity.
    this.target = target;

    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.btnOrder, "field 'tvOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    GameDetailOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before the parent's own check is reached.
    this.target = null;

    target.tvOrder = null;

    super.unbind();
  }
}
