package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.view.View;

import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;

final class AddCommentDialog$2
  implements View.OnClickListener
{
  final AddCommentDialog owner;

  AddCommentDialog$2(AddCommentDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Star 2 gives a score of 4.
    owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 4.0F);
  }
}
