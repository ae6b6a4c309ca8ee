package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.view.View;

import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;

final class AddCommentDialog$4
  implements View.OnClickListener
{
  final AddCommentDialog owner;

  AddCommentDialog$4(AddCommentDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Star 4 gives a score of 8.
    owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 8.0F);
  }
}
