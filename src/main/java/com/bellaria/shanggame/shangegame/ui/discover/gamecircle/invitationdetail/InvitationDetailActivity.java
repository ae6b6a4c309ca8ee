/*
 * Shows one game-circle post with its author header, an optional related-game card, rich content
 * and a list of comments, and lets the user like, comment, reply, report or delete. initView wires
 * the list and content listeners, then asks the presenter for the post detail and the first page
 * of comments. The presenter answers through the CatalogView callbacks, which fill the views. A
 * tap on a "more" button stores menuType, selectedCommentId and canDelete before showDownPop, and
 * the popup's menu click reads them later. A successful comment reloads the comments from page 1.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InvitationCommentBean;
import com.bellaria.shanggame.shangegame.bean.InvitationDetailBean;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.event.RefreshCircleEvent;
import com.bellaria.shanggame.shangegame.ui.common.CustomPopupWindow;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.addcomment.AddCommentDialog;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail.CommentDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.personal.PersonalActivity;
import com.bellaria.shanggame.shangegame.ui.texteditor.RichTextView;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the listener that binds the popup's menu view.
 */
public class InvitationDetailActivity extends BaseActivity implements CustomPopupWindow.ChildViewListener, InvitationDetailContract.CatalogView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_home_more)
    ImageView ivMore;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_about)
    TextView gameAbout;
    @BindView(R.id.invitation_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.invitation_user_name)
    TextView userName;
    @BindView(R.id.invitation_time)
    TextView createTime;
    @BindView(R.id.invitation_tag)
    TextView invitationTag;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.underline)
    View underline;
    @BindView(R.id.invitation_title)
    TextView invitationTitle;
    @BindView(R.id.pinglun_num)
    TextView pinglunNum;
    @BindView(R.id.invitation_zan)
    TextView tvZan;
    @BindView(R.id.invitation_pinglun)
    TextView tvPinlun;
    @BindView(R.id.game_layout)
    ConstraintLayout gameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tips_no_comment)
    TextView tipsNoComment;
    @BindView(R.id.richTextView)
    RichTextView richTextView;

    /**
     * Page requested from the presenter. Every reload in this class sets it back to 1, and
     * onCommentsLoaded clears the list only when it is 1.
     */
    private int pageNum = 1;
    private String invitationId;
    private String userAccount;
    private String gameId;
    /**
     * Passed to reportPost, and it chooses between deletePost and deleteComment in getChildView.
     */
    private String menuType;  //  菜单类型  1 贴子  2 评论
    /**
     * Holds the post's own id when menuType is "1", and a comment id when it is "2".
     */
    private String selectedCommentId;
    /**
     * Post like count as text from the comment response's AllpostNum; onLikeResult parses it to
     * show the count plus one.
     */
    private String likeNum = "0";
    /**
     * Set from like_status on each comment load; when true, onZan refuses a second like.
     */
    private boolean liked;
    /**
     * When true the popup menu offers report and calls reportPost; when false it offers delete.
     */
    private boolean canDelete;
    /**
     * Post-level flag from the detail's rep_del == 1, copied into canDelete each time the post
     * menu opens.
     */
    private boolean repDel;
    private List<InvitationCommentBean.Comment> comments;
    private CommentListAdapter commentAdapter;
    private CustomPopupWindow downPop;
    /**
     * Built once for top-level comments and reused, while replyDialog is rebuilt for every reply
     * target.
     */
    private AddCommentDialog commentDialog;
    private AddCommentDialog replyDialog;
    /**
     * Watched for global layout changes so the dialogs can be hidden when the soft keyboard
     * closes.
     */
    private View decorView;

    /**
     * Shared by the comment and reply dialogs: after a post it resets to page 1 so the new comment
     * shows in a fresh list.
     */
    private AddCommentDialog.OnCommentAddedListener commentCallback = new AddCommentDialog.OnCommentAddedListener() {
        @Override
        public void onCommentAdded(int insertCommentId) {
            ToastUtils.showShort("发布成功");
            pageNum = 1;
            ((CatalogPresenter) mPresenter).getCommentList(invitationId, pageNum);
        }
    };

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new CatalogPresenter();
    }

    /**
     * Puts the id under "invitation_id", the key initView reads back.
     */
    public static void start(Activity activity, String invitationId) {
        Intent intent = new Intent();
        intent.setClass(activity, InvitationDetailActivity.class);
        intent.putExtra("invitation_id", invitationId);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        tvTitle.setText("帖子详情");
        ivMore.setImageResource(R.drawable.icon_more_menu);
        // Assumes the Intent carries extras, as start always supplies them.
        invitationId = getIntent().getExtras().getString("invitation_id");

        comments = new ArrayList<>();
        commentAdapter = new CommentListAdapter(mContext, comments);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(commentAdapter);

        // With nested scrolling off, the list moves as part of the outer NestedScrollView instead
        // of scrolling alone.
        recyclerView.setNestedScrollingEnabled(false);

        // Tapping a comment row opens a reply dialog aimed at that comment's id and nickname.
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            InvitationCommentBean.Comment comment = (InvitationCommentBean.Comment) adapter.getData().get(position);
            if (comment == null)
                return;
            replyDialog = new AddCommentDialog(mContext, invitationId, comment.id, comment.nickname, commentCallback);
            replyDialog.show();
        });
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            InvitationCommentBean.Comment comment = (InvitationCommentBean.Comment) adapter.getData().get(position);
            // Child clicks are sorted by the clicked view's id, and each branch uses the comment
            // at the tapped position.
            if (view.getId() == R.id.zan_num) {
                if (UserUtils.isLogin()) {
                    if (comment.is_like == 1) {
                        ToastUtils.showShort("您已点赞");
                        return;
                    }
                    ((CatalogPresenter) mPresenter).priseComment(comment.id, position);
                } else {
                    ToastUtils.showShort("请先登录");
                    LoginActivity.start(mContext);
                }
            } else if (view.getId() == R.id.more_comment) {
                CommentDetailActivity.start(mContext, comment.id, invitationId);
            } else if (view.getId() == R.id.more_menu) {
                menuType = "2";
                selectedCommentId = comment.id;
                // A comment whose rep_del is 1 makes the shared popup offer report instead of
                // delete.
                if (comment.rep_del == 1) {
                    canDelete = true;
                } else {
                    canDelete = false;
                }
                showDownPop(view);
            } else if (view.getId() == R.id.user_avatar) {
                PersonalActivity.startWithAccount(mContext, comment.account);
            } else if (view.getId() == R.id.children_1) {
                // children_1 and children_2 show the first two replies, so they map to indexes 0
                // and 1 of comment.children.
                replyDialog = new AddCommentDialog(mContext, invitationId, comment.children.get(0).id, comment.children.get(0).nickname, commentCallback);
                replyDialog.show();
            } else if (view.getId() == R.id.children_2) {
                replyDialog = new AddCommentDialog(mContext, invitationId, comment.children.get(1).id, comment.children.get(1).nickname, commentCallback);
                replyDialog.show();
            } else if (view.getId() == R.id.user_avatar_1) {
                PersonalActivity.startWithAccount(mContext, comment.children.get(0).account);
            } else if (view.getId() == R.id.user_avatar_2) {
                PersonalActivity.startWithAccount(mContext, comment.children.get(1).account);
            }
        });

        richTextView.setOnRtImageClickListener(new RichTextView.OnRtImageClickListener() {
            @Override
            public void onImageClick(String clickImg, ArrayList<String> imgs) {
                if (null == imgs || imgs.size() == 0)
                    return;
                // Index defaults to 0 when the clicked URL is not in the list. If the click was
                // the third of three URLs, the loop stops at i = 2 and the preview opens on that
                // image.
                int index = 0;
                for (int i = 0; i < imgs.size(); i++) {
                    if (clickImg.equals(imgs.get(i))) {
                        index = i;
                        break;
                    }
                }
                ImagePreview.getInstance().setContext(InvitationDetailActivity.this)
                        .setIndex(index)
                        .setImageList(imgs)
                        .start();
            }
        });

        richTextView.setOnGameClickListener(new RichTextView.OnGameClickListener() {
            @Override
            public void onGameClick(String gameId) {
                GameDetailActivity.start(mContext, gameId);
            }
        });

        // layoutListener is a field initializer, so it already exists when initView registers it
        // here.
        decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        ((CatalogPresenter) mPresenter).getInvitationDetail(invitationId);
        ((CatalogPresenter) mPresenter).getCommentList(invitationId, pageNum);
    }

    @OnClick(R.id.layoutBack)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.iv_home_more)
    protected void onMore(View view) {
        // The comment menu may have overwritten canDelete, so the post menu restores it from
        // repDel.
        canDelete = repDel;
        menuType = "1";
        // reportPost receives selectedCommentId, so it must point at the post when the post menu
        // is used.
        selectedCommentId = invitationId;
        showDownPop(ivMore);
    }

    @OnClick(R.id.invitation_avatar)
    protected void onUser(View view) {
        PersonalActivity.startWithAccount(mContext, userAccount);
    }

    @OnClick(R.id.game_layout)
    protected void onGameDetail(View view) {
        GameDetailActivity.start(mContext, gameId);
    }

    @OnClick(R.id.et_comment)
    protected void addComment(View view) {
        // Commenting needs a non-empty token. Without one the user gets a toast and the login
        // screen.
        if (TextUtils.isEmpty(UserUtils.getToken())) {
            ToastUtils.showShort("请先登录");
            LoginActivity.start(mContext);
            return;
        }
        if (commentDialog == null) {
            // Parent id "0" and an empty nickname mark a top-level comment. Later opens only clear
            // the old input text.
            commentDialog = new AddCommentDialog(mContext, invitationId, "0", "", commentCallback);
        } else {
            commentDialog.commentInput.setText(null);
        }
        commentDialog.show();
    }

    @OnClick(R.id.invitation_zan)
    protected void onZan(View view) {
        if (UserUtils.isLogin()) {
            if (liked) {
                ToastUtils.showShort("您已点赞");
                return;
            }
            ((CatalogPresenter) mPresenter).priseInvitation(invitationId);
        } else {
            ToastUtils.showShort("请先登录");
            LoginActivity.start(mContext);
        }
    }

    @OnClick(R.id.invitation_pinglun)
    protected void pinglun(View view) {
        // Scrolls the outer view down to the underline's y position, which takes the user to the
        // comment area.
        scrollView.smoothScrollTo(0, (int) underline.getY());
    }

    // Hides the comment dialogs once the soft keyboard has been closed
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Height of the root view below the visible frame. The keyboard takes up this space while
        // it is open.
        int rootInvisibleHeight = decorView.getRootView().getHeight() - rect.bottom;
        int windowHeight = decorView.getRootView().getHeight();
        // At most a quarter of the root height counts as keyboard closed. With a root of 2000, a
        // bottom of 1900 gives 100 <= 500 and the dialogs hide; a bottom of 1200 gives 800 > 500
        // and nothing happens.
        if (rootInvisibleHeight <= windowHeight / 4) {
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.hide();
            }
            if (replyDialog != null && replyDialog.isShowing()) {
                replyDialog.hide();
            }
        }
    };

    @Override
    public void getChildView(View view) {
        // The popup calls this while it is being built, so the label follows canDelete as it
        // stands when showDownPop runs.
        TextView menu = view.findViewById(R.id.text_menu);
        if (canDelete) {
            menu.setText("举报");
        } else {
            menu.setText("删除");
        }
        menu.setOnClickListener(v -> {
            // Dismissed first so the popup closes even when the tap goes on to the login screen.
            downPop.dismiss();
            if (!UserUtils.isLogin()) {
                ToastUtils.showShort("请先登录");
                LoginActivity.start(mContext);
                return;
            }
            if (canDelete) {
                ((CatalogPresenter) mPresenter).reportPost(selectedCommentId, menuType);
            } else {
                // menuType "1" deletes the post itself, and "2" deletes the selected comment
                // within this post.
                if (menuType.equals("1")) {
                    ((CatalogPresenter) mPresenter).deletePost(invitationId);
                } else if (menuType.equals("2")) {
                    ((CatalogPresenter) mPresenter).deleteComment(invitationId, selectedCommentId);
                }
            }
        });
    }

    public void showDownPop(View view) {
        // A second tap while the popup is open is ignored. Otherwise a new popup is built each
        // time so the menu reflects the latest state.
        if (downPop != null && downPop.isShowing())
            return;
        downPop = new CustomPopupWindow.Builder(this)
                .useDeleteLayout()
                .setSize()
                .setAnimDown()
                .setChildViewClick(this)
                .setOutsideCancelable()
                .create();
        // Shown below the anchor, shifted 60 pixels to the left.
        downPop.showAsDropDown(view, -60, 0);
    }

    /**
     * -----------------------------------------------------------------------------
     * ---------------------------------  异步消息通知  -----------------------------
     * -----------------------------------------------------------------------------
     * Asynchronous message notification
     */
    @Override
    public void onDetailLoaded(int errorCode, String message, InvitationDetailBean detailBean) {
        // Code 200 means success. Any other code shows the message and closes the screen, since
        // the post cannot be shown.
        if (errorCode == 200) {
            if (detailBean == null)
                return;
            userAccount = detailBean.account;

            repDel = detailBean.rep_del == 1;
            // An empty game_id or "1" is treated as no related game: gameId is cleared and the
            // game card hidden.
            if (TextUtils.isEmpty(detailBean.game_id) || detailBean.game_id.equals("1")) {
                gameId = "";
                gameLayout.setVisibility(View.GONE);
            } else {
                gameId = detailBean.game_id;
                ImageLoader.loadRoundedImageWithRadius(mContext, detailBean.icon, 4, gameIcon);
                gameName.setText(detailBean.relation_game_name);
                // Builds the game summary from the type name, the score followed by 分, and the
                // play count followed by 人在玩.
                gameAbout.setText(detailBean.game_type_name + " | " + detailBean.game_score + "分  " + detailBean.dow_num + "人在玩");
            }

            ImageLoader.loadImageWithPlaceholder(mContext, detailBean.head_img, userAvatar);
            userName.setText(detailBean.nickname);
            createTime.setText(detailBean.create_time);
            // The status tag sits over the start of the title, so the title's left padding equals
            // the tag width. For text 48px wide with 8px padding on each side, that is 48 + 8 + 8
            // + 10 = 74px; with no tag the padding is zero.
            if (TextUtils.isEmpty(detailBean.status)) {
                invitationTag.setVisibility(View.GONE);
                invitationTitle.setPadding(0, 0, 0, 0);
            } else {
                invitationTag.setVisibility(View.VISIBLE);
                invitationTag.setText(detailBean.status);
                int paddingLeft = (int) invitationTag.getPaint().measureText(detailBean.status) + invitationTag.getPaddingStart() + invitationTag.getPaddingEnd() + 10;
                invitationTitle.setPadding(paddingLeft, 0, 0, 0);
            }
            invitationTitle.setText(detailBean.title);

            String content = detailBean.content;
            if (!TextUtils.isEmpty(content)) {
                // No scheduler is set, so the emitter and observer run one after the other on the
                // calling thread, and views are added in content order.
                Observable
                        .create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                try {
                                    String s = content;
                                    List<String> list = new ArrayList<>();
                                    Pattern p_image;
                                    Matcher m_image;

                                    // Splits the HTML into img tags, div blocks and the text
                                    // between them. For example, "a<img src=\"x\">b" yields "a",
                                    // the img tag, then "b".
                                    String regEx_img = "(<img.*?src=\\\"(.*?)\\\".*?>)|(<div>.*?div>)";
                                    p_image = Pattern.compile(regEx_img);
                                    m_image = p_image.matcher(s);
                                    int lastIndex = 0;
                                    while (m_image.find()) {
                                        // Text before a match is added only when it is non-empty,
                                        // so adjacent tags produce no blank segments.
                                        if (m_image.start() > lastIndex) {
                                            list.add(s.substring(lastIndex, m_image.start()));
                                        }
                                        list.add(s.substring(m_image.start(), m_image.end()));
                                        lastIndex = m_image.end();
                                    }
                                    // Keeps any text after the last tag.
                                    if (lastIndex != s.length()) {
                                        list.add(s.substring(lastIndex, s.length()));
                                    }
                                    for (int i = 0; i < list.size(); i++) {
                                        String temp = list.get(i);
                                        emitter.onNext(temp);
                                    }
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The observer's onError does nothing, so a failure only stops
                                    // the views that would have been added.
                                    emitter.onError(e);
                                }
                            }
                        })
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String s) {
                                // Each img segment is scanned for src attributes. If there are
                                // several, the last one found wins, and imgUrl stays null when
                                // none matches.
                                if (s.contains("<img") && s.contains("src=")) {
                                    String imgUrl = null;
                                    String img;
                                    Pattern pImage;
                                    Matcher mImage;
                                    String regExImg = "<(img|IMG)(.*?)(/>|></img>|>)";
                                    pImage = Pattern.compile(regExImg);
                                    mImage = pImage.matcher(s);
                                    boolean result = mImage.find();
                                    if (result) {
                                        while (result) {
                                            Pattern pSrc;
                                            Matcher mSrc;
                                            // Group 3 is the URL between the quotes, whether
                                            // single or double.
                                            String rep_del = "(src|SRC)=(\"|')(.*?)(\"|')";
                                            img = mImage.group(2);
                                            pSrc = Pattern.compile(rep_del);
                                            mSrc = pSrc.matcher(img);
                                            if (mSrc.find()) {
                                                imgUrl = mSrc.group(3);
                                            }
                                            result = mImage.find();
                                        }
                                    }

                                    // 显示图片
                                    richTextView.addImageViewAtIndex(richTextView.getLastIndex(), imgUrl);

                                } else if (s.contains("<div>") && s.contains("</div>")) {
                                    // The first 5 characters are "<div>". The rest up to "</div>"
                                    // is parsed as JSON into a game card.
                                    String content = s.substring(5, s.indexOf("</div>"));
                                    InvitationGameBean gameBean = new Gson().fromJson(content, InvitationGameBean.class);
                                    richTextView.addGameViewAtIndex(richTextView.getLastIndex(), gameBean);
                                } else {
                                    // Every other segment is added as plain text after the views
                                    // added so far.
                                    richTextView.addTextViewAtIndex(richTextView.getLastIndex(), s);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            ToastUtils.showShort(message);
            finish();
        }
    }

    @Override
    public void onCommentsLoaded(int errorCode, String message, InvitationCommentBean commentsBean) {
        if (errorCode == 200) {
            // The first page replaces the list and decides whether to show the no-comments hint.
            if (pageNum == 1) {
                comments.clear();
                if (null == commentsBean.list || commentsBean.list.size() == 0) {
                    tipsNoComment.setVisibility(View.VISIBLE);
                } else {
                    tipsNoComment.setVisibility(View.GONE);
                }
            }
            // Comments are appended when present. A null list leaves the current items as they
            // are.
            if (commentsBean.list != null) {
                comments.addAll(commentsBean.list);
                commentAdapter.notifyDataSetChanged();
            }
            likeNum = commentsBean.AllpostNum.like_num;
            pinglunNum.setText("全部评论（" + commentsBean.AllpostNum.comment_num + "）");
            tvZan.setText(commentsBean.AllpostNum.like_num);
            tvPinlun.setText(commentsBean.AllpostNum.comment_num);
            // like_status 2 means not yet liked; any other value is shown as liked and blocks
            // another like.
            if (commentsBean.AllpostNum.like_status == 2) {
                liked = false;
                Drawable drawable = getResources().getDrawable(R.drawable.icon_no_zan);
                tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                liked = true;
                Drawable drawable = getResources().getDrawable(R.drawable.icon_zan);
                tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onLikeResult(int errorCode, String message) {
        if (errorCode == 200) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_zan);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            // Abbreviated or capped counts such as those with "w", 万, "+" or "9999" are left as
            // shown. A plain "41" becomes "42".
            if (!likeNum.contains("w") && !likeNum.contains("万") && !likeNum.contains("+") && !likeNum.contains("9999")) {
                int num = Integer.parseInt(likeNum) + 1;
                tvZan.setText(String.valueOf(num));
            }
        }
        // The server message is shown whether the like succeeded or not.
        ToastUtils.showShort(message);
    }

    @Override
    public void onCommentLiked(int errorCode, int position) {
        if (errorCode == 200) {
            // position is the adapter index passed to priseComment, so it points at the same item
            // unless the list was reloaded in between.
            InvitationCommentBean.Comment comment = (InvitationCommentBean.Comment) commentAdapter.getData().get(position);
            comment.is_like = 1;
            // Counts with 万 or a decimal point, such as "1.2万", keep their text; "7" becomes "8".
            if (!comment.like_num.contains("万") && !comment.like_num.contains(".")) {
                comment.like_num = String.valueOf(Integer.parseInt(comment.like_num) + 1);
            }
            commentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onDeleteResult(int errorCode, String message) {
        ToastUtils.showShort(message);
        if (errorCode == 200) {
            // After success it posts RefreshCircleEvent(true) on EventBus and closes this screen.
            EventBus.getDefault().post(new RefreshCircleEvent(true));
            finish();
        }
    }

    @Override
    public void onRefreshResult(int errorCode, String message) {
        ToastUtils.showShort(message);
        if (errorCode == 200) {
            // A successful refresh reloads comments from the first page.
            pageNum = 1;
            ((CatalogPresenter) mPresenter).getCommentList(invitationId, pageNum);
        }
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_invitation_detail;
    }
}
