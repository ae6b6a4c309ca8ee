/*
 * Connects the gift detail layout to `GiftDetailActivity`: the constructor finds each required
 * view in `source`, casts it to the field's type and stores it in the target's fields. It also
 * puts debouncing click listeners on the clickable views. Each view that gets a listener is also
 * kept in a field of its own, so that `unbind` can remove the listeners and clear every reference
 * again. The game header (logo, name, title, description) and `gift_game_go` all lead to
 * `onGameGo`. The four recommended-game slots are clickable through their layouts, not through
 * their image and text views.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;

/**
 * Binds the gift detail screen's views and its click handlers (back, share, game, take, copy,
 * change and the four recommended games).
 */
public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; `unbind` uses null to tell that the bindings were
   * already cleared.
   */
  private GiftDetailActivity target;
  /**
   * Only views with a click listener are kept here, because `unbind` must reach them to remove
   * their listeners; field-only views need no such reference.
   */
  private View viewGiftGameLogo;
  private View viewGiftGameName;
  private View viewGiftGameTitle;
  private View viewGiftGameDesc;
  private View viewGiftDetailGet;
  private View viewTitleBack;
  private View viewGiftDetailShare;
  private View viewGiftGameGo;
  private View viewGiftCodeCopy;
  private View viewGiftDetailChange;
  private View viewGiftGameOneLayout;
  private View viewGiftGameTwoLayout;
  private View viewGiftGameThreeLayout;
  private View viewGiftGameFourLayout;

  @UiThread
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    // The game logo is both stored in a field and made clickable, so the same view object serves
    // both bindings.
    view = Utils.findRequiredView(source, R.id.gift_game_logo, "field 'giftGameLogo' and method 'onGameGo'");
    target.giftGameLogo = Utils.castView(view, R.id.gift_game_logo, "field 'giftGameLogo'", ImageView.class);
    viewGiftGameLogo = view;
    // `DebouncingOnClickListener` filters out repeated clicks that come in too quickly, so
    // `onGameGo` does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameGo(p0);
      }
    });
    // The game name leads to the same `onGameGo` handler as the logo.
    view = Utils.findRequiredView(source, R.id.gift_game_name, "field 'giftGameName' and method 'onGameGo'");
    target.giftGameName = Utils.castView(view, R.id.gift_game_name, "field 'giftGameName'", TextView.class);
    viewGiftGameName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameGo(p0);
      }
    });
    // The game title is a third entry point to `onGameGo`.
    view = Utils.findRequiredView(source, R.id.gift_game_title, "field 'giftGameTitle' and method 'onGameGo'");
    target.giftGameTitle = Utils.castView(view, R.id.gift_game_title, "field 'giftGameTitle'", TextView.class);
    viewGiftGameTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameGo(p0);
      }
    });
    // The game description is the fourth header view bound to `onGameGo`.
    view = Utils.findRequiredView(source, R.id.gift_game_desc, "field 'giftGameDesc' and method 'onGameGo'");
    target.giftGameDesc = Utils.castView(view, R.id.gift_game_desc, "field 'giftGameDesc'", TextView.class);
    viewGiftGameDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameGo(p0);
      }
    });
    // From here on, views are bound as fields only, with no listener, so no separate reference is
    // kept for `unbind`.
    target.giftHasTake = Utils.findRequiredViewAsType(source, R.id.gift_has_take, "field 'giftHasTake'", ConstraintLayout.class);
    // The views with the "got" ids form the taken-gift block `giftHasTake`, including the gift
    // code.
    target.giftDetailName = Utils.findRequiredViewAsType(source, R.id.gift_detail_name, "field 'giftDetailName'", TextView.class);
    target.giftDescGot = Utils.findRequiredViewAsType(source, R.id.gift_detail_desc_got, "field 'giftDescGot'", TextView.class);
    target.giftTimeGot = Utils.findRequiredViewAsType(source, R.id.gift_detail_time_got, "field 'giftTimeGot'", TextView.class);
    target.giftCode = Utils.findRequiredViewAsType(source, R.id.gift_code, "field 'giftCode'", TextView.class);
    target.gotType = Utils.findRequiredViewAsType(source, R.id.gift_get_type_got, "field 'gotType'", TextView.class);
    // The `giftNotTake` block and the views after it until the progress bar show the not-yet-taken
    // state.
    target.giftNotTake = Utils.findRequiredViewAsType(source, R.id.gift_not_take, "field 'giftNotTake'", ConstraintLayout.class);
    target.giftDetailDesc = Utils.findRequiredViewAsType(source, R.id.gift_detail_desc, "field 'giftDetailDesc'", TextView.class);
    target.giftDetailTime = Utils.findRequiredViewAsType(source, R.id.gift_detail_time, "field 'giftDetailTime'", TextView.class);
    target.giftGetType = Utils.findRequiredViewAsType(source, R.id.gift_get_type, "field 'giftGetType'", TextView.class);
    // The progress bar and its percentage text are bound as separate fields.
    target.giftLessBar = Utils.findRequiredViewAsType(source, R.id.gift_less_bar, "field 'giftLessBar'", ProgressBar.class);
    target.giftLessTv = Utils.findRequiredViewAsType(source, R.id.gift_less_percent, "field 'giftLessTv'", TextView.class);
    // The four recommended-game slots each have an image, a name and a description; their clicks
    // are bound on the surrounding layouts further down.
    target.ivGameOne = Utils.findRequiredViewAsType(source, R.id.gift_game_one_iv, "field 'ivGameOne'", ImageView.class);
    target.ivGameTwo = Utils.findRequiredViewAsType(source, R.id.gift_game_two_iv, "field 'ivGameTwo'", ImageView.class);
    target.ivGameThree = Utils.findRequiredViewAsType(source, R.id.gift_game_three_iv, "field 'ivGameThree'", ImageView.class);
    target.ivGameFour = Utils.findRequiredViewAsType(source, R.id.gift_game_four_iv, "field 'ivGameFour'", ImageView.class);
    target.nameGameOne = Utils.findRequiredViewAsType(source, R.id.gift_game_one_name, "field 'nameGameOne'", TextView.class);
    target.nameGameTwo = Utils.findRequiredViewAsType(source, R.id.gift_game_two_name, "field 'nameGameTwo'", TextView.class);
    target.nameGameThree = Utils.findRequiredViewAsType(source, R.id.gift_game_three_name, "field 'nameGameThree'", TextView.class);
    target.nameGameFour = Utils.findRequiredViewAsType(source, R.id.gift_game_four_name, "field 'nameGameFour'", TextView.class);
    target.descGameOne = Utils.findRequiredViewAsType(source, R.id.gift_game_one_desc, "field 'descGameOne'", TextView.class);
    target.descGameTwo = Utils.findRequiredViewAsType(source, R.id.gift_game_two_desc, "field 'descGameTwo'", TextView.class);
    target.descGameThree = Utils.findRequiredViewAsType(source, R.id.gift_game_three_desc, "field 'descGameThree'", TextView.class);
    target.descGameFour = Utils.findRequiredViewAsType(source, R.id.gift_game_four_desc, "field 'descGameFour'", TextView.class);
    // The take button is both stored as `btnTakeGift` and wired to `onTakeGift`.
    view = Utils.findRequiredView(source, R.id.gift_detail_get, "field 'btnTakeGift' and method 'onTakeGift'");
    target.btnTakeGift = Utils.castView(view, R.id.gift_detail_get, "field 'btnTakeGift'", TextView.class);
    viewGiftDetailGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeGift(p0);
      }
    });
    // The back arrow has no field, only a click handler, so it is reached again through
    // `viewTitleBack` alone.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onBack'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // The share button is bound by method only.
    view = Utils.findRequiredView(source, R.id.gift_detail_share, "method 'onShare'");
    viewGiftDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    // A fifth view leading to `onGameGo`, separate from the four header views.
    view = Utils.findRequiredView(source, R.id.gift_game_go, "method 'onGameGo'");
    viewGiftGameGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameGo(p0);
      }
    });
    // The copy button is separate from the `giftCode` text it sits beside.
    view = Utils.findRequiredView(source, R.id.gift_code_copy, "method 'onCodeCopy'");
    viewGiftCodeCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeCopy(p0);
      }
    });
    // The change button has its own handler, `onGameChange`, separate from the four slot handlers.
    view = Utils.findRequiredView(source, R.id.gift_detail_change, "method 'onGameChange'");
    viewGiftDetailChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameChange(p0);
      }
    });
    // Each of the four recommended-game layouts calls its own handler, one per slot.
    view = Utils.findRequiredView(source, R.id.gift_game_one_layout, "method 'onGameOne'");
    viewGiftGameOneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameOne(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_game_two_layout, "method 'onGameTwo'");
    viewGiftGameTwoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameTwo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_game_three_layout, "method 'onGameThree'");
    viewGiftGameThreeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameThree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_game_four_layout, "method 'onGameFour'");
    viewGiftGameFourLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameFour(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second call throws, because the first one already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null drops its references to the layout's views.
    target.giftGameLogo = null;
    target.giftGameName = null;
    target.giftGameTitle = null;
    target.giftGameDesc = null;
    target.giftHasTake = null;
    target.giftDetailName = null;
    target.giftDescGot = null;
    target.giftTimeGot = null;
    target.giftCode = null;
    target.gotType = null;
    target.giftNotTake = null;
    target.giftDetailDesc = null;
    target.giftDetailTime = null;
    target.giftGetType = null;
    target.giftLessBar = null;
    target.giftLessTv = null;
    target.ivGameOne = null;
    target.ivGameTwo = null;
    target.ivGameThree = null;
    target.ivGameFour = null;
    target.nameGameOne = null;
    target.nameGameTwo = null;
    target.nameGameThree = null;
    target.nameGameFour = null;
    target.descGameOne = null;
    target.descGameTwo = null;
    target.descGameThree = null;
    target.descGameFour = null;
    target.btnTakeGift = null;

    // Each anonymous listener holds the final `target` parameter, so removing the listeners also
    // stops the views from holding on to the activity.
    viewGiftGameLogo.setOnClickListener(null);
    viewGiftGameLogo = null;
    viewGiftGameName.setOnClickListener(null);
    viewGiftGameName = null;
    viewGiftGameTitle.setOnClickListener(null);
    viewGiftGameTitle = null;
    viewGiftGameDesc.setOnClickListener(null);
    viewGiftGameDesc = null;
    viewGiftDetailGet.setOnClickListener(null);
    viewGiftDetailGet = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewGiftDetailShare.setOnClickListener(null);
    viewGiftDetailShare = null;
    viewGiftGameGo.setOnClickListener(null);
    viewGiftGameGo = null;
    viewGiftCodeCopy.setOnClickListener(null);
    viewGiftCodeCopy = null;
    viewGiftDetailChange.setOnClickListener(null);
    viewGiftDetailChange = null;
    viewGiftGameOneLayout.setOnClickListener(null);
    viewGiftGameOneLayout = null;
    viewGiftGameTwoLayout.setOnClickListener(null);
    viewGiftGameTwoLayout = null;
    viewGiftGameThreeLayout.setOnClickListener(null);
    viewGiftGameThreeLayout = null;
    viewGiftGameFourLayout.setOnClickListener(null);
    viewGiftGameFourLayout = null;
  }
}
