package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.view.View;

import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;

/**
 * Each star sets twice its index as the score, so star 1 gives 2.0.
 */
final class AddCommentDialog$1
  implements View.OnClickListener
{
  final AddCommentDialog owner;

  AddCommentDialog$1(AddCommentDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Star 1 gives a score of 2 on the 10-point scale.
    owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 2.0F);
  }
}
