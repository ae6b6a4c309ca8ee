/*
 * Renders each reply row of a comment detail list from a CommentDetailBean.SecondComment: the
 * avatar, the two shortened names, either the text or a deleted notice, the time, and the like
 * count with its icon. Clicks on the avatar, like and more views are registered as child clicks,
 * so the owning screen handles them by position through the adapter's child-click listener.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.CommentDetailBean;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class SecondCommentAdapter extends BaseQuickAdapter {
  @Override
  public void convert(BaseViewHolder baseViewHolder, Object o) {
    // Items must be SecondComment instances, and nickname, lastname and is_delete must be
    // non-null, because they are dereferenced without checks.
    CommentDetailBean.SecondComment item = (CommentDetailBean.SecondComment) o;
    baseViewHolder.addOnClickListener(R.id.second_user_avatar);
    CircleImageView review_user_avatar = (CircleImageView) baseViewHolder.getView(R.id.second_user_avatar);
    ImageLoader.loadImageWithPlaceholder(mContext, item.head_img, review_user_avatar);
    String secondName = item.nickname;
    String fistName = item.lastname;
    // A name longer than 7 characters is cut to its first 6 plus "...". A 9-character name becomes
    // 6 characters and an ellipsis, while a 7-character name stays whole.
    if (secondName.length() > 7) {
      secondName = secondName.substring(0, 6) + "...";
    }
    if (fistName.length() > 7) {
      fistName = fistName.substring(0, 6) + "...";
    }
    baseViewHolder.setText(R.id.second_user_name, secondName);
    baseViewHolder.setText(R.id.first_user_name, fistName);
    TextView comment = baseViewHolder.getView(R.id.comment_content);
    TextView deleteTv = baseViewHolder.getView(R.id.content_delete);
    // A deleted reply hides its text and its more menu, so it offers no actions. The else branch
    // restores both because row views are reused.
    if (item.is_delete.equals("1")) {//评论已删除
      comment.setVisibility(View.GONE);
      deleteTv.setVisibility(View.VISIBLE);
      baseViewHolder.setVisible(R.id.second_more_menu, false);
    } else {
      comment.setVisibility(View.VISIBLE);
      deleteTv.setVisibility(View.GONE);
      baseViewHolder.setVisible(R.id.second_more_menu, true);
      comment.setText(item.comment);
    }
    baseViewHolder.setText(R.id.time, item.create_time);
    baseViewHolder.addOnClickListener(R.id.zan);
    baseViewHolder.addOnClickListener(R.id.second_more_menu);
    TextView tvZan = baseViewHolder.getView(R.id.zan);
    tvZan.setText(item.like_num);
    // Only an is_like value of 1 gets the liked icon; any other value shows the unliked one.
    if (item.is_like == 1) {
      tvZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_zan), null,
          null, null);
    } else {
      tvZan.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_no_zan), null,
          null, null);
    }
  }

  public SecondCommentAdapter(@Nullable List data) {
    super(R.layout.item_second_comment, data);
  }
}
