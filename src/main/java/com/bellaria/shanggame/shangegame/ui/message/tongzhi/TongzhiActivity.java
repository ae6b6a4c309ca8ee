/*
 * Shows the system notification list in a pull-to-refresh RecyclerView and lets the user open or
 * mark notifications read. A TongzhiPresenter does the network calls and reports back through the
 * View2 callbacks on this activity. initView wires refresh, load-more and item clicks to the
 * presenter, then starts the first refresh itself. Tapping a row asks for that notification to be
 * marked read and opens a detail screen at once. The subtitle view marks all notifications read,
 * and on success the list reloads from page 1. mPresenter is cast to TongzhiPresenter throughout,
 * so initPresenter must keep returning that type.
 */
package com.bellaria.shanggame.shangegame.ui.message.tongzhi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.bean.TongzhiBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail.InvitationDetailActivity;

import java.util.List;

public class TongzhiActivity extends BaseActivity implements TongzhiContract.View2 {

    /**
     * Opens this screen with an explicit intent and no extras, so it always begins at page 1.
     */
    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, TongzhiActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getActivityLayoutID() {
        // The layout must contain tvTitle, tvSubTitle, refresh, recycler and ivBack, because the
        // binding looks up each one as required.
        return R.layout.activity_gonggao;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new TongzhiPresenter();
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView allRead;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private TongzhiAdapter adapter;

    @Override
    public void initView() {
        tvTitle.setText("系统通知");
        allRead.setText("全部已读");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // The adapter is created here before any result can arrive, since showList and markRead
        // both use it.
        adapter = new TongzhiAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        refreshLayout.setOnRefreshListener(() -> ((TongzhiPresenter)mPresenter).refresh());
        // Load-more goes through the adapter's listener, while pull-down goes through the
        // SwipeRefreshLayout.
        adapter.setOnLoadMoreListener(() -> ((TongzhiPresenter) mPresenter).loadMore());
        // The read request is sent before navigating, and the row's tag only changes later if the
        // server replies with code 200.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TongzhiBean t = (TongzhiBean)adapter.getData().get(position);
            if (t == null)return;

            ((TongzhiPresenter)mPresenter).markRead(t.read_id, position);
            // A go_type of "1" opens the invitation detail, and any other value opens the game
            // detail; a null go_type throws.
            if (t.go_type.equals("1")){
                InvitationDetailActivity.start(mContext, t.go_id);
            }else {
                GameDetailActivity.start(mContext, t.go_id);
            }
        });
        ((TongzhiPresenter)mPresenter).refresh();
    }

    @Override
    public void showList(int code, String msg, List<TongzhiBean> list, int type) {
        // Both branches hand the same list, type, empty text and image to
        // setLoadDataResultWithEmpty, and a non-200 code also toasts msg.
        if (code == 200){
            setLoadDataResultWithEmpty(adapter, refreshLayout, list, type, "暂无通知", R.drawable.ic_no_dy_empty);
        }else {
            ToastUtils.showShort(msg);
            setLoadDataResultWithEmpty(adapter, refreshLayout, list, type, "暂无通知", R.drawable.ic_no_dy_empty);
        }
    }

    @Override
    public void showMessage(int code, String msg) {
        ToastUtils.showShort(msg);
        // On success the list reloads from page 1 so that every row shows the server's read state.
        if (code == 200){
            ((TongzhiPresenter)mPresenter).refresh();
        }
    }
    @Override
    public void markRead(int position) {
        // "1" stands for read in the adapter, which hides the unread tag for it. position must
        // still be valid, so a refresh in between can hit the wrong row or go out of range.
        adapter.getData().get(position).is_read = "1";
        adapter.notifyItemChanged(position);
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View view) {
        finish();
    }

    @OnClick(R.id.tvSubTitle)
    protected void allRead(View view) {
        ((TongzhiPresenter)mPresenter).setAllRead();
    }
}
