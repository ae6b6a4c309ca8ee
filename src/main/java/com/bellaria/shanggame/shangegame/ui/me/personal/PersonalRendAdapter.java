/*
 * Binds MyRendBean rows for a personal activity list, choosing the layout by each item's type.
 * Types 1 to 3 are game entries with avatar, time and game card. Type 4 is a post with up to three
 * images shown, and types 5 to 7 are comment entries that reference a post. The base adapter calls
 * convert for each row with a holder inflated from the layout registered for that type in the
 * constructor. The editable flag, fixed at construction, decides for every row whether the delete
 * button is shown and wired to the adapter's child-click callback.
 */
package com.bellaria.shanggame.shangegame.ui.me.personal;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.MyRendBean;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils2;

public class PersonalRendAdapter extends BaseMultiItemQuickAdapter<MyRendBean,BaseViewHolder> {
    //是否显示删除按钮
    private boolean editable = false;

    public PersonalRendAdapter(boolean editable) {
        // Passing null starts the adapter with no rows; the registrations below map each item type
        // to its layout.
        super(null);
        this.editable = editable;
        // 添加多item的类型
        addItemType(1, R.layout.item_rend_collection);
        // Types 1 to 3 share the collection layout and 5 to 7 share the comment layout, so each
        // case in convert differs from its siblings only in which views it fills or hides.
        addItemType(2, R.layout.item_rend_collection);
        addItemType(3, R.layout.item_rend_collection);
        addItemType(4, R.layout.item_rend_post);
        addItemType(5, R.layout.item_rend_comment);
        addItemType(6, R.layout.item_rend_comment);
        addItemType(7, R.layout.item_rend_comment);

    }

    @Override
    public void convert(final BaseViewHolder helper, MyRendBean item) {
        final MyRendBean bean = (MyRendBean)item;

        // Both branches set the delete button's visibility, so the row never depends on the
        // layout's default; addOnClickListener routes clicks on it to the adapter's item-child
        // click listener.
        if(editable) {
            helper.setVisible(R.id.item_del,true);
            helper.addOnClickListener(R.id.item_del);
        }else{
            helper.setVisible(R.id.item_del,false);
        }

        // The view type equals the registered item type; a type outside 1 to 7 binds only the
        // delete button.
        switch(helper.getItemViewType()){
            case 1:
                CircleImageView item_avatarCollect = helper.getView(R.id.item_avatar);
                ImageLoader.loadImageWithPlaceholder(mContext,bean.head_img,item_avatarCollect);
                helper.setText(R.id.item_title, bean.type_desc);
                helper.setText(R.id.item_time,bean.str_time);

                // For setGone the flag means visible, so type 1 shows the comment text, while
                // types 2 and 3 pass false and hide it.
                helper.setGone(R.id.tv_game_content, true);
                helper.setText(R.id.tv_game_content, bean.comment);

                ImageView itemGameIcon1 = helper.getView(R.id.item_game_icon);
                ImageLoader.loadRoundedImageWithRadius(mContext, bean.icon, 2, itemGameIcon1);
                helper.setText(R.id.item_game_name,bean.game_name);
                helper.setText(R.id.item_game_des, bean.features);
                break;
            // Cases 2 and 3 bind exactly the same fields as case 1, apart from the hidden comment
            // text.
            case 2:
                CircleImageView item_avatarMark = helper.getView(R.id.item_avatar);
                ImageLoader.loadImageWithPlaceholder(mContext,bean.head_img,item_avatarMark);
                helper.setText(R.id.item_title, bean.type_desc);
                helper.setText(R.id.item_time,bean.str_time);

                helper.setGone(R.id.tv_game_content, false);

                ImageView itemGameIcon2 = helper.getView(R.id.item_game_icon);
                ImageLoader.loadRoundedImageWithRadius(mContext, bean.icon, 2, itemGameIcon2);
                helper.setText(R.id.item_game_name,bean.game_name);
                helper.setText(R.id.item_game_des, bean.features);
                break;
            case 3:
                CircleImageView item_avatarStrategy = helper.getView(R.id.item_avatar);
                ImageLoader.loadImageWithPlaceholder(mContext,bean.head_img,item_avatarStrategy);
                helper.setText(R.id.item_title, bean.type_desc);
                helper.setText(R.id.item_time,bean.str_time);

                helper.setGone(R.id.tv_game_content, false);

                ImageView itemGameIcon3 = helper.getView(R.id.item_game_icon);
                ImageLoader.loadRoundedImageWithRadius(mContext, bean.icon, 2, itemGameIcon3);
                helper.setText(R.id.item_game_name,bean.game_name);
                helper.setText(R.id.item_game_des, bean.features);
                break;
            case 4:
                //发帖
                CircleImageView item_avatarPost = helper.getView(R.id.item_avatar);
                ImageLoader.loadImageWithPlaceholder(mContext,bean.head_img,item_avatarPost);

                helper.setText(R.id.item_title, bean.type_desc);
                helper.setText(R.id.item_time,bean.str_time);
                helper.setText(R.id.item_post_title,bean.title);

                ImageView bigImage = helper.getView(R.id.invitation_big_img);
                // With no images both the big image and the thumbnail row are hidden, and convert
                // returns at once instead of breaking, so any code added after the switch would
                // not run for these rows.
                if (bean.img_list == null||bean.img_list.length == 0) {
                    bigImage.setVisibility(View.GONE);
                    helper.setGone(R.id.invitation_img_list, false);
                    return;
                }

                if (bean.img_list.length == 1){
                    bigImage.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.invitation_img_list, false);
                    ViewGroup.LayoutParams layoutParams = bigImage.getLayoutParams();
                    // Width is 345/375 of the screen width and height keeps a 173:345 ratio;
                    // multiplying before dividing keeps integer precision, e.g. a 1080 px screen
                    // gives 345*1080/375 = 993 and 173*993/345 = 497.
                    int bigImgWidth = 345 * ScreenUtils2.getScreenWidth()/375;
                    int bigImgHeigth = 173 * bigImgWidth/345;
                    layoutParams.width = bigImgWidth;
                    layoutParams.height = bigImgHeigth;
                    bigImage.setLayoutParams(layoutParams);
                    ImageLoader.loadImageWithTransform(mContext, bean.img_list[0], bigImage);
                }else if(bean.img_list.length == 2){
                    bigImage.setVisibility(View.GONE);
                    helper.setGone(R.id.invitation_img_list, true);

                    ImageView imageView0 = helper.getView(R.id.invitation_img_1);
                    ImageView imageView1 = helper.getView(R.id.invitation_img_2);
                    ImageView imageView2 = helper.getView(R.id.invitation_img_3);
                    // INVISIBLE keeps the third slot's space, unlike GONE, so the two thumbnails
                    // keep the same positions as in the three-image case.
                    imageView2.setVisibility(View.INVISIBLE);
                    // Each thumbnail is a square 108/375 of the screen width, e.g. 108*1080/375 =
                    // 311 px on a 1080 px screen; LinearLayout.LayoutParams assumes the thumbnails
                    // sit in a LinearLayout.
                    int itemWidth = 108 * ScreenUtils2.getScreenWidth()/375;
                    LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(itemWidth,itemWidth);
                    imageView0.setLayoutParams(thumbParams);
                    imageView1.setLayoutParams(thumbParams);
                    imageView0.requestLayout();
                    imageView1.requestLayout();
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.img_list[0], 4,imageView0);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.img_list[1], 4,imageView1);
                }else {
                    bigImage.setVisibility(View.GONE);
                    helper.setGone(R.id.invitation_img_list, true);

                    ImageView imageView0 = helper.getView(R.id.invitation_img_1);
                    ImageView imageView1 = helper.getView(R.id.invitation_img_2);
                    ImageView imageView2 = helper.getView(R.id.invitation_img_3);
                    // The third slot is made visible again because a holder of this type may have
                    // been left INVISIBLE by an earlier two-image post.
                    imageView2.setVisibility(View.VISIBLE);
                    int itemWidth = 108 * ScreenUtils2.getScreenWidth()/375;
                    LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(itemWidth,itemWidth);
                    imageView0.setLayoutParams(thumbParams);
                    imageView1.setLayoutParams(thumbParams);
                    imageView2.setLayoutParams(thumbParams);

                    imageView0.requestLayout();
                    imageView1.requestLayout();
                    imageView2.requestLayout();

                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.img_list[0], 4,imageView0);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.img_list[1], 4,imageView1);
                    ImageLoader.loadRoundedImageWithRadius(mContext, bean.img_list[2], 4,imageView2);

                }
                break;
            // Comment rows show avatar, type text and time, then post_name in grey followed by
            // post_title, rendered from HTML; type 5 also shows comment, type 6 hides the content
            // line and type 7 shows reply_comment.
            case 5:
                CircleImageView commentReplyMsgAvatar = helper.getView(R.id.item_avatar);
                ImageLoader.loadImageWithPlaceholder(mContext,bean.head_img,commentReplyMsgAvatar);
                helper.setText(R.id.item_title,bean.type_desc);
                helper.setText(R.id.item_time, bean.str_time);
                helper.setGone(R.id.tv_invitation_content, true);
                helper.setText(R.id.tv_invitation_content, bean.comment);
                // Fields are concatenated as they are, so a null post_name or post_title appears
                // as the text "null".
                String replyHtml0 = "<font color=\"#666666\">" + bean.post_name + "</font>" + bean.post_title ;
                helper.setText(R.id.item_invitation_title, Html.fromHtml(replyHtml0));
                break;
            case 6:
                CircleImageView commentPraiseMsgAvatar = helper.getView(R.id.item_avatar);
                ImageLoader.loadImageWithPlaceholder(mContext,bean.head_img,commentPraiseMsgAvatar);
                helper.setText(R.id.item_title,bean.type_desc);
                helper.setText(R.id.item_time, bean.str_time);
                // Type 6 hides the content line, leaving only the post reference below the title.
                helper.setGone(R.id.tv_invitation_content, false);
                String replyHtml1 = "<font color=\"#666666\">" + bean.post_name + "</font>" + bean.post_title ;
                helper.setText(R.id.item_invitation_title, Html.fromHtml(replyHtml1));
                break;
            case 7:
                CircleImageView likeCommentMsgAvatar = helper.getView(R.id.item_avatar);
                ImageLoader.loadImageWithPlaceholder(mContext,bean.head_img,likeCommentMsgAvatar);
                helper.setText(R.id.item_title,bean.type_desc);
                helper.setText(R.id.item_time, bean.str_time);
                helper.setGone(R.id.tv_invitation_content, true);
                // Type 7 fills the content line from reply_comment rather than comment.
                helper.setText(R.id.tv_invitation_content, bean.reply_comment);
                String replyHtml2 = "<font color=\"#666666\">" + bean.post_name + "</font>" + bean.post_title ;
                helper.setText(R.id.item_invitation_title, Html.fromHtml(replyHtml2));
                break;

        }

    }
}
