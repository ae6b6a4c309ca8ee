/*
 * Wires the InvitationDetailActivity layout to the activity's fields and click handlers using
 * ButterKnife helpers. The constructor looks up each view by id inside source, casts it to the
 * field's type and stores it on target. Seven clickable views also get a DebouncingOnClickListener
 * that calls the matching activity method. Those seven views are kept in private fields so unbind
 * can later remove their listeners; two of them, ivBack and bottom_add, are not stored on the
 * activity at all. unbind may run once, after which the activity's bound fields are null.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.texteditor.RichTextView;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;

public class InvitationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private InvitationDetailActivity target;

  /**
   * Each of these private view fields holds one clickable view, so unbind can detach its listener;
   * they stay non-null until unbind.
   */
  private View viewMore;

  private View viewGameLayout;

  private View viewUserAvatar;

  private View viewZan;

  private View viewPinglun;

  private View viewBack;

  private View viewBottomAdd;

  /**
   * Runs on the UI thread with a source view that must contain every id below. findRequiredView
   * throws IllegalStateException when an id is missing, using the description string to name the
   * field or method.
   */
  @UiThread
  public InvitationDetailActivity_ViewBinding(final InvitationDetailActivity target, View source) {
    this.target = target;

    // view is reused for each lookup that also needs a click listener, so the listener is attached
    // before view moves on to the next id.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_more, "field 'ivMore' and method 'onMore'");
    target.ivMore = Utils.castView(view, R.id.iv_home_more, "field 'ivMore'", ImageView.class);
    viewMore = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // the previous one, so a quick double tap calls onMore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore(v);
      }
    });
    // Views without a handler are found and cast in one step with findRequiredViewAsType.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.game_layout, "field 'gameLayout' and method 'onGameDetail'");
    target.gameLayout = Utils.castView(view, R.id.game_layout, "field 'gameLayout'", ConstraintLayout.class);
    viewGameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameDetail(v);
      }
    });
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.gameAbout = Utils.findRequiredViewAsType(source, R.id.game_about, "field 'gameAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_avatar, "field 'userAvatar' and method 'onUser'");
    target.userAvatar = Utils.castView(view, R.id.invitation_avatar, "field 'userAvatar'", CircleImageView.class);
    viewUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUser(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.invitation_user_name, "field 'userName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.invitation_time, "field 'createTime'", TextView.class);
    target.invitationTag = Utils.findRequiredViewAsType(source, R.id.invitation_tag, "field 'invitationTag'", TextView.class);
    target.invitationTitle = Utils.findRequiredViewAsType(source, R.id.invitation_title, "field 'invitationTitle'", TextView.class);
    target.richTextView = Utils.findRequiredViewAsType(source, R.id.richTextView, "field 'richTextView'", RichTextView.class);
    // underline is bound as a plain View, so no cast type is given.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.pinglunNum = Utils.findRequiredViewAsType(source, R.id.pinglun_num, "field 'pinglunNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tipsNoComment = Utils.findRequiredViewAsType(source, R.id.tips_no_comment, "field 'tipsNoComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitation_zan, "field 'tvZan' and method 'onZan'");
    target.tvZan = Utils.castView(view, R.id.invitation_zan, "field 'tvZan'", TextView.class);
    viewZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onZan(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_pinglun, "field 'tvPinlun' and method 'pinglun'");
    target.tvPinlun = Utils.castView(view, R.id.invitation_pinglun, "field 'tvPinlun'", TextView.class);
    viewPinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pinglun(v);
      }
    });
    // ivBack and bottom_add only trigger methods; they are found but not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_add, "method 'addComment'");
    viewBottomAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addComment(v);
      }
    });
  }

  /**
   * unbind throws if called a second time. Otherwise it clears target first, then nulls every
   * bound field on the activity. Last, it removes each stored click listener, so the views no
   * longer reference the activity through those listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvitationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMore = null;
    target.tvTitle = null;
    target.scrollView = null;
    target.gameLayout = null;
    target.gameIcon = null;
    target.gameName = null;
    target.gameAbout = null;
    target.userAvatar = null;
    target.userName = null;
    target.createTime = null;
    target.invitationTag = null;
    target.invitationTitle = null;
    target.richTextView = null;
    target.underline = null;
    target.pinglunNum = null;
    target.recyclerView = null;
    target.tipsNoComment = null;
    target.tvZan = null;
    target.tvPinlun = null;

    // Listeners are cleared through the stored view fields, because ivBack and bottom_add cannot
    // be reached through target.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewGameLayout.setOnClickListener(null);
    viewGameLayout = null;
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewPinglun.setOnClickListener(null);
    viewPinglun = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottomAdd.setOnClickListener(null);
    viewBottomAdd = null;
  }
}
