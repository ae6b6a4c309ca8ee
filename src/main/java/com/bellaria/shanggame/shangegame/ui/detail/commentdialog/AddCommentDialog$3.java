package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.view.View;

import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;

final class AddCommentDialog$3
  implements View.OnClickListener
{
  final AddCommentDialog owner;

  AddCommentDialog$3(AddCommentDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Star 3 gives a score of 6.
    owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 6.0F);
  }
}
