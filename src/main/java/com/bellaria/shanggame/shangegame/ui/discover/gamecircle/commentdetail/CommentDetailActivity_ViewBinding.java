/*
 * Connects a CommentDetailActivity to its inflated layout. The constructor looks up each view by
 * id under source, stores it in the activity's fields, and attaches click listeners that forward
 * to the activity's handler methods. unbind reverses all of this. The six clickable views are also
 * kept here so their listeners can be removed later. Construct this after the layout exists, and
 * call unbind only once, because a second call throws.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommentDetailActivity target;

  /**
   * These six references each hold a clicked view so that unbind can detach its listener. For the
   * back and bottom-add views they are the only reference, because the activity has no field for
   * those two.
   */
  private View viewBack;

  private View viewZanNum;

  private View viewUserAvatar;

  private View viewMoreList;

  private View viewMoreMenu;

  private View viewBottomAdd;

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source and names the field in its
    // message. A layout without one of these ids therefore fails here, not later with a null
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The avatar is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'avatar' and method 'onUser'");
    target.avatar = Utils.castView(view, R.id.user_avatar, "field 'avatar'", CircleImageView.class);
    viewUserAvatar = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so onUser and the
    // other handlers see one call for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUser(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_menu, "field 'ivMore' and method 'onMenu'");
    target.ivMore = Utils.castView(view, R.id.more_menu, "field 'ivMore'", ImageView.class);
    viewMoreMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu(v);
      }
    });
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'comment'", TextView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.pinglun_num, "field 'tvPinglun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zan_num, "field 'tvZan' and method 'onPrise'");
    target.tvZan = Utils.castView(view, R.id.zan_num, "field 'tvZan'", TextView.class);
    viewZanNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrise(v);
      }
    });
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_comment, "field 'totalNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_list, "field 'tvMore' and method 'onMore'");
    target.tvMore = Utils.castView(view, R.id.more_list, "field 'tvMore'", TextView.class);
    viewMoreList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore(v);
      }
    });
    target.tipsNoMore = Utils.findRequiredViewAsType(source, R.id.tips_no_more, "field 'tipsNoMore'", TextView.class);
    // Back has a handler but no activity field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_add, "method 'onAddPinglun'");
    viewBottomAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPinglun(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // The target is read into a local first so that the fields can still be cleared after
    // this.target is nulled, which marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its view references once it is unbound.
    target.tvTitle = null;
    target.avatar = null;
    target.userName = null;
    target.tvTime = null;
    target.ivMore = null;
    target.comment = null;
    target.tvPinglun = null;
    target.tvZan = null;
    target.totalNum = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.tipsNoMore = null;

    // Each anonymous listener captures the activity, so it is removed before the view reference is
    // dropped.
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewMoreMenu.setOnClickListener(null);
    viewMoreMenu = null;
    viewZanNum.setOnClickListener(null);
    viewZanNum = null;
    viewMoreList.setOnClickListener(null);
    viewMoreList = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottomAdd.setOnClickListener(null);
    viewBottomAdd = null;
  }
}
