/*
 * Keeps a post being written as a vertical run of views inside one LinearLayout: editable text
 * boxes, image views and game cards, each inserted at a position the caller picks. Image and game
 * views carry an EditorSegment in their tag, while text is read straight from each box, so
 * getSegments can rebuild the post in screen order. A shared focus listener keeps currentEdit on
 * whichever box last gained focus, and addTextAt records its box so afterInsert can move the
 * cursor there once a batch of inserts is done. decodeScaledBitmap is a static helper that reads
 * an image file down to a given width.
 */
package com.bellaria.shanggame.shangegame.ui.texteditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子编辑器：输入框、图片和游戏卡片依次排在 contentLayout 里，currentEdit 是有焦点（光标所在）的输入框
 */
public class RichTextEditor extends ScrollView {
    public LinearLayout contentLayout;
    public EditText currentEdit;
    //最近一次插入的输入框，插入结束后光标移到这里
    private EditText lastAddedEdit;

    /**
     * One listener instance is shared by every box made in createEdit; losing focus is ignored, so
     * currentEdit keeps pointing at the last box that had focus.
     */
    private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                currentEdit = (EditText) v;
            }
        }
    };

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        currentEdit = createEdit();
        contentLayout.addView(currentEdit);
    }

    private EditText createEdit() {
        EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setTextSize(15);
        edit.setTextColor(0xff333333);
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.setOnFocusChangeListener(focusListener);
        return edit;
    }

    //在 index 处插入一个输入框
    public void addTextAt(int index, String text) {
        EditText edit = createEdit();
        edit.setText(text);
        contentLayout.addView(edit, index);
        lastAddedEdit = edit;
    }

    //在 index 处插入已上传的图片，url 是上传后的地址
    public void addImageAt(int index, Bitmap bitmap, String url) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Only imageUrl is set; the bitmap lives only in the view, so getSegments reports the
        // uploaded address, never the image data.
        imageView.setTag(new EditorSegment(null, url, null));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 10;
        params.bottomMargin = 10;
        contentLayout.addView(imageView, index, params);
    }

    //在 index 处插入游戏卡片
    public void addGameAt(int index, InvitationGameBean game) {
        View card = RichTextView.bindGameCard(LayoutInflater.from(getContext()).inflate(R.layout.layout_rich_game, contentLayout, false), game);
        card.setTag(new EditorSegment(null, null, game));
        contentLayout.addView(card, index);
    }

    //插入结束：光标移到新插入的输入框开头
    public void afterInsert() {
        // The parent check skips a box that has since been removed from the layout; lastAddedEdit
        // is not cleared, so a second call focuses the same box again.
        if (lastAddedEdit != null && lastAddedEdit.getParent() == contentLayout) {
            lastAddedEdit.requestFocus();
            currentEdit = lastAddedEdit;
            currentEdit.setSelection(0);
        }
    }

    //按顺序取出所有段落（空输入框不算）
    public List<EditorSegment> getSegments() {
        List<EditorSegment> list = new ArrayList<>();
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                // Boxes with no characters are dropped, but a box holding only spaces or newlines
                // is still kept as a text segment.
                if (text.length() > 0) {
                    list.add(new EditorSegment(text, null, null));
                }
            } else if (child.getTag() instanceof EditorSegment) {
                // Returns the tagged object itself, so changing a returned image or game segment
                // also changes the one stored on the view; views without an EditorSegment tag are
                // skipped.
                list.add((EditorSegment) child.getTag());
            }
        }
        return list;
    }

    //按宽度缩放图片，宽度未知（<=0）时按原图读取
    public static Bitmap decodeScaledBitmap(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a 3000 px wide file with width 1080 gives 3000 / 1080 = 2, so the decoder reads
        // it at about 1500 px and the scaling below does the rest; a file already narrower than
        // width keeps sample size 1.
        options.inSampleSize = width > 0 && options.outWidth > width ? options.outWidth / width : 1;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        // Keeps the aspect ratio: 1500 x 2000 scaled to width 1080 gives 2000 * 1080 / 1500 =
        // 1440, and Math.max stops a very wide, short image from rounding down to height 0.
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // createScaledBitmap may return its input unchanged, so only a different result allows the
        // source to be recycled without freeing the bitmap being returned.
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /**
     * 一个段落：文字、图片地址或游戏，三者只有一个不为空
     */
    public static class EditorSegment {
        public String text;
        public String imageUrl;
        public InvitationGameBean game;

        EditorSegment(String text, String imageUrl, InvitationGameBean game) {
            this.text = text;
            this.imageUrl = imageUrl;
            this.game = game;
        }
    }
}
