/*
 * Shows a finished post as a vertical stack of text views, image views and game cards, each placed
 * at the index the caller gives, with getLastIndex supplying the end position. Image paths are
 * collected in the order they are added, and a tap on any image reports its own path together with
 * that whole list, while a tap on a card reports the game's id. Taps go to whichever listener is
 * set at the moment of the tap, so listeners may be set before or after content is added.
 * bindGameCard fills a card's icon, name and info line and is also used by RichTextEditor.
 */
package com.bellaria.shanggame.shangegame.ui.texteditor;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 帖子正文展示：按顺序排列的文字段、图片和游戏卡片
 */
public class RichTextView extends LinearLayout {
    //正文里全部图片地址，按加入顺序
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private OnRtImageClickListener onRtImageClickListener;
    private OnGameClickListener onGameClickListener;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    //下一个段落的位置（末尾）
    public int getLastIndex() {
        // Passing this value as the index appends after the last child.
        return getChildCount();
    }

    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(15);
        textView.setTextColor(0xff333333);
        textView.setLineSpacing(0, 1.3f);
        textView.setText(text);
        addView(textView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    //图片宽度铺满，点击时回传所有图片地址
    public void addImageViewAtIndex(int index, final String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // The list follows call order, not position: an image inserted at index 0 after other
        // images still comes last in imagePaths.
        imagePaths.add(imagePath);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRtImageClickListener != null) {
                    // Hands over the list object itself, so the receiver also sees images added
                    // later.
                    onRtImageClickListener.onImageClick(imagePath, imagePaths);
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = 10;
        params.bottomMargin = 10;
        addView(imageView, index, params);
        ImageLoader.loadImageWithError(getContext(), imagePath, imageView);
    }

    //游戏卡片，点击进入游戏详情
    public void addGameViewAtIndex(int index, final InvitationGameBean game) {
        if (game == null) {
            return;
        }
        View card = bindGameCard(LayoutInflater.from(getContext()).inflate(R.layout.layout_rich_game, this, false), game);
        card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGameClickListener != null) {
                    onGameClickListener.onGameClick(game.id);
                }
            }
        });
        addView(card, index);
    }

    static View bindGameCard(View card, InvitationGameBean game) {
        // With game_type_name "RPG", game_score 9.1 and dow_num 1200 the info text reads "RPG |
        // 9.1分  1200人在玩".
        ImageLoader.loadRoundedImageWithRadius(card.getContext(), game.icon, 4, (ImageView) card.findViewById(R.id.rich_game_icon));
        ((TextView) card.findViewById(R.id.rich_game_name)).setText(game.relation_game_name);
        ((TextView) card.findViewById(R.id.rich_game_info)).setText(game.game_type_name + " | " + game.game_score + "分  " + game.dow_num + "人在玩");
        return card;
    }

    public void setOnRtImageClickListener(OnRtImageClickListener onRtImageClickListener) {
        this.onRtImageClickListener = onRtImageClickListener;
    }

    public void setOnGameClickListener(OnGameClickListener onGameClickListener) {
        this.onGameClickListener = onGameClickListener;
    }

    public interface OnRtImageClickListener {
        void onImageClick(String clickImg, ArrayList<String> imgs);
    }

    public interface OnGameClickListener {
        void onGameClick(String gameId);
    }
}
