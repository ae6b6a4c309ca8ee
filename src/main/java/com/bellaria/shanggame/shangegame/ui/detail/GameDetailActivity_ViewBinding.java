/*
 * Wires GameDetailActivity's fields to views in its layout and routes two comment entry points to
 * the activity's onComment handler. The constructor looks up each required view by id, then
 * attaches debounced click listeners to the add-comment view and the comment text view, keeping
 * both views in fields. unbind reverses this: it clears every bound field on the activity and
 * removes those two listeners, and it may run only once per binding.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.net.bean.JzvdStdVolumeAfterFullscreen;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private GameDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener set on the tv_add_comment view.
   */
  private View addCommentView;
  /**
   * Same role for the text_comment view.
   */
  private View textCommentView;

  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // Reused for each method-bound view before that view is stored in its own field.
    View view;
    // Each lookup throws if the id is absent from the layout or the view is of another class, so
    // the layout must contain every id below; the quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.game_detail_rootview, "field 'rootView'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_topic, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivServiceMore = Utils.findRequiredViewAsType(source, R.id.iv_service_more, "field 'ivServiceMore'", ImageView.class);
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.ivAva, "field 'ivAva'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tvMark, "field 'tvMark'", TextView.class);
    // Field names and ids do not always match: tvDownLoad comes from tvDownloadCount, and further
    // down tvTemp comes from temp2 and pbButton from pb_progress.
    target.tvDownLoad = Utils.findRequiredViewAsType(source, R.id.tvDownloadCount, "field 'tvDownLoad'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvScoreCount = Utils.findRequiredViewAsType(source, R.id.tvScoreCount, "field 'tvScoreCount'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.tvTitleFuli = Utils.findRequiredViewAsType(source, R.id.tvTitleFuLi, "field 'tvTitleFuli'", TextView.class);
    target.tvFuLiContent = Utils.findRequiredViewAsType(source, R.id.tvFuLiContent, "field 'tvFuLiContent'", TextView.class);
    target.llFuli = Utils.findRequiredViewAsType(source, R.id.ll_fuli, "field 'llFuli'", LinearLayout.class);
    target.ivFuli = Utils.findRequiredViewAsType(source, R.id.iv_fuli_detail, "field 'ivFuli'", ImageView.class);
    target.tvFanLiTitle = Utils.findRequiredViewAsType(source, R.id.tvFanLiTitle, "field 'tvFanLiTitle'", TextView.class);
    target.btnFanli = Utils.findRequiredViewAsType(source, R.id.btn_fanli, "field 'btnFanli'", TextView.class);
    target.llFanli = Utils.findRequiredViewAsType(source, R.id.ll_fanli, "field 'llFanli'", LinearLayout.class);
    target.ivFanli = Utils.findRequiredViewAsType(source, R.id.iv_fanli_detail, "field 'ivFanli'", ImageView.class);
    target.tvFanLiContent = Utils.findRequiredViewAsType(source, R.id.tvFanLiContent, "field 'tvFanLiContent'", TextView.class);
    target.tvTitleNewService = Utils.findRequiredViewAsType(source, R.id.tvTitleNewService, "field 'tvTitleNewService'", TextView.class);
    target.tvZ = Utils.findRequiredViewAsType(source, R.id.tvZ, "field 'tvZ'", TextView.class);
    target.tvOpenH5Game = Utils.findRequiredViewAsType(source, R.id.tvOpenH5Game, "field 'tvOpenH5Game'", TextView.class);
    target.llContentFuli = Utils.findRequiredViewAsType(source, R.id.llContentFuli, "field 'llContentFuli'", LinearLayout.class);
    target.llContentRebate = Utils.findRequiredViewAsType(source, R.id.llContentRebate, "field 'llContentRebate'", LinearLayout.class);
    target.llContentNewService = Utils.findRequiredViewAsType(source, R.id.llContentNewService, "field 'llContentNewService'", LinearLayout.class);
    // Bound as JzvdStdVolumeAfterFullscreen, so the layout's videoView must be that class or a
    // subclass.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JzvdStdVolumeAfterFullscreen.class);
    target.llStars = Utils.findRequiredViewAsType(source, R.id.llStars, "field 'llStars'", LinearLayout.class);
    target.llBottomSave = Utils.findRequiredViewAsType(source, R.id.llBottomSave, "field 'llBottomSave'", LinearLayout.class);
    target.llBottomShare = Utils.findRequiredViewAsType(source, R.id.llBottomShare, "field 'llBottomShare'", LinearLayout.class);
    target.btnBottomInstall = Utils.findRequiredViewAsType(source, R.id.btnBottomInstall, "field 'btnBottomInstall'", TextView.class);
    target.videoRoot = Utils.findRequiredViewAsType(source, R.id.videoRoot, "field 'videoRoot'", RelativeLayout.class);
    target.ivShouchang = Utils.findRequiredViewAsType(source, R.id.ivShouchang, "field 'ivShouchang'", ImageView.class);
    target.tvBottomSave = Utils.findRequiredViewAsType(source, R.id.tvBottomSave, "field 'tvBottomSave'", TextView.class);
    target.tvZk = Utils.findRequiredViewAsType(source, R.id.tvZk, "field 'tvZk'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btnOrder, "field 'btnOrder'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.temp2, "field 'tvTemp'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // pbButton is the app's ProgressButton widget; a plain view with this id would fail the type
    // check.
    target.pbButton = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbButton'", ProgressButton.class);
    target.tvContentWelfareItem = Utils.findRequiredViewAsType(source, R.id.tvContentWelfareItem, "field 'tvContentWelfareItem'", TextView.class);
    target.llBelong = Utils.findRequiredViewAsType(source, R.id.ll_belong_to, "field 'llBelong'", LinearLayout.class);
    target.belongName = Utils.findRequiredViewAsType(source, R.id.belong_to_name, "field 'belongName'", TextView.class);
    target.rlDownload = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // findRequiredView only checks that the view exists; the click handler receives it as a plain
    // View.
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "method 'onComment'");
    addCommentView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted
    // re-enable runs, so a fast double tap reaches onComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment(p0);
      }
    });
    // This view and tv_add_comment both call onComment, each passing the clicked view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.text_comment, "method 'onComment'");
    textCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any activity code that reads these fields sees null.
    target.rootView = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.rv = null;
    target.ivServiceMore = null;
    target.ivAva = null;
    target.tvGameName = null;
    target.tvMark = null;
    target.tvDownLoad = null;
    target.tvSave = null;
    target.tvScoreCount = null;
    target.tvSubTitle = null;
    target.tvTitleFuli = null;
    target.tvFuLiContent = null;
    target.llFuli = null;
    target.ivFuli = null;
    target.tvFanLiTitle = null;
    target.btnFanli = null;
    target.llFanli = null;
    target.ivFanli = null;
    target.tvFanLiContent = null;
    target.tvTitleNewService = null;
    target.tvZ = null;
    target.tvOpenH5Game = null;
    target.llContentFuli = null;
    target.llContentRebate = null;
    target.llContentNewService = null;
    target.videoView = null;
    target.llStars = null;
    target.llBottomSave = null;
    target.llBottomShare = null;
    target.btnBottomInstall = null;
    target.videoRoot = null;
    target.ivShouchang = null;
    target.tvBottomSave = null;
    target.tvZk = null;
    target.btnOrder = null;
    target.tvTemp = null;
    target.tvTitle = null;
    target.pbButton = null;
    target.tvContentWelfareItem = null;
    target.llBelong = null;
    target.belongName = null;
    target.rlDownload = null;
    target.llComment = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    textCommentView.setOnClickListener(null);
    textCommentView = null;
  }
}
