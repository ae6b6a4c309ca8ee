/*
 * Shows one gift bag's details and up to four related games. From here the user can take or share
 * the gift, copy its activation code, or open a game's detail page. initView reads the gift id
 * from a deep-link URI query parameter or from the "gift_id" extra, then asks the presenter for
 * the gift detail and the related games. The overridden view methods below display the results.
 * showGiftDetail stores gameId, activationCode and the take button's selected state, which the
 * click handlers read later.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.GiftDetailBean;
import com.bellaria.shanggame.shangegame.bean.GiftGameListBean;
import com.bellaria.shanggame.shangegame.bean.ShareBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.ShareDialog;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.HashMap;

public class GiftDetailActivity extends BaseActivity implements GiftDetailContract.GiftDetailViewContract {

    @BindView(R.id.gift_game_logo)
    ImageView giftGameLogo;
    @BindView(R.id.gift_game_name)
    TextView giftGameName;
    @BindView(R.id.gift_game_title)
    TextView giftGameTitle;
    @BindView(R.id.gift_game_desc)
    TextView giftGameDesc;

    @BindView(R.id.gift_has_take)
    ConstraintLayout giftHasTake;
    @BindView(R.id.gift_detail_name)
    TextView giftDetailName;
    @BindView(R.id.gift_detail_desc_got)
    TextView giftDescGot;
    @BindView(R.id.gift_detail_time_got)
    TextView giftTimeGot;
    @BindView(R.id.gift_code)
    TextView giftCode;
    @BindView(R.id.gift_get_type_got)
    TextView gotType;

    @BindView(R.id.gift_not_take)
    ConstraintLayout giftNotTake;
    @BindView(R.id.gift_detail_desc)
    TextView giftDetailDesc;
    @BindView(R.id.gift_detail_time)
    TextView giftDetailTime;
    @BindView(R.id.gift_get_type)
    TextView giftGetType;
    @BindView(R.id.gift_less_bar)
    ProgressBar giftLessBar;
    @BindView(R.id.gift_less_percent)
    TextView giftLessTv;

    @BindView(R.id.gift_game_one_iv)
    ImageView ivGameOne;
    @BindView(R.id.gift_game_two_iv)
    ImageView ivGameTwo;
    @BindView(R.id.gift_game_three_iv)
    ImageView ivGameThree;
    @BindView(R.id.gift_game_four_iv)
    ImageView ivGameFour;

    @BindView(R.id.gift_game_one_name)
    TextView nameGameOne;
    @BindView(R.id.gift_game_two_name)
    TextView nameGameTwo;
    @BindView(R.id.gift_game_three_name)
    TextView nameGameThree;
    @BindView(R.id.gift_game_four_name)
    TextView nameGameFour;

    @BindView(R.id.gift_game_one_desc)
    TextView descGameOne;
    @BindView(R.id.gift_game_two_desc)
    TextView descGameTwo;
    @BindView(R.id.gift_game_three_desc)
    TextView descGameThree;
    @BindView(R.id.gift_game_four_desc)
    TextView descGameFour;

    @BindView(R.id.gift_detail_get)
    TextView btnTakeGift;

    /**
     * Set only in initView. If a VIEW intent has no data or no gift_id query parameter, this stays
     * null and is still passed as is to loadGiftDetail, loadShare and takeGift.
     */
    private String giftId;
    /**
     * Stays 0 until showGiftDetail sets it, so a game click before the detail arrives opens game
     * "0".
     */
    private int gameId;
    /**
     * Raw activation code (novice) kept for the copy button. It is null until a detail response
     * arrives.
     */
    private String activationCode;

    /**
     * One id per related-game slot. A slot stays null until a list long enough to fill it arrives.
     * It keeps its old value if a later, shorter list skips it.
     */
    private String gameOneId, gameTwoId, gameThreeId, gameFourId;

    /**
     * Latest detail bean. It is assigned before the null check, so a null response also clears it.
     */
    private GiftDetailBean giftDetail;

    /**
     * The extra key here must match the one initView reads in its non-VIEW branch.
     */
    public static void start(Context context, String giftId){
        Intent intent = new Intent();
        intent.setClass(context, GiftDetailActivity.class);
        intent.putExtra("gift_id", giftId );
        context.startActivity(intent);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.activity_gift_detail;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new GiftDetailPresenter();
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW action means the activity was opened from a link, so the id comes from the URI
        // query. Any other action expects the extra that start() puts.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (null != data) {
                giftId = data.getQueryParameter("gift_id");
            }
        }else{
            // Both requests are sent at once. The gift detail and the related games are filled
            // independently as each result is shown.
            giftId = getIntent().getExtras().getString("gift_id");
        }

        ((GiftDetailPresenter) mPresenter).loadGiftDetail(giftId);

        ((GiftDetailPresenter) mPresenter).loadGameGiftDetail();
    }


    @OnClick(R.id.title_back)
    protected void onBack(View view){
        // If the parent must be rebuilt (another task) or this is the task root, a synthetic back
        // stack is started. Otherwise CLEAR_TOP returns to the existing parent instance. Either
        // way this screen then finishes.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
        }
        finish();
    }

    @OnClick(R.id.gift_detail_share)
    protected void onShare(View view){
        // Sharing needs a logged-in user. Without one, the login screen opens and no share request
        // is made.
        if(!UserUtils.isLogin()){
            ToastUtils.showShort("请先登录");
            LoginActivity.start(GiftDetailActivity.this);
            return;
        }
        ((GiftDetailPresenter) mPresenter).loadShare(giftId);
    }



    @OnClick({ R.id.gift_game_logo, R.id.gift_game_name, R.id.gift_game_title, R.id.gift_game_desc, R.id.gift_game_go})
    protected void onGameGo(View view){
        // The int id is turned into the String that GameDetailActivity.start takes, e.g. 57
        // becomes "57".
        GameDetailActivity.start(mContext , gameId + "");
    }

    @OnClick(R.id.gift_detail_get)
    protected void onTakeGift(View view){
        // Views start unselected, and showGiftDetail selects the button only when novice_num is
        // non-zero. So a tap before the detail loads, or on an empty gift, shows the "all taken"
        // toast.
        if(!btnTakeGift.isSelected()){
            ToastUtils.showShort("抱歉，礼包已领完");
            return;
        }
        ((GiftDetailPresenter) mPresenter).takeGift(giftId);
    }

    @OnClick(R.id.gift_code_copy)
    protected void onCodeCopy(View view){
        // Copies the stored raw code, not the labelled text shown in giftCode.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(activationCode);
        ToastUtils.showLong("复制成功");
    }


    /**
     * Asks for the related games again. The new result overwrites only the slots its list reaches.
     */
    @OnClick(R.id.gift_detail_change)
    protected void onGameChange(View view){
        ((GiftDetailPresenter) mPresenter).loadGameGiftDetail();
    }

    @OnClick(R.id.gift_game_one_layout)
    protected void onGameOne(View view){
        // Opens the game in slot one with whatever id it holds, null if that slot was never
        // filled.
        GameDetailActivity.start(mContext , gameOneId);
    }

    @OnClick(R.id.gift_game_two_layout)
    protected void onGameTwo(View view){
        GameDetailActivity.start(mContext , gameTwoId);
    }

    @OnClick(R.id.gift_game_three_layout)
    protected void onGameThree(View view){
        GameDetailActivity.start(mContext , gameThreeId);
    }

    @OnClick(R.id.gift_game_four_layout)
    protected void onGameFour(View view){
        GameDetailActivity.start(mContext , gameFourId);
    }


    @Override
    public final void showGiftDetail(GiftDetailBean giftDetailBean){

        giftDetail = giftDetailBean;

        if(giftDetail == null) return;

        gameId = giftDetailBean.game_id;
        activationCode = giftDetailBean.novice;

        // The icon is loaded with a crop value of 10, the same value used for every game icon on
        // this screen.
        ImageLoader.loadImageWithCrop(mContext, giftDetailBean.icon, 10, giftGameLogo);

        giftGameName.setText(giftDetailBean.game_name);
        giftGameTitle.setText(giftDetailBean.features);
        // Example: type "RPG", score 8.5 and dow_num 1200 give "RPG | 8.5分 · 1200人在玩".
        giftGameDesc.setText(giftDetailBean.game_type_name + " | " + giftDetailBean.game_score + "分 · " + giftDetailBean.dow_num + "人在玩");

        giftDetailName.setText(giftDetailBean.giftbag_name);



        // Status 0 shows the not-taken section and status 1 the taken section. For any other value
        // only the header fields above change, and both sections keep their previous visibility.
        if(giftDetailBean.status == 0){//未领取
            giftNotTake.setVisibility(View.VISIBLE);
            giftHasTake.setVisibility(View.GONE);
            // novice_num serves as both bar progress and percentage text, so it is read on a 0–100
            // scale. For example, 35 fills the bar to 35 and shows "剩余35%".
            giftLessBar.setProgress(giftDetailBean.novice_num);
            giftLessTv.setText("剩余" +  giftDetailBean.novice_num + "%");
            giftDetailDesc.setText(giftDetailBean.desribe);

            giftDetailTime.setText("有效期：" + giftDetailBean.start_time + " 至 " + giftDetailBean.end_time);

            // The exchange-method line is hidden when digest is null or empty, so no bare label is
            // left behind.
            if(TextUtils.isEmpty(giftDetailBean.digest)){
                giftGetType.setVisibility(View.GONE);
            }else{
                giftGetType.setVisibility(View.VISIBLE);
                giftGetType.setText("兑换方式：" + giftDetailBean.digest);
            }

            // Zero remaining leaves the button unselected, which onTakeGift checks to refuse the
            // request.
            if(giftDetailBean.novice_num == 0){
                btnTakeGift.setSelected(false);
            }else{
                btnTakeGift.setSelected(true);
            }

        }else if(giftDetailBean.status == 1){//已领取

            giftNotTake.setVisibility(View.GONE);
            giftHasTake.setVisibility(View.VISIBLE);

            giftDescGot.setText(giftDetailBean.desribe);

            giftTimeGot.setText("有效期：" + giftDetailBean.start_time + " 至 " + giftDetailBean.end_time);

            // The visible code carries a label prefix. The unprefixed value is the one copied.
            giftCode.setText("礼包激活码：" + giftDetailBean.novice);

            if(TextUtils.isEmpty(giftDetailBean.digest)){
                gotType.setVisibility(View.GONE);
            }else{
                gotType.setVisibility(View.VISIBLE);
                gotType.setText("兑换方式：" + giftDetailBean.digest);
            }

        }

    }

    @Override
    public final void showGiftGames(GiftGameListBean giftGameListBean){
        if(giftGameListBean == null) return;

        // Each slot is filled only when the list has enough entries. For example, a list of 2
        // fills slots one and two, and slots three and four keep any earlier content and ids.
        if(giftGameListBean.list.size() > 0) {
            gameOneId = giftGameListBean.list.get(0).game_id;
            ImageLoader.loadImageWithCrop(mContext, giftGameListBean.list.get(0).icon, 10, ivGameOne);
            nameGameOne.setText(giftGameListBean.list.get(0).game_name);
            descGameOne.setText(giftGameListBean.list.get(0).dow_num + "人在玩");
        }

        if(giftGameListBean.list.size() > 1) {
            gameTwoId = giftGameListBean.list.get(1).game_id;
            ImageLoader.loadImageWithCrop(mContext, giftGameListBean.list.get(1).icon, 10, ivGameTwo);
            nameGameTwo.setText(giftGameListBean.list.get(1).game_name);
            descGameTwo.setText(giftGameListBean.list.get(1).dow_num + "人在玩");
        }

        if(giftGameListBean.list.size() > 2) {
            gameThreeId = giftGameListBean.list.get(2).game_id;
            ImageLoader.loadImageWithCrop(mContext, giftGameListBean.list.get(2).icon, 10, ivGameThree);
            nameGameThree.setText(giftGameListBean.list.get(2).game_name);
            descGameThree.setText(giftGameListBean.list.get(2).dow_num + "人在玩");
        }

        if(giftGameListBean.list.size() > 3) {
            gameFourId = giftGameListBean.list.get(3).game_id;
            ImageLoader.loadImageWithCrop(mContext, giftGameListBean.list.get(3).icon, 10, ivGameFour);
            nameGameFour.setText(giftGameListBean.list.get(3).game_name);
            descGameFour.setText(giftGameListBean.list.get(3).dow_num + "人在玩");
        }

    }

    @Override
    public final void showActionResult(BaseResult baseResult, boolean isError){
        // isError means the request itself failed. Otherwise the server code decides: 1032 shows
        // the message and opens login, 200 reloads the detail so status 1 shows the taken section
        // with its code, and anything else shows the message.
        if(isError){
            ToastUtils.showShort("网络错误");
        }else{
            if(baseResult.getCode() == 1032){
                ToastUtils.showShort(baseResult.getMsg().toString());
                LoginActivity.start(mContext);
            }else if(baseResult.getCode() == 200){
                ((GiftDetailPresenter) mPresenter).loadGiftDetail(giftId);
            }else{
                ToastUtils.showShort(baseResult.getMsg().toString());
            }
        }
    }


    @Override
    public final void showShare(ShareBean shareBean){

        // A new dialog is built for each share result. Only a completed share dismisses it, while
        // error and cancel leave it open.
        final ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareData(shareBean, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareDialog.dismiss();
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }
            @Override
            public void onCancel(Platform platform, int i) {
            }
        }, ShareDialog.MODE_URL);
        // The dialog is shown with an empty fragment tag.
        shareDialog.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onBackPressed(){
        // Uses the same parent-stack logic as the title back button. super.onBackPressed then
        // closes this activity instead of an explicit finish().
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot()) {
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, upIntent);
        }
        super.onBackPressed();
    }

}
