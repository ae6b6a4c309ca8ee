/*
 * Shows the signed-in user's own game comments in a list that supports pull-to-refresh and paging,
 * and lets each comment be deleted or opened. initView wires the list, the swipe refresh and
 * load-more to a MyCommentPresenter, then triggers the first refresh. The presenter reports back
 * through showComments and onCommentDeleted. Both pass the data to the base class helper
 * setLoadDataResultWithEmpty, together with an empty-state message and image. Each row links
 * either to a native game detail screen or to a web page, depending on the comment's type.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.MyCommentBean;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCommentActivity extends BaseActivity implements MyCommentContract.View2 {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The adapter is built on this list object, so reassigning the field in showComments does not
     * by itself change the list the adapter holds.
     */
    List<MyCommentBean> comments = new ArrayList<>();
    private CommentAdapter adapter;

    /**
     * Opens the screen only for a signed-in user; anyone else is sent to the login screen instead.
     */
    public static void start(Activity context) {
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, MyCommentActivity.class);
            context.startActivity(intent);
        } else {
            LoginActivity.start(context);
        }
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_my_omment;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new MyCommentPresenter();
    }

    /**
     * The adapter and all listeners must be in place before refresh() runs, because the
     * presenter's reply arrives in showComments, which uses both adapter and srl.
     */
    @Override
    public void initView() {
        tvTitle.setText("我的评论");
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CommentAdapter(comments);
        rv.setAdapter(adapter);
        rv.setLayoutManager(lm);
        // Only taps on the delete icon, which convert registers as a child click, are handled. The
        // comment and its position go to the presenter so that onCommentDeleted can later remove
        // that same row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivDel) {
                    MyCommentBean comment = (MyCommentBean) adapter.getData().get(position);
                    ((MyCommentPresenter) mPresenter).delComment(comment, position);
                }
            }
        });
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MyCommentPresenter) mPresenter).refresh();
            }
        });
        // Attached to rv so that the adapter asks for the next page when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((MyCommentPresenter) mPresenter).loadMore();
            }
        }, rv);
        ((MyCommentPresenter) mPresenter).refresh();
    }

    /**
     * Binds one comment row: avatar, author name, time, grade shown as text and as stars, the
     * comment text, and a card for the game that was commented on.
     */
    final class CommentAdapter extends BaseQuickAdapter<MyCommentBean, BaseViewHolder> {
        public CommentAdapter(@Nullable List<MyCommentBean> data) {
            super(R.layout.item_my_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCommentBean item) {
            ImageView image = helper.getView(R.id.ivLogo);
            // Routes ivDel taps to the adapter-level child-click listener set in initView.
            helper.addOnClickListener(R.id.ivDel);
            final MyCommentBean bean = item;
            // The tag4 area opens the commented item. Type "1" opens the native game detail screen
            // with game_id; any other type opens the bean's url in the web screen together with
            // the user's token.
            helper.getView(R.id.tag4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = bean.getGame_id();
                    String type = bean.getType();
                    if (type.equals("1")) {
                        GameDetailActivity.start(MyCommentActivity.this, id);
                    } else {
                        H5Activity.start(MyCommentActivity.this, bean.getUrl(), UserUtils.getToken());
                    }
                }
            });
            ImageLoader.loadImage(mContext, bean.getHead_img(), image);
            // The author name comes from the logged-in user's nickname, not from a field of the
            // comment bean.
            helper.setText(R.id.tvTitle, UserUtils.getNickname());
            helper.setText(R.id.tvTime, bean.getCreate_time());
            helper.setText(R.id.tvPf, bean.getGrade());
            // The grade string is parsed as a float for the star row (for example "4.5" becomes
            // 4.5f); tvPf shows the same string unchanged.
            StarRatingUtils.setStars((LinearLayout) helper.getView(R.id.llStars),
                    Float.valueOf(bean.getGrade()));
            helper.setText(R.id.tvContent, bean.getComment());

            ImageView image1 = helper.getView(R.id.ivLogo1);
            ImageLoader.loadImage(mContext, bean.getCover(), image1);
            helper.setText(R.id.tvTitle1, bean.getTitle());
            helper.setText(R.id.tvSubTitle1, bean.getDesc());

        }
    }

    @Override
    public void showLoading() {
        srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // The null check lets this run even after the view fields have been cleared.
        if (srl != null)
            srl.setRefreshing(false);
    }

    @Override
    public void showComments(List<MyCommentBean> comments, int page) {
        this.comments = comments;
        // Passes the page number on so the helper can tell a first page from a later one; the
        // fixed message and drawable are used for the empty state.
        setLoadDataResultWithEmpty(adapter, srl, this.comments, page,
                "你还没有评论过游戏", R.drawable.ic_no_coment);
    }

    @Override
    public void onCommentDeleted(int position) {
        adapter.remove(position);
        adapter.notifyItemRemoved(position);
        // Re-runs the helper with page 1 on the adapter's remaining data, so the empty-state
        // handling is applied to what is left after the removal.
        setLoadDataResultWithEmpty(adapter, srl, adapter.getData(), 1,
                "你还没有评论过游戏", R.drawable.ic_no_coment);
    }
}
