package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * Bottom-sheet dialog for posting a game comment with a star score.
 */
public class AddCommentDialog
  extends AppCompatDialog
{
  Activity activity;
  private ImageView star1;
  private ImageView star2;
  private ImageView star3;
  private ImageView star4;
  private ImageView star5;
  private TextView commitButton;
  String gameId;
  EditText commentInput;
  TextView commentCount;
  LinearLayout starsLayout;
  /**
   * Holds the score string from StarRatingUtils. Its 0-10 range is set by the star handlers.
   */
  String score;
  
  public AddCommentDialog(@NonNull Activity activity, String gameId)
  {
    super(activity, R.style.add_comment_dialog);
    this.activity = activity;
    this.gameId = gameId;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_game_comment);
    commentInput = ((EditText)findViewById(R.id.edt));
    star1 = ((ImageView)findViewById(R.id.star1));
    star2 = ((ImageView)findViewById(R.id.star2));
    star3 = ((ImageView)findViewById(R.id.star3));
    star4 = ((ImageView)findViewById(R.id.star4));
    star5 = ((ImageView)findViewById(R.id.star5));
    commentCount = ((TextView)findViewById(R.id.comment_count));
    commitButton = ((TextView)findViewById(R.id.commit_btn));
    starsLayout = ((LinearLayout)findViewById(R.id.llStars));
    commitButton.setSelected(true);
    // Starts at the full score of 10, so a comment is never submitted without a score.
    score = StarRatingUtils.setStarScore(starsLayout, 10.0F);
    star1.setOnClickListener(new AddCommentDialog$1(this));
    star2.setOnClickListener(new AddCommentDialog$2(this));
    star3.setOnClickListener(new AddCommentDialog$3(this));
    star4.setOnClickListener(new AddCommentDialog$4(this));
    star5.setOnClickListener(new AddCommentDialog$5(this));
    commitButton.setOnClickListener(new AddCommentDialog$6(this));
    commentInput.addTextChangedListener(new AddCommentDialog$7(this));
    // Sizes the window to full screen width and one third of the screen height.
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = ScreenUtils.getScreenWidth(activity);
    attributes.height = (ScreenUtils.getScreenHeight(activity) / 3);
    getWindow().setAttributes(attributes);
    // Must be set after setContentView, because getWindow() attributes apply to the created
    // dialog.
    getWindow().setBackgroundDrawableResource(17170445);
    getWindow().setGravity(80);
  }

  /**
   * Sends the trimmed comment. An empty comment is allowed and is sent as is.
   */
  static void submitComment(AddCommentDialog dialog)
  {
    String comment = dialog.commentInput.getText().toString().trim();
    Map<String, String> params = NetDefaultParam.getDefaultParam();
    params.put("game_id", dialog.gameId);
    params.put("comment", comment);
    params.put("score", dialog.score);
    // A comment_pid of "0" posts this as a top-level comment and not a reply.
    params.put("comment_pid", "0");
    params.put("token", UserUtils.getToken());
    RetrofitManager.create(ApiService.class).submitGameComment(params).compose(RxSchedulers.applySchedulers())
        .subscribe(new AddCommentDialog$8(dialog, comment), new AddCommentDialog$9(dialog));
  }
}
