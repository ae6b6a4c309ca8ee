/*
 * Binds one comment and up to two of its replies into an item_invitation_comment row of a
 * BaseQuickAdapter list. convert fills in the author, time, like count and reply count. It then
 * switches between the normal and deleted layouts by is_delete, picks the like icon by is_like,
 * and shows zero, one or two reply rows from children. When there are more than two replies, only
 * the first two are drawn and a label shows the total. Tappable child views are registered with
 * addOnClickListener, so their clicks reach the adapter's item-child click listener.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.InvitationCommentBean;
import com.bellaria.shanggame.shangegame.ui.widget.CircleImageView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<InvitationCommentBean.Comment, BaseViewHolder> {
    /**
     * Used only for getResources when picking the like drawable; images are loaded through
     * mContext from the base adapter.
     */
    private Activity activity;


    public CommentListAdapter(Activity activity, @Nullable List<InvitationCommentBean.Comment> data) {
        super(R.layout.item_invitation_comment, data);
        this.activity = activity;
    }

    /**
     * Rows are recycled, so each visibility that differs between cases is set in both branches;
     * leaving one out would let a previous comment's state show through. setGone(id, true) makes
     * the view visible, and false sets it GONE.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, InvitationCommentBean.Comment comment) {

        baseViewHolder.addOnClickListener(R.id.user_avatar);

        CircleImageView user_avatar = baseViewHolder.getView(R.id.user_avatar);
        ImageLoader.loadImageWithPlaceholder(mContext, comment.head_img, user_avatar);

        baseViewHolder.setText(R.id.user_name, comment.nickname);
        baseViewHolder.setText(R.id.comment_time, comment.create_time);
        baseViewHolder.setText(R.id.pinglun_num, comment.comment_num);
        // is_delete is compared with the string "1" and must be non-null. A deleted comment hides
        // its text, menu, like count and reply count, and shows the deleted placeholder instead.
        if (comment.is_delete.equals("1")) {
            baseViewHolder.setGone(R.id.comment_content, false);
            baseViewHolder.setGone(R.id.content_delete, true);
            baseViewHolder.setGone(R.id.more_menu, false);
            baseViewHolder.setGone(R.id.zan_num, false);
            baseViewHolder.setGone(R.id.pinglun_num, false);
        } else {
            baseViewHolder.setGone(R.id.comment_content, true);
            baseViewHolder.setGone(R.id.content_delete, false);
            baseViewHolder.setGone(R.id.more_menu, true);
            baseViewHolder.setText(R.id.comment_content, comment.comment);
            baseViewHolder.setGone(R.id.zan_num, true);
            baseViewHolder.setGone(R.id.pinglun_num, true);
        }

        // The like count text is set even for deleted comments, where the view is hidden, so a
        // recycled row never keeps another comment's count.
        TextView textView = baseViewHolder.getView(R.id.zan_num);
        textView.setText(comment.like_num);
        baseViewHolder.addOnClickListener(R.id.more_menu);
        baseViewHolder.addOnClickListener(R.id.zan_num);
        // is_like is an int, unlike the string is_delete. Only 1 shows the liked icon; any other
        // value shows the unliked one.
        if (comment.is_like == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.icon_zan), null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.icon_no_zan), null, null, null);
        }


        // A null or empty children list hides the whole reply block, and none of the reply views
        // inside it are touched.
        if (comment.children == null || comment.children.size() == 0) {
            baseViewHolder.setGone(R.id.comment_children, false);
        } else {
            // With exactly one reply, the second reply row is hidden and only the first row's tap
            // targets are registered.
            if (comment.children.size() == 1) {
                baseViewHolder.setGone(R.id.comment_children, true);
                baseViewHolder.setGone(R.id.children_2, false);
                baseViewHolder.addOnClickListener(R.id.children_1);
                baseViewHolder.addOnClickListener(R.id.user_avatar_1);
                CircleImageView circleImageView = baseViewHolder.getView(R.id.user_avatar_1);
                ImageLoader.loadImageWithPlaceholder(mContext, comment.children.get(0).head_img, circleImageView);

                String nickname0 = comment.children.get(0).nickname;
                // Names longer than six characters are cut to five plus an ellipsis. For example,
                // the seven-character name abcdefg becomes abcde..., while a six-character name
                // stays whole.
                if (nickname0.length() > 6) {
                    nickname0 = nickname0.substring(0, 5) + "...";
                }
                // lastname is shortened by the same rule; both nickname and lastname must be
                // non-null for length() to work.
                String lastName0 = comment.children.get(0).lastname;
                if (lastName0.length() > 6) {
                    lastName0 = lastName0.substring(0, 5) + "...";
                }
                baseViewHolder.setText(R.id.comment_children_user_name, nickname0);
                baseViewHolder.setText(R.id.comment_parent_user_name, lastName0);
                // Each reply checks its own is_delete, so a deleted reply can sit under a live
                // parent comment.
                if(comment.children.get(0).is_delete.equals("1")){
                    baseViewHolder.setGone(R.id.children1_content, false);
                    baseViewHolder.setGone(R.id.content_delete1, true);
                }else{
                    baseViewHolder.setGone(R.id.children1_content, true);
                    baseViewHolder.setGone(R.id.content_delete1, false);
                    baseViewHolder.setText(R.id.children1_content, comment.children.get(0).comment);
                }
            } else {
                // With two or more replies, both rows are shown and all four tap targets are
                // registered; replies after the second are never drawn individually.
                baseViewHolder.setGone(R.id.comment_children, true);
                baseViewHolder.setGone(R.id.children_2, true);
                baseViewHolder.addOnClickListener(R.id.children_1);
                baseViewHolder.addOnClickListener(R.id.children_2);
                baseViewHolder.addOnClickListener(R.id.user_avatar_1);
                baseViewHolder.addOnClickListener(R.id.user_avatar_2);

                String nickname1 = comment.children.get(0).nickname;
                if (nickname1.length() > 6) {
                    nickname1 = nickname1.substring(0, 5) + "...";
                }
                String lastName1 = comment.children.get(0).lastname;
                if (lastName1.length() > 6) {
                    lastName1 = lastName1.substring(0, 5) + "...";
                }

                CircleImageView circleImageView = baseViewHolder.getView(R.id.user_avatar_1);
                ImageLoader.loadImageWithPlaceholder(mContext, comment.children.get(0).head_img, circleImageView);
                baseViewHolder.setText(R.id.comment_children_user_name, nickname1);
                baseViewHolder.setText(R.id.comment_parent_user_name, lastName1);
                baseViewHolder.setText(R.id.children1_content, comment.children.get(0).comment);

                // The second reply uses the same six/five truncation and its own set of view ids
                // ending in 2.
                String nickname2 = comment.children.get(1).nickname;
                if (nickname2.length() > 6) {
                    nickname2 = nickname2.substring(0, 5) + "...";
                }
                String lastName2 = comment.children.get(1).lastname;
                if (lastName2.length() > 6) {
                    lastName2 = lastName2.substring(0, 5) + "...";
                }
                CircleImageView circleImageView2 = baseViewHolder.getView(R.id.user_avatar_2);
                ImageLoader.loadImageWithPlaceholder(mContext, comment.children.get(1).head_img, circleImageView2);
                baseViewHolder.setText(R.id.comment_children_user_name2, nickname2);
                baseViewHolder.setText(R.id.comment_parent_user_name2, lastName2);
                baseViewHolder.setText(R.id.children2_content, comment.children.get(1).comment);

                // These deleted-state checks run after the reply texts are set, so they decide the
                // final visibility of each reply's content and placeholder.
                if(comment.children.get(0).is_delete.equals("1")){
                    baseViewHolder.setGone(R.id.children1_content, false);
                    baseViewHolder.setGone(R.id.content_delete1, true);
                }else{
                    baseViewHolder.setGone(R.id.children1_content, true);
                    baseViewHolder.setGone(R.id.content_delete1, false);
                    baseViewHolder.setText(R.id.children1_content, comment.children.get(0).comment);
                }
                if(comment.children.get(1).is_delete.equals("1")){
                    baseViewHolder.setGone(R.id.children2_content, false);
                    baseViewHolder.setGone(R.id.content_delete2, true);
                }else{
                    baseViewHolder.setGone(R.id.children2_content, true);
                    baseViewHolder.setGone(R.id.content_delete2, false);
                    baseViewHolder.setText(R.id.children2_content, comment.children.get(1).comment);
                }
            }
        }

        // The label counts all replies: five children give 全部5条回复 while only two are drawn. With
        // two or fewer replies, the label is hidden and its click is not registered.
        if(comment.children != null && comment.children.size() > 2){
            baseViewHolder.setGone(R.id.more_comment, true);
            baseViewHolder.setText(R.id.more_comment, "全部"+comment.children.size()+"条回复");
            baseViewHolder.addOnClickListener(R.id.more_comment);
        }else{
            baseViewHolder.setGone(R.id.more_comment, false);
        }

    }
}
