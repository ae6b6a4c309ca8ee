/*
 * Shows a bottom-anchored dialog where the user picks a star score and writes a comment, then
 * posts both for one game. onCreate binds the views, starts the score at the full 10 and wires
 * five star listeners that set 2, 4, 6, 8 or 10 through StarRatingUtils, storing the returned text
 * in the shared score field. The commit listener checks that score before submitComment sends the
 * request. On success an event bus message asks the detail screen to refresh and the dialog
 * closes; on failure it stays open and shows a toast, and code 1032 also opens the login screen.
 */
package com.bellaria.shanggame.shangegame.ui.detail.commentdialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class AddCommentDialog
  extends AppCompatDialog
{
  /**
   * Kept for screen size lookups and for starting the login screen from the submit reply.
   */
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
   * Score text returned by StarRatingUtils; written by each star listener and read by the commit
   * check and the request, so it must be empty or parse as a number.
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
    // Starts at the full score, so a user who never taps a star still submits 10.
    score = StarRatingUtils.setStarScore(starsLayout, 10.0F);
    star1.setOnClickListener(new StarOneClick(this));
    star2.setOnClickListener(new StarTwoClick(this));
    star3.setOnClickListener(new StarThreeClick(this));
    star4.setOnClickListener(new StarFourClick(this));
    star5.setOnClickListener(new StarFiveClick(this));
    commitButton.setOnClickListener(new CommitClick(this));
    commentInput.addTextChangedListener(new CommentLengthWatcher(this));
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = ScreenUtils.getScreenWidth(activity);
    // The dialog spans the full screen width and a third of its height, for example 640 pixels on
    // a 1920-pixel-high screen.
    attributes.height = (ScreenUtils.getScreenHeight(activity) / 3);
    getWindow().setAttributes(attributes);
    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // The transparent background and bottom gravity make the dialog sit at the bottom edge without
    // the default frame.
    getWindow().setGravity(Gravity.BOTTOM);
  }

  /**
   * Static so the commit listener can call it with its owner; the comment is trimmed but may be
   * empty, since only the score is checked before sending.
   */
  static void submitComment(AddCommentDialog dialog)
  {
    String comment = dialog.commentInput.getText().toString().trim();
    Map<String, String> params = NetDefaultParam.getDefaultParam();
    params.put("game_id", dialog.gameId);
    params.put("comment", comment);
    params.put("score", dialog.score);
    params.put("comment_pid", "0");
    params.put("token", UserUtils.getToken());
    RetrofitManager.create(ApiService.class).submitGameComment(params).compose(RxSchedulers.applySchedulers())
        .subscribe(new CommentSubmitResult(dialog, comment), new CommentSubmitError(dialog));
  }

  static final class StarOneClick
    implements View.OnClickListener
  {
    final AddCommentDialog owner;

    StarOneClick(AddCommentDialog owner)
    {
      this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
      // Each star is worth 2 points, so one star gives 2 and five stars give 10.
      owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 2.0F);
    }
  }

  static final class StarTwoClick
    implements View.OnClickListener
  {
    final AddCommentDialog owner;

    StarTwoClick(AddCommentDialog owner)
    {
      this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
      owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 4.0F);
    }
  }

  static final class StarThreeClick
    implements View.OnClickListener
  {
    final AddCommentDialog owner;

    StarThreeClick(AddCommentDialog owner)
    {
      this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
      owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 6.0F);
    }
  }

  static final class StarFourClick
    implements View.OnClickListener
  {
    final AddCommentDialog owner;

    StarFourClick(AddCommentDialog owner)
    {
      this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
      owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 8.0F);
    }
  }

  static final class StarFiveClick
    implements View.OnClickListener
  {
    final AddCommentDialog owner;

    StarFiveClick(AddCommentDialog owner)
    {
      this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
      owner.score = StarRatingUtils.setStarScore(owner.starsLayout, 10.0F);
    }
  }

  static final class CommitClick
    implements View.OnClickListener
  {
    final AddCommentDialog owner;

    CommitClick(AddCommentDialog owner)
    {
      this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
      // The toast reads "please choose a rating"; a score of "0" or an empty score blocks the
      // request.
      if ((TextUtils.isEmpty(owner.score)) || (Double.parseDouble(owner.score) == 0.0D))
      {
        ToastUtils.showShort("请选择评分");
        return;
      }
      AddCommentDialog.submitComment(owner);
    }
  }

  static final class CommentLengthWatcher
    implements TextWatcher
  {
    final AddCommentDialog owner;

    CommentLengthWatcher(AddCommentDialog owner)
    {
      this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
      // Counts the whole text after each change and shows it as "n/1000"; the toast, which reads
      // that the maximum length was reached, fires only when the length is exactly 1000.
      int length = owner.commentInput.getText().toString().length();
      owner.commentCount.setText(length + "/1000");
      if (length == 1000) {
        ToastUtils.showShort("输入评论已到达最大字数限制");
      }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
  }

  /**
   * Raw consumer, so the reply arrives as Object and is cast to BaseResult.
   */
  static final class CommentSubmitResult
    implements Consumer
  {
    final AddCommentDialog dialog;
    final String comment;

    CommentSubmitResult(AddCommentDialog dialog, String comment)
    {
      this.dialog = dialog;
      this.comment = comment;
    }

    @Override
    public final void accept(Object o)
    {
      BaseResult result = (BaseResult) o;
      if (result.getCode() == 200)
      {
        // The event carries whether the trimmed comment had any text, and the dialog closes only
        // on this branch.
        EventBus.getDefault().post(new Event.GameDetailCommentRefresh(!TextUtils.isEmpty(comment)));
        dialog.dismiss();
        return;
      }
      else if (result.getCode() == 1032)
      {
        // Code 1032 opens the login screen and then falls through to the toast below; the dialog
        // stays open.
        LoginActivity.start(dialog.activity);
      }
      // Every non-200 reply shows the server's message.
      ToastUtils.showShort(result.getMsg().toString());
    }
  }

  static final class CommentSubmitError
    implements Consumer
  {
    final AddCommentDialog dialog;

    CommentSubmitError(AddCommentDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public final void accept(Object o)
    {
      // Any failure shows a "submit failed" toast and leaves the dialog open with its text and
      // score kept.
      ToastUtils.showShort("提交失败");
    }
  }
}
