/*
 * Binds one CircleListBean post to a reused row view: the avatar, name, labeled title, abstract,
 * images, section tag, read count and like button. Which image views show depends on how many
 * image URLs the post has. There is either none, one large image, or a row of two or three
 * squares. Every branch sets the visibility of both image areas, since a recycled row may still
 * carry the layout of an earlier post. Clicks on the avatar and the like button are registered as
 * child clicks, so the fragment's child-click listener handles them.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.CircleListBean;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;
import com.bellaria.shanggame.shangegame.ui.widget.powertext.LabelTextView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils2;

public class CircleListAdapter extends BaseQuickAdapter<CircleListBean, BaseViewHolder> {

    /**
     * True for the no-argument constructor; the byte constructor sets it to false.
     */
    private boolean isDefaultMode = true;

    public CircleListAdapter() {
        super(R.layout.item_game_circle, null);
    }

    /**
     * The byte argument is not read; it only selects this constructor.
     */
    public CircleListAdapter(byte b) {
        super(R.layout.item_game_circle, null);
        isDefaultMode = false;
    }

    @Override
    public void convert(BaseViewHolder helper, CircleListBean item) {
        // Registers the avatar so a tap reaches the adapter's OnItemChildClickListener with this
        // row's position.
        helper.addOnClickListener(R.id.invitation_user_avator);
        CircleImageView userTouxiang = helper.getView(R.id.invitation_user_avator);
        ImageLoader.loadImageWithPlaceholder(mContext, item.head_img, userTouxiang);

        helper.setText(R.id.invitation_user_name, item.nickname);

        // 帖子标题
        LabelTextView title = helper.getView(R.id.invitation_title);
        title.setLabelText(item.status);
        title.setOriginalText(item.title);

        TextView invitationContent = helper.getView(R.id.invitation_content);
        // An empty or null abstract hides the view with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(item.post_abstrac)) {
            invitationContent.setVisibility(View.GONE);
        } else {
            invitationContent.setVisibility(View.VISIBLE);
            invitationContent.setText(item.post_abstrac);
        }

        ImageView invitationBigImg = helper.getView(R.id.invitation_big_img);
        // A null array and an empty one are treated the same.
        if (item.img_list == null || item.img_list.length == 0) {
// 图片列表为空, 什么都不显示
            invitationBigImg.setVisibility(View.GONE);
            // In BaseViewHolder the boolean means visible, so false sets the three-image row to
            // GONE.
            helper.setGone(R.id.invitation_img_list, false);
        } else if (item.img_list.length == 1) {
// 图片列表有一张图片, 大图显示
            invitationBigImg.setVisibility(View.VISIBLE);
            helper.setGone(R.id.invitation_img_list, false);

            ViewGroup.LayoutParams params1 = invitationBigImg.getLayoutParams();

            int screenWidth = ScreenUtils2.getScreenWidth();
            // The large image takes 345/375 of the screen width with a height-to-width ratio of
            // 173/345; on a 1080-pixel-wide screen that is 993 by 497 after integer division.
            int bigImgWidth = screenWidth * 345 / 375;
            int bigImgHeight = bigImgWidth * 173 / 345;
            params1.width = bigImgWidth;
            params1.height = bigImgHeight;
            invitationBigImg.setLayoutParams(params1);


            ImageLoader.loadImageWithTransform(mContext, item.img_list[0], invitationBigImg);
        } else if (item.img_list.length == 2) {
// 显示二张图片
            invitationBigImg.setVisibility(View.GONE);
            helper.setGone(R.id.invitation_img_list, true);
            ImageView invitation1 = helper.getView(R.id.invitation_img_1);
            ImageView invitation2 = helper.getView(R.id.invitation_img_2);
            ImageView invitation3 = helper.getView(R.id.invitation_img_3);

            // INVISIBLE keeps the third slot's space, so the two shown images stay where they sit
            // in a three-image row.
            invitation3.setVisibility(View.INVISIBLE);

            int screenWidth = ScreenUtils2.getScreenWidth();
            // Each thumbnail is a square 108/375 of the screen width, for example 311 by 311 on a
            // 1080-pixel screen.
            int imgWidth = screenWidth * 108 / 375;
            int imgHeight = screenWidth * 108 / 375;
            // One LayoutParams object is shared by every thumbnail in this row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);

            invitation1.setLayoutParams(params);
            invitation2.setLayoutParams(params);

            invitation1.requestLayout();
            invitation2.requestLayout();

            ImageLoader.loadImageWithTransform(mContext, item.img_list[0], invitation1);
            ImageLoader.loadImageWithTransform(mContext, item.img_list[1], invitation2);
        } else {
// 显示三张图片
            invitationBigImg.setVisibility(View.GONE);
            // This branch handles three or more images, and only the first three are loaded.
            helper.setGone(R.id.invitation_img_list, true);
            ImageView invitation1 = helper.getView(R.id.invitation_img_1);
            ImageView invitation2 = helper.getView(R.id.invitation_img_2);
            ImageView invitation3 = helper.getView(R.id.invitation_img_3);
            // Must be set back to VISIBLE, since a recycled row may have had it hidden by the
            // two-image branch.
            invitation3.setVisibility(View.VISIBLE);

            int screenWidth = ScreenUtils2.getScreenWidth();
            int imgWidth = screenWidth * 108 / 375;
            int imgHeight = screenWidth * 108 / 375;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);

            invitation1.setLayoutParams(params);
            invitation2.setLayoutParams(params);
            invitation3.setLayoutParams(params);

            invitation1.requestLayout();
            invitation2.requestLayout();
            invitation3.requestLayout();

            ImageLoader.loadImageWithTransform(mContext, item.img_list[0], invitation1);
            ImageLoader.loadImageWithTransform(mContext, item.img_list[1], invitation2);
            ImageLoader.loadImageWithTransform(mContext, item.img_list[2], invitation3);

        }

        // 所属板块
        TextView gameName = helper.getView(R.id.circle_game_name);
        // Posts with no section tag hide the tag view.
        if (TextUtils.isEmpty(item.tab)) {
            gameName.setVisibility(View.GONE);
        } else {
            gameName.setVisibility(View.VISIBLE);
            gameName.setText(item.tab);
        }

        // 浏览量
        helper.setText(R.id.invitation_scan, item.read_num);
        // 点赞功能
        helper.addOnClickListener(R.id.invitation_prise);
        // Like count and icon come from the bean; GameCircleFragment updates both in place after a
        // successful like.
        TextView priseBtn = helper.getView(R.id.invitation_prise);
        priseBtn.setText(item.like_num);
        // Only a value of 1 counts as liked; any other value shows the not-liked icon.
        if (item.is_like == 1) {
            priseBtn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_zan), null, null, null);
        } else {
            priseBtn.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_no_zan), null, null, null);
        }
    }


}
