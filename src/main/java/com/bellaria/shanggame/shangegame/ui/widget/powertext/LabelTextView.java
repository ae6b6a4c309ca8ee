/*
 * A TextView that shows an optional label in front of its text, drawn white on a fixed gold
 * background. Each setter stores one part and rebuilds the whole display from both stored parts.
 * The two setters can therefore be called in either order, and calling one again replaces only its
 * own part.
 */
package com.bellaria.shanggame.shangegame.ui.widget.powertext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带标签的标题：标签（如帖子状态）显示在正文前面，底色区分
 */
public class LabelTextView extends TextView {
    /**
     * Null or empty means no label is drawn.
     */
    private String labelText;
    /**
     * Null means the label, if any, is shown alone.
     */
    private String originalText;

    public LabelTextView(Context context) {
        super(context);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置标签，空标签不显示
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        // Rebuilds the text at once, so the view never shows a stale label.
        updateText();
    }

    //设置标签后面的正文
    public void setOriginalText(String originalText) {
        this.originalText = originalText;
        // Same full rebuild as for the label; the stored label is kept.
        updateText();
    }

    private void updateText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(labelText)) {
            // Pads the label with a space on each side so the colour extends past the letters. A
            // label "Top" becomes " Top ", and both spans cover 0..5.
            sb.append(' ').append(labelText).append(' ');
            // ARGB with alpha ff, so the background is fully opaque.
            sb.setSpan(new BackgroundColorSpan(0xffcdb07a), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This separating space is appended after the spans are set. SPAN_EXCLUSIVE_EXCLUSIVE
            // does not grow at its end, so the space and the text after it stay uncoloured.
            sb.append(' ');
        }
        // A null body simply adds nothing; with an empty label as well, the view shows empty text.
        if (originalText != null) {
            sb.append(originalText);
        }
        setText(sb);
    }
}
