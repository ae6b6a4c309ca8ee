package com.bellaria.shanggame.shangegame.ui.detail;

import android.view.View;

import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;

/**
 * Dialog cancel button; only closes the dialog, and the null check allows it to be built without
 * one.
 */
final class GameDetailDialog$NewServerAdapter$7
  implements View.OnClickListener
{
  final GameDetailDialog.NewServerAdapter adapter;
  final NormalFragmentDialog dialog;

  GameDetailDialog$NewServerAdapter$7(GameDetailDialog.NewServerAdapter paramNewServerAdapter, NormalFragmentDialog paramNormalFragmentDialog)
  {
    this.adapter = paramNewServerAdapter;
    this.dialog = paramNormalFragmentDialog;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }
}
