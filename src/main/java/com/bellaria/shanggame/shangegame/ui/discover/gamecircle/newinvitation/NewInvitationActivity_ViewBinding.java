/*
 * Links NewInvitationActivity's annotated fields and click methods to the views of a given root.
 * Each view is looked up by id and cast to its field type, and five of them get click listeners.
 * Each listener is a DebouncingOnClickListener that calls the matching activity method. The
 * clickable views are kept so that unbind can detach their listeners and clear every field once.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.texteditor.RichTextEditor;

public class NewInvitationActivity_ViewBinding implements Unbinder {
  private NewInvitationActivity target;

  /**
   * These references are kept only so unbind can remove their click listeners.
   */
  private View sendInvitationView;

  private View switchGameView;

  private View backView;

  private View selectPictureView;

  private View selectGameView;

  @UiThread
  public NewInvitationActivity_ViewBinding(final NewInvitationActivity target, View source) {
    this.target = target;

    View view;
    // send_invitation is both bound to the tvCommit field and wired to call onCommit.
    view = Utils.findRequiredView(source, R.id.send_invitation, "field 'tvCommit' and method 'onCommit'");
    target.tvCommit = Utils.castView(view, R.id.send_invitation, "field 'tvCommit'", TextView.class);
    sendInvitationView = view;
    // The debouncing listener filters rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommit(v);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_new_title, "field 'etTitle'", EditText.class);
    // switch_game is bound to llGameBlock and also opens the block picker through onSwitch.
    view = Utils.findRequiredView(source, R.id.switch_game, "field 'llGameBlock' and method 'onSwitch'");
    target.llGameBlock = Utils.castView(view, R.id.switch_game, "field 'llGameBlock'", LinearLayout.class);
    switchGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitch(v);
      }
    });
    target.ivBlockIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'ivBlockIcon'", ImageView.class);
    target.tvBlockName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'tvBlockName'", TextView.class);
    target.et_new_content = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'et_new_content'", RichTextEditor.class);
    target.bottomMenuLL = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenuLL'", LinearLayout.class);
    // The back, select_picture and select_game views are only wired to click methods and are
    // stored in no field of the activity.
    view = Utils.findRequiredView(source, R.id.activity_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_picture, "method 'selectPicture'");
    selectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPicture(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_game, "method 'selectGame'");
    selectGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGame(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInvitationActivity target = this.target;
    // A second call throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.etTitle = null;
    target.llGameBlock = null;
    target.ivBlockIcon = null;
    target.tvBlockName = null;
    target.et_new_content = null;
    target.bottomMenuLL = null;

    // Listeners are detached so that the views no longer call into the activity once it is
    // released.
    sendInvitationView.setOnClickListener(null);
    sendInvitationView = null;
    switchGameView.setOnClickListener(null);
    switchGameView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectPictureView.setOnClickListener(null);
    selectPictureView = null;
    selectGameView.setOnClickListener(null);
    selectGameView = null;
  }
}
