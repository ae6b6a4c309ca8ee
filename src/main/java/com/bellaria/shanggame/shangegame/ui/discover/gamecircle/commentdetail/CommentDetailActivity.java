/*
 * Shows one comment with its paged list of second-level replies, and lets the user like, reply to,
 * report or delete either the main comment or a reply. Every load goes through the presenter's
 * getCommentDetail(commentId, pageNum), and showCommentDetail fills the view. Page 1 resets the
 * header and the list; later pages append to the list. A like, report or delete first sets
 * isPostOperation, so that showPriseResult and showResult know whether the answer concerns the
 * main comment or a reply. A report or delete also sets selectedCommentId and showReport before
 * the popup opens, because getChildView reads them when it builds the menu item. After a reply is
 * posted, or after a reply is deleted or reported, the list reloads from page 1.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.CommentDetailBean;
import com.bellaria.shanggame.shangegame.ui.common.CustomPopupWindow;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.addcomment.AddCommentDialog;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.personal.PersonalActivity;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  评论详情
 */
public class CommentDetailActivity extends BaseActivity implements CustomPopupWindow.ChildViewListener,CommentDetailContract.View2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.user_avatar)
    CircleImageView avatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.zan_num)
    TextView tvZan;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.comment_content)
    TextView comment;
    @BindView(R.id.tips_no_more)
    TextView tipsNoMore;
    @BindView(R.id.pinglun_num)
    TextView tvPinglun;
    @BindView(R.id.comment_time)
    TextView tvTime;
    @BindView(R.id.more_menu)
    ImageView ivMore;
    @BindView(R.id.more_list)
    TextView tvMore;
    @BindView(R.id.total_comment)
    TextView totalNum;
    private SecondCommentAdapter secondCommentAdapter;
    /**
     * The page counter starts at 1. onMore raises it, and a refresh after a reply, delete or
     * report resets it.
     */
    private int pageNum = 1;
    private List<CommentDetailBean.SecondComment> secondCommentList;
    private String commentId;
    private String postId;
    private String postAuthorAccount;
    private boolean postReportable;
    private boolean isPostLiked;
    /**
     * Holds the like count as text exactly as the server sent it. It is incremented locally only
     * when it is a plain integer.
     */
    private String likeNum = "0";

    private AddCommentDialog addCommentDialog;
    /**
     * True while the pending like, delete or report targets the main comment, and false while it
     * targets a reply. Handlers set it before calling the presenter.
     */
    private boolean isPostOperation;
    private CustomPopupWindow downPopup;
    /**
     * Chooses the popup action: report when true, delete when false. It is set from rep_del just
     * before the popup opens.
     */
    private boolean showReport;
    private String selectedCommentId;

    /**
     * Launches the screen with the ids of the comment and of its post under the extras
     * "comment_id" and "post_id", which initView reads.
     */
    public static void start(Activity activity, String commentId, String postId) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentDetailActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("post_id", postId);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        tvTitle.setText("评论详情");
        commentId = getIntent().getStringExtra("comment_id");
        postId = getIntent().getStringExtra("post_id");
        secondCommentList = new ArrayList<>();
        secondCommentAdapter = new SecondCommentAdapter(secondCommentList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(secondCommentAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        secondCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a reply opens the dialog with that reply's id as the parent, so the new
                // comment answers the reply rather than the main comment.
                CommentDetailBean.SecondComment item = (CommentDetailBean.SecondComment) adapter.getData().get(position);
                //弹出回复框
                addCommentDialog = new AddCommentDialog(mContext,postId,item.id, item.nickname,replyListener);
                addCommentDialog.show();
            }
        });
        secondCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cleared first so that the later result callback handles this as a reply
                // operation and uses position to find the row.
                isPostOperation = false;
                CommentDetailBean.SecondComment item = (CommentDetailBean.SecondComment) adapter.getData().get(position);
                if(view.getId() == R.id.zan){
                    if(UserUtils.isLogin()){
                        // A reply already marked liked is refused locally, with no request sent.
                        if(item.is_like == 1){
                            ToastUtils.showShort("您已点赞");
                            return;
                        }
                        ((CommentDetailPresenter) mPresenter).likeComment(item.id,position);

                    }else{
                        ToastUtils.showShort("请先登录");
                        LoginActivity.start(mContext);
                    }
                }else if(view.getId() == R.id.second_more_menu){
                    selectedCommentId = item.id;
                    // A reply's rep_del is the string "1" when it can be reported. Any other value
                    // offers deletion instead.
                    if(item.rep_del.equals("1")){
                        showReport = true;
                    }else{
                        showReport = false;
                    }
                    showDownPop(view);
                }else if(view.getId() == R.id.second_user_avatar){
                    PersonalActivity.startWithAccount(mContext,item.account);
                }
            }
        });

        ((CommentDetailPresenter) mPresenter).getCommentDetail(commentId,pageNum);
    }
    @OnClick(R.id.back)
    protected void onBack(View view){
        finish();
    }
    @OnClick(R.id.more_menu)
    protected void onMenu(View view){
        isPostOperation = true;
        selectedCommentId = commentId;
        // postReportable is set only when page 1 loads, so before that the main comment's menu
        // offers delete.
        showReport = postReportable;
        showDownPop(ivMore);
    }
    @OnClick(R.id.user_layout)
    protected void onUser(View view){
        PersonalActivity.startWithAccount(mContext,postAuthorAccount);

    }
    /**
     * 点赞
     */ @OnClick(R.id.prise_layout)
    protected void onPrise(View view){
        if(UserUtils.isLogin()){
            if(isPostLiked){
                ToastUtils.showShort("您已点赞");
                return;
            }
            isPostOperation = true;
            ((CommentDetailPresenter) mPresenter).likeComment(commentId,0);
        }else{
            ToastUtils.showShort("请先登录");
            LoginActivity.start(mContext);
        }

    }
    /**
     * 添加评论
     */ @OnClick(R.id.add_pinglun)
    protected void onAddPinglun(View view){
        String nickname = userName.getText().toString();
        // An empty name means the header has not loaded yet, so no dialog opens. The main
        // comment's id is the parent of the new reply.
        if(TextUtils.isEmpty(nickname)) return;
        //弹出回复框
        addCommentDialog = new AddCommentDialog(mContext,postId,commentId, nickname,replyListener);
        addCommentDialog.show();
    }
    @OnClick(R.id.more_list)
    protected void onMore(View view){
        // The page number rises before the request, and showCommentDetail appends that page to the
        // list.
        pageNum++;
        ((CommentDetailPresenter) mPresenter).getCommentDetail(commentId,pageNum);
    }

    private AddCommentDialog.OnCommentAddedListener replyListener = new AddCommentDialog.OnCommentAddedListener() {
        @Override
        public void onCommentAdded(int code) {
            if(code == 200){
                ToastUtils.showShort("回复成功");
                //刷新二级评论
                pageNum = 1;
                ((CommentDetailPresenter) mPresenter).getCommentDetail(commentId,pageNum);
            }
        }
    };
    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new CommentDetailPresenter();
    }

    /**
     * The popup calls this with its content view. The label and the click action both follow the
     * current showReport value. The login check runs only when the item is clicked, and deletion
     * also sends the post id.
     */
    @Override
    public void getChildView(View view) {
        TextView  delete = view.findViewById(R.id.text_menu);
        if(showReport){
            delete.setText("举报");
        }else {
            delete.setText("删除");
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downPopup.dismiss();
                if(UserUtils.isLogin()){
                    if(showReport){
                        ((CommentDetailPresenter) mPresenter).reportComment(selectedCommentId);
                    }else{
                        ((CommentDetailPresenter) mPresenter).deleteComment(postId,selectedCommentId);
                    }

                }else{
                    ToastUtils.showShort("请先登录");
                    LoginActivity.start(mContext);
                }
            }
        });
    }

    /**
     * 操作弹框
     */
    public void showDownPop(View view) {
        // While a popup is already showing, a second tap does nothing. Otherwise a new popup is
        // built each time and anchored below the tapped view, shifted 60 pixels to the left.
        if (downPopup != null && downPopup.isShowing()) {

        } else {
            CustomPopupWindow.Builder builder = new CustomPopupWindow.Builder(this)
                    .useDeleteLayout()
                    .setSize()
                    .setAnimDown();
            builder.listener = this;
            downPopup = builder.setOutsideCancelable().create();
            downPopup.showAsDropDown(view, -60, 0);
        }
    }
    @Override
    public void showCommentDetail(int code, String msg, CommentDetailBean bean) {
        if(code == 200){

            // Only page 1 rewrites the header, the like state and the report flag, and empties the
            // list. Later pages just add replies.
            if(pageNum == 1){
                postAuthorAccount = bean.account;
                postReportable = (bean.rep_del == 1);
                secondCommentList.clear();
                ImageLoader.loadImageWithPlaceholder(mContext,bean.head_img,avatar);
                userName.setText(bean.nickname);
                tvTime.setText(bean.create_time);
                // A deleted main comment still renders, with placeholder text in light gray in
                // place of its content.
                if(bean.is_delete.equals("1")){
                    comment.setText("该评论已被删除");
                    comment.setTextColor(Color.LTGRAY);
                }else{
                    comment.setText(bean.comment);
                    comment.setTextColor(0xff333333);
                }
                tvPinglun.setText(bean.comment_num);
                tvZan.setText(bean.like_num);
                totalNum.setText("共"+bean.comment_num+"条回复");
                likeNum = bean.like_num;
                if(bean.is_like == 1){
                    isPostLiked = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_zan);
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }else{
                    isPostLiked = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_no_zan);
                    tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                }
            }
            secondCommentList.addAll(bean.sec_comment);
            secondCommentAdapter.notifyDataSetChanged();
            // The "more" button hides once the current page equals the server's page_num. For
            // example, with page_num 3, pages 1 and 2 leave it visible and page 3 hides it.
            if(bean.page_num == pageNum){
                tvMore.setVisibility(View.GONE);
                tipsNoMore.setVisibility(View.VISIBLE);
            }else{
                tvMore.setVisibility(View.VISIBLE);
                tipsNoMore.setVisibility(View.GONE);
            }
        }else{
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showPriseResult(int code,String msg,int position) {
        // The server message is shown for both success and failure.
        ToastUtils.showShort(msg);
        if(code == 200){
            if(isPostOperation){
                isPostLiked = true;
                Drawable drawable = getResources().getDrawable(R.drawable.icon_zan);
                tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                // Counts that contain "." or "万" are formatted text and are left unchanged. A
                // plain count such as "12" becomes "13".
                if(!likeNum.contains(".") && !likeNum.contains("万")){
                    int num = Integer.parseInt(likeNum)+1;
                    likeNum = num+"";
                    tvZan.setText(likeNum);
                }

            }else{
                // position comes from the reply click that started the like, so it indexes the
                // same adapter row as long as the list has not reloaded in between.
                CommentDetailBean.SecondComment item = (CommentDetailBean.SecondComment) secondCommentAdapter.getData().get(position);
                item.is_like = 1;
                if(!item.like_num.contains("万") && !item.like_num.contains(".")){
                    int oldNum =Integer.parseInt(item.like_num);
                    oldNum++;
                    item.like_num = String.valueOf(oldNum);

                }
                secondCommentAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void showResult(int code, String msg) {
        ToastUtils.showShort(msg);
        if (code == 200) {
            // Deleting or reporting the main comment closes the screen. The same action on a reply
            // reloads the replies from page 1.
            if(isPostOperation == true){
                finish();
            }else{
                pageNum = 1;
               ((CommentDetailPresenter) mPresenter).getCommentDetail(commentId,pageNum);
            }
        }
    }
    @Override
    public void showError(String msg) {
        // Presenter errors are only shown as a toast; the view state is left unchanged.
        ToastUtils.showShort(msg);
    }
}
