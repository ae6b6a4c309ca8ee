/*
 * Shows a game's comments: a header with the overall score and stars, then a paged list of
 * comments that users can like, dislike or reply to. The presenter pushes pages back through
 * showCommentItem, which fills both the header and the list. EventBus events reload the list after
 * login or a refresh request, open the add-comment dialog, and close the open dialogs when the
 * soft keyboard hides. Likes and dislikes are sent to the presenter and also written straight into
 * the row's bean, so the list updates without a reload.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.event.AddCommentEvent;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.event.SoftInputEvent;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailComment;
import com.bellaria.shanggame.shangegame.ui.detail.commentdialog.AddCommentDialog;
import com.bellaria.shanggame.shangegame.ui.detail.commentdialog.ReturnCommentDialog;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.personal.PersonalActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailFragment2
    extends BaseFragment<GameDetailContract.GameCommentPresenter>
    implements GameDetailContract.GameCommentView {
  /**
   * Created in initView and used by every later callback, so showCommentItem must not run before
   * initView.
   */
  private CommentAdapter adapter;
  private String gameId;
  /**
   * Header views that are filled from each loaded page's overall score.
   */
  private TextView scoreView;
  private LinearLayout starLayout;

  /**
   * The game id travels in the arguments Bundle under "gameId", which initView reads back.
   */
  public static DetailFragment2 newInstance(String gameId) {
    Bundle args = new Bundle();
    DetailFragment2 fragment = new DetailFragment2();
    args.putString("gameId", gameId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Package-private so DetailFragment2_ViewBinding can assign it from R.id.rv before initView
   * runs.
   */
  @BindView(R.id.rv)
  RecyclerView recyclerView;

  @SuppressLint("CheckResult")
  @Override
  public void initView(View mRoot, Bundle savedInstanceState) {
    gameId = getArguments().getString("gameId");
    // Passes the game id to the presenter before any load starts; the first load is requested only
    // at the end of this method.
    mPresenter.loadCommentsByGame(gameId);
    adapter = new CommentAdapter(new ArrayList<GameDetailComment.ListBean>());
    // Keeps the score header shown when the list is empty and shows no footer.
    adapter.setHeaderFooterEmpty(true, false);

    //headview
    @SuppressLint("InflateParams") View headView = LayoutInflater.from(mActivity).inflate(R.layout.item_detail_header,null);
    scoreView = headView.findViewById(R.id.tvScore);
    starLayout = headView.findViewById(R.id.llStar);
    adapter.addHeaderView(headView);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(adapter);
    // When the list is scrolled to the end, the adapter asks the presenter for more through
    // loadComments.
    adapter.setOnLoadMoreListener(
        new BaseQuickAdapter.RequestLoadMoreListener() {
          @Override
          public void onLoadMoreRequested() {
            mPresenter.loadComments();
          }
        },
        recyclerView);
    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Replying needs a login: a guest gets a toast and the login screen instead of the
            // dialog.
            if (!UserUtils.isLogin()
                ) {
              ToastUtils.showShort("登录后才可以回复哦");
              LoginActivity.start(mActivity);
              return;
            }
            GameDetailComment.ListBean datum = (GameDetailComment.ListBean)adapter.getData().get(position);
            // The dialog is kept in a field so onSoftInput can dismiss it later.
            returnDialog =  new ReturnCommentDialog(mActivity,datum.getNickname(),gameId,datum.getId());
            returnDialog.show();
          }
        });
    // Called last because showCommentItem writes to adapter, scoreView and starLayout, which must
    // already exist when results come back.
    mPresenter.refreshComments();
  }

  @Override
  public GameDetailContract.GameCommentPresenter initPresenter() {
    return new CommentPresenterImpl();
  }

  @Override
  public int getFragmentLayoutID() {
    return R.layout.frag_detail_2;
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void showCommentItem(GameDetailComment itemName, int pageNo) {
    // A pageNo of 4 only puts the adapter into its load-more failure state; the header and list
    // stay as they were.
    if (pageNo == 4) {
      adapter.loadMoreFail();
      return;
    }
    scoreView.setText(itemName.getScore());
    // The score must be a numeric string such as "4.5", or Float.valueOf throws
    // NumberFormatException.
    StarRatingUtils.showStars(starLayout,Float.valueOf(itemName.getScore()));
    List<GameDetailComment.ListBean> list = itemName.getList();
    // Hands the page to the base fragment helper, together with the empty-state text and image
    // used when there are no comments.
    setLoadDataResultWithEmpty(adapter, null, list, pageNo, "还没有人评论哦", R.drawable.ic_no_coment);
  }

  /**
   * The last reply dialog opened from an item click; it is null until the first click.
   */
  private ReturnCommentDialog returnDialog;

  /**
   * Reloads the list after login, so each comment's vote status is read again for the signed-in
   * user.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Event.LoginIn event) {
    mPresenter.refreshComments();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(Event.GameDetailCommentRefresh event) {
    mPresenter.refreshComments();
  }

  /**
   * Each event builds a new add-comment dialog and replaces the field, so onSoftInput dismisses
   * only the most recent one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAddComment(AddCommentEvent event){
    addDialog = new AddCommentDialog(mActivity,gameId);
    addDialog.show();
  }

  private AddCommentDialog addDialog;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSoftInput(SoftInputEvent event){
    // Only a keyboard-closed event acts. Each dialog is null-checked, because it stays null until
    // its first open, and is dismissed only if it is showing.
    if (!event.isOpen){
      if(returnDialog!=null) {
        if(returnDialog.isShowing()){
          returnDialog.dismiss();
        }
      }
      if(addDialog!=null) {
        if(addDialog.isShowing()){
          addDialog.dismiss();
        }
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // onStart runs each time the fragment becomes visible again, so the check prevents a second
    // registration, which EventBus rejects.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDestroy() {
    // Unregistering happens in onDestroy rather than onStop, so events are still received while
    // the fragment is stopped.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }

  /**
   * Item type 0 uses the comment layout with a star rating. Type 2 uses the second layout, which
   * shows the name being replied to.
   */
  final class CommentAdapter extends BaseMultiItemQuickAdapter<GameDetailComment.ListBean, BaseViewHolder> {

    public CommentAdapter(@Nullable List<GameDetailComment.ListBean> data) {
      super(data);
      addItemType(0,R.layout.item_game_detail_comment);
      addItemType(2,R.layout.item_game_detail_comment_2);
    }

    @Override
    public void convert(final BaseViewHolder holder, final GameDetailComment.ListBean bean) {
      final LinearLayout zanRoot = holder.getView(R.id.llZanRoot);
      final TextView zanCountView =  holder.getView(R.id.tvZanCount);
      final ImageView iv = holder.getView(R.id.ivZan);
      final ImageView ivCai = holder.getView(R.id.ivCai);
      final ImageView ivAva = holder.getView(R.id.ivAva);

      TextView tvContent = holder.getView(R.id.tvContent);
      // Status 1 marks the like icon, status 2 the dislike icon, and any other value clears both.
      if(bean.getStatus() == 1){
        iv.setSelected(true);
        ivCai.setSelected(false);
      }else if(bean.getStatus() == 2){
        iv.setSelected(false);
        ivCai.setSelected(true);
      }else{
        iv.setSelected(false);
        ivCai.setSelected(false);
      }

      ivAva.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          PersonalActivity.startWithAccount(mActivity,bean.getAccount());
        }
      });
      zanRoot.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (UserUtils.isLogin()
                  ) {
                // A vote is possible only from status 0. Liking sends the id through replyComment,
                // sets status 1 and raises like_num by one, e.g. "7" becomes "8". After that, both
                // buttons answer with a toast.
                if (bean.getStatus() == 0) {
                  String id = bean.getId();
                  holder.getAdapterPosition();
                  mPresenter.replyComment(id);
                  bean.setStatus(1);
                  bean.setLike_num(
                      (Integer.valueOf(bean.getLike_num()) + 1) + "");
                  zanCountView.setText(bean.getLike_num());
                  iv.setSelected(true);
                } else if (bean.getStatus() == 1) {
                  ToastUtils.showLong( "你已赞过,请勿重复点赞");
                } else if (bean.getStatus() == 2) {
                  ToastUtils.showLong( "你已踩过,不能赞");
                }
              } else {
                LoginActivity.start(mActivity);
              }
            }
          });

      LinearLayout ivCaiRoot = holder.getView(R.id.llCaiRoot);
      ivCaiRoot.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (UserUtils.isLogin()
                  ) {
                // The dislike path matches the like path: it sends the id through deleteComment,
                // raises hate_num, e.g. "3" becomes "4", and sets status 2. Since the bean itself
                // changes, a rebind shows the new count.
                if (bean.getStatus() == 0) {
                  String id = bean.getId();
                  holder.getAdapterPosition();
                  mPresenter.deleteComment(id);
                  ivCai.setSelected(true);

                  bean.setHate_num(
                      (Integer.valueOf(bean.getHate_num())+ 1) + "");
                  holder.setText(R.id.tvCaiCount, bean.getHate_num() + "");
                  bean.setStatus(2);
                } else if (bean.getStatus() == 1) {
                  ToastUtils.showLong("你已赞过,不能踩");
                } else if (bean.getStatus() == 2) {
                  ToastUtils.showLong( "你已踩过,不能重复踩");
                }
              } else {
                LoginActivity.start(mActivity);
              }
            }
          });

      tvContent.setText(bean.getComment());
      ImageLoader.loadImageWithError(mActivity, bean.getHead_img(), ivAva);
      holder.setText(R.id.tvAName, bean.getNickname());
      String score = bean.getScore();
      ((TextView)holder.getView(R.id.tvZanCount)).setText(bean.getLike_num());
      holder.setText(R.id.tvCaiCount,bean.getHate_num());
      holder.setText(R.id.tvTime,bean.getCreate_time()+"");
      // The item type picks the extra field: stars from the comment's score for type 0, the
      // replied-to name for type 2.
      if(holder.getItemViewType() ==0){
        StarRatingUtils.showStars((LinearLayout)holder.getView(R.id.ll_starlist),Float.valueOf(score));
      }else if (holder.getItemViewType() == 2){
        holder.setText(R.id.return_to_name,bean.lastname);
      }
    }
  }
}
