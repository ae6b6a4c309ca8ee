/*
 * Shows one of three paged lists on a profile page: dynamics, posts or comments, chosen by the
 * "type" argument. initView builds the adapter for that type and wires each adapter's load-more to
 * a page counter and refresh flag on the PersonalRendPresenter, which then asks for data. The
 * presenter answers through showRends, showInvitations or showComments, and each one hands the
 * rows to the adapter or rolls the page back on failure. Only the adapter that matches the type is
 * ever created, so each callback expects the view to have been built for its own list.
 */
package com.bellaria.shanggame.shangegame.ui.me.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.CircleListBean;
import com.bellaria.shanggame.shangegame.bean.MyRendBean;
import com.bellaria.shanggame.shangegame.net.bean.Dynamyic;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.CircleListAdapter;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class PersonalFragment extends BaseFragment implements PersonalRendContract.RendView {

    // 1 = dynamics, 2 = posts, 3 = comments
    private int type;
    /**
     * Profile account whose lists are loaded; it is passed to every presenter request and to
     * delete calls.
     */
    String account;
    /**
     * Selects the "1" (own profile) or "2" (other profile) argument on dynamics and post requests.
     */
    boolean isSelf;

    private PersonalRendAdapter rendAdapter;
    private CircleListAdapter circleAdapter;
    private CommentAdapter commentAdapter;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Create the fragment through this factory: initView reads "type", "account" and "is_self"
     * from the arguments bundle and has nothing to fall back on if they are missing.
     */
    public static PersonalFragment newInstance(int type, String account, boolean isSelf) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("account", account);
        args.putBoolean("is_self", isSelf);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        account = getArguments().getString("account");
        isSelf = getArguments().getBoolean("is_self");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Loading is shown before any request is sent, so the first result has something to
        // replace.
        showLoading();
        // "1" is sent when viewing one's own profile, "2" otherwise
        if (type == 1) {
            rendAdapter = new PersonalRendAdapter(isSelf);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(rendAdapter);

            // Each scroll to the end moves to the next page and clears the refresh flag, so the
            // presenter adds the rows rather than replacing them.
            rendAdapter.setOnLoadMoreListener(() -> {
                PersonalRendPresenter presenter = (PersonalRendPresenter) mPresenter;
                presenter.rendPage++;
                presenter.rendRefresh = false;
                presenter.requestRends(account, (isSelf ? "1" : "2"));
            });
            rendAdapter.setOnItemClickListener((adapter, view, position) -> {
                MyRendBean datum = (MyRendBean) adapter.getData().get(position);
                // Item types 1–3 open the game page and 4–7 open the post page; any other type
                // ignores the tap.
                if (datum.type == 1 || datum.type == 2 || datum.type == 3) {
                    GameDetailActivity.start(mActivity, datum.game_id);
                } else if (datum.type == 4 || datum.type == 5 || datum.type == 6 || datum.type == 7) {
                    // An is_show of "1" means the post is gone, so a toast is shown instead of the
                    // post page.
                    if (datum.is_show.equals("1")) {
                        ToastUtils.showShort("该帖子已不存在");
                        return;
                    }
                    InvitationDetailActivity.start(mActivity, datum.id);
                }
            });

            // Any child-view tap on a dynamics row asks the user to confirm a delete.
            rendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyRendBean datum = (MyRendBean) adapter.getData().get(position);
                NormalFragmentDialog dialog = new NormalFragmentDialog();
                dialog.title = "是否删除这条动态？";
                dialog.setNegativeButton("取消", view1 -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("删除", view1 -> {
                            ((PersonalRendPresenter) mPresenter).delMyDyItem(account, datum.type + "", datum.del_id);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                        .show(getChildFragmentManager(), "");
            });

            ((PersonalRendPresenter) mPresenter).loadRendPersonalRends(account, isSelf?"1":"2");


        } else if (type == 2) {
            circleAdapter = new CircleListAdapter((byte) 0);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(circleAdapter);
            circleAdapter.setOnLoadMoreListener(() -> {
                PersonalRendPresenter presenter = (PersonalRendPresenter) mPresenter;
                presenter.invitationPage++;
                presenter.invitationRefresh = false;
                presenter.requestInvitations(account, (isSelf ? "1" : "2"));
            });

            circleAdapter.setOnItemClickListener((adapter, view, position) -> {
                CircleListBean datum = (CircleListBean) adapter.getData().get(position);
                InvitationDetailActivity.start(mActivity, datum.id);
            });
            // Tapping the invitation_prise child opens the same post page as tapping the row;
            // other child views do nothing.
            circleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                CircleListBean datum = (CircleListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.invitation_prise:
                        InvitationDetailActivity.start(mActivity, datum.id);
                        break;
                }
            });

            PersonalRendPresenter presenter = (PersonalRendPresenter) mPresenter;
            // Page 1 with refresh set makes the first result replace the list, and load-more
            // counts up from there.
            presenter.invitationPage = 1;
            presenter.invitationRefresh = true;
            presenter.requestInvitations(account, isSelf ? "1" : "2");
        } else if (type == 3) {
            commentAdapter = new CommentAdapter();
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(commentAdapter);

            commentAdapter.setOnLoadMoreListener(() -> {
                PersonalRendPresenter presenter = (PersonalRendPresenter) mPresenter;
                presenter.commentPage++;
                presenter.commentRefresh = false;
                // Comment requests send only the account, with no own/other flag.
                presenter.requestComments(account);
            });

            PersonalRendPresenter presenter = (PersonalRendPresenter) mPresenter;
            presenter.commentPage = 1;
            presenter.commentRefresh = true;
            presenter.requestComments(account);
        }
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // Every cast of mPresenter in this class relies on this returning a PersonalRendPresenter.
        return new PersonalRendPresenter();
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_personal;
    }

    @Override
    public void showRends(int code, String msg, List<MyRendBean> myRendBeans, int typeStatus) {
        // List data is shown only on code 200; any other code shows the message, and a failed next
        // page is stepped back and offered again.
        if (code == 200) {
            setLoadDataResultWithEmpty(rendAdapter, null, myRendBeans, typeStatus, "您还没有任何动态哦", R.drawable.ic_no_dy_empty);
        } else {
            ToastUtils.showShort(msg);
            // Status 3 or 4 marks a failed next page: undoing the increment means the next scroll
            // asks for the same page again, so page 2 failing returns the counter to 1 and the
            // retry asks for 2.
            if (typeStatus == 3 || typeStatus == 4) {
                ((PersonalRendPresenter) mPresenter).rendPage--;
                rendAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showInvitations(int code, String msg, List<CircleListBean> invitations, int typeStatus) {
        if (code == 200) {
            // An empty result shows the "no posts yet" placeholder with the shared empty image.
            setLoadDataResultWithEmpty(circleAdapter, null, invitations, typeStatus, "您还没有发过帖子哦", R.drawable.ic_no_dy_empty);
        } else {
            ToastUtils.showShort(msg);
            if (typeStatus == 3 || typeStatus == 4) {
                ((PersonalRendPresenter) mPresenter).invitationPage--;
                circleAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showComments(int code, String msg, List<Dynamyic> commentBeans, int typeStatus) {
        if (code == 200) {
            setLoadDataResultWithEmpty(commentAdapter, null, commentBeans, typeStatus, "您还没有评论哦", R.drawable.ic_no_dy_empty);
        } else {
            ToastUtils.showShort(msg);
            if (typeStatus == 3 || typeStatus == 4) {
                ((PersonalRendPresenter) mPresenter).commentPage--;
                commentAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showError(int code, String errorStr) {
        // The message is always shown; a code of 200 also reloads the dynamics list from the
        // start.
        ToastUtils.showShort(errorStr);
        if (code == 200) {
            ((PersonalRendPresenter) mPresenter).loadRendPersonalRends(account, isSelf?"1":"2");
        }
    }

    /**
     * Binds each comment row to the item_dy layout; it starts with no data, and rows arrive
     * through setLoadDataResultWithEmpty.
     */
    final class CommentAdapter extends BaseQuickAdapter<Dynamyic,BaseViewHolder>{

        public CommentAdapter() {
            super(R.layout.item_dy,null);
        }

        @Override
        public void convert(BaseViewHolder helper, Dynamyic item) {
            ImageView logoIv = helper.getView(R.id.ivLogo);
            ImageLoader.loadImage(mContext, item.getHead_img(), logoIv);
            helper.setText(R.id.tvTitle, item.getType_desc());
            helper.setText(R.id.tvTime, item.getStr_time());
            TextView contentTv = helper.getView(R.id.tvContent);
            // Comment text that is empty or null hides its view, so no blank gap is left.
            if(TextUtils.isEmpty(item.getComment())) {
                contentTv.setVisibility(View.GONE);
            } else {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(item.getComment());
            }
            helper.setText(R.id.tvTitle1, item.getGame_name());
            ImageView logoIv1=helper.getView(R.id.ivLogo1);
            helper.setText(R.id.tvSubTitle1, item.getFeatures());
            ImageLoader.loadImage(mContext, item.getIcon(),logoIv1);
            TextView zkTv = helper.getView(R.id.tvZk);
            // Only the exact text "10.0" hides the discount label; any other value, such as "8.5",
            // is shown as "8.5折".
            if(item.getDiscount().equals("10.0")){
                zkTv.setVisibility(View.GONE);
            }else {
                zkTv.setText(item.getDiscount()+"折");
                zkTv.setVisibility(View.VISIBLE);
            }
            // The tag4 view opens the game page for that row's game.
            helper.getView(R.id.tag4).setOnClickListener(v -> {
                GameDetailActivity.start(mActivity,item.getGame_id());
            });
        }
    }
}
