/*
 * Shows one special topic. initView reads the topic id from the launching intent, sizes the banner
 * and sets up a game list that does not scroll, then asks the presenter for the topic, which comes
 * back through showSpecialGame. Each share button goes through shareTo, which needs a login before
 * it asks the presenter for share content. The presenter answers through showShare, which opens
 * the share UI for the chosen platform. specialId is set once in initView and reused for every
 * share request.
 */
package com.bellaria.shanggame.shangegame.ui.home.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.ShareBean;
import com.bellaria.shanggame.shangegame.bean.SpecialGameBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils2;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.HashMap;

public class SpecialDetailActivity extends BaseActivity implements SpecialDetailContract.SpecialView{
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.special_detail_img)
    ImageView ivTop;
    @BindView(R.id.special_detail_desc)
    TextView tvDesc;
    @BindView(R.id.special_list)
    RecyclerView recyclerView;

    private SpecialGameAdapter gameAdapter;
    private String specialId;
    private SpecialGameBean specialBean;

    /**
     * Starts this screen with the topic id stored under the "special_id" extra, the key that
     * initView reads back.
     */
    public static void start(Context context, String specialId) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialDetailActivity.class);
        intent.putExtra("special_id", specialId);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        specialId = bundle.getString("special_id");
        // Sizes the banner to the full screen width with a height of half that, so a screen 1080
        // pixels wide gives a 1080 by 540 image.
        ViewGroup.LayoutParams lp = ivTop.getLayoutParams();
        int w= ScreenUtils2.getScreenWidth(mContext);
        int h = w/2;
        lp.width = w;
        lp.height = h;
        ivTop.setLayoutParams(lp);
        gameAdapter = new SpecialGameAdapter();
        // This layout manager switches off vertical scrolling and nested scrolling is disabled
        // below, so the list never scrolls by itself.
        LinearLayoutManager layoutManager =new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold SpecialGameBean.SubjectGame items, so the cast matches the adapter's
                // type; the row's id opens that game's detail screen.
                SpecialGameBean.SubjectGame item  = (SpecialGameBean.SubjectGame) adapter.getData().get(position);
                GameDetailActivity.start(mContext,item.id);
            }
        });
        ((SpecialDetailPresenter) mPresenter).requestSpecialGames(specialId);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_special_game;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new SpecialDetailPresenter();
    }

    @Override
    public void showSpecialGame(SpecialGameBean specialGame) {
        // A null topic leaves the screen as it was; the presenter passes on whatever data the
        // response holds, and that may be null.
        if (specialGame == null)
            return;
        specialBean = specialGame;
        tvTitle.setText(specialGame.title);
        // TextUtils.isEmpty is true for both null and "", so a missing image URL or note hides its
        // view instead of leaving an empty gap.
        if (TextUtils.isEmpty(specialGame.pro_image)) {
            ivTop.setVisibility(View.GONE);
        } else {
            ivTop.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, specialGame.pro_image, ivTop);
        }
        if (TextUtils.isEmpty(specialGame.note)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(specialGame.note);
        }
        // Replaces the whole list with the topic's games rather than appending to it.
        gameAdapter.setNewData(specialGame.project_game_list);
        gameAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivBack)
    protected void onBack(View v) {
        finish();
    }

    @OnClick(R.id.share_wx)
    protected void onShareWX(View v) {
        shareTo(Wechat.NAME);
    }

    @OnClick(R.id.share_pyq)
    protected void onSharePYQ(View v) {
        shareTo(WechatMoments.NAME);
    }

    @OnClick(R.id.share_qq)
    protected void onShareQQ(View v) {
        shareTo(QQ.NAME);
    }

    @OnClick(R.id.share_zone)
    protected void onShareZone(View v) {
        shareTo(QZone.NAME);
    }

    @OnClick(R.id.share_sina)
    protected void onShareSina(View v) {
        shareTo(SinaWeibo.NAME);
    }

    /**
     * When the user is not logged in, this shows a short toast, opens the login screen and stops,
     * so no share request is sent; nothing resumes after login, so the user must tap the share
     * button again.
     */
    private void shareTo(String to) {
        if (!UserUtils.isLogin()) {
            ToastUtils.showShort("请先登录");
            LoginActivity.start(SpecialDetailActivity.this);
            return;
        }
        ((SpecialDetailPresenter) mPresenter).loadShare(specialId, to);
    }

    @Override
    public void showShare(ShareBean bean, String platform) {
        OnekeyShare oks = new OnekeyShare();
        // The target platform is set only when one is given.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // All three callback methods are empty, so the completion, error or cancellation of a
        // share is not reported to the user.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.disableSSOWhenAuthorize();
        oks.setTitle(bean.title);
        // bean.url serves as the title link, the shared link and the site link, while the site
        // name is a fixed string.
        oks.setTitleUrl(bean.url);

        oks.setText(bean.desc);
        oks.setImageUrl(bean.icon);
        oks.setUrl(bean.url);
        oks.setSite("示例站点");
        oks.setSiteUrl(bean.url);
        oks.show(mContext);
    }
}
