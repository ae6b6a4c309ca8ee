package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.view.View;

import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;

final class AddCommentDialog$5
  implements View.OnClickListener
{
  final AddCommentDialog owner;

  AddCommentDialog$5(AddCommentDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Star 5 gives the full score of 10.
    owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 10.0F);
  }
}
