/*
 * Adds three things to PasswordEditText: one text-change callback, a hint shared by every
 * instance, and a phone-number read. A TextWatcher registered in the constructor forwards only
 * afterTextChanged to the single listener set through setOnTextChange. The shared hint is a static
 * value built by createHint and set on a field when it attaches, only if that field has no hint of
 * its own, so createHint must run before the field attaches to take effect there.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

/**
 * 登录页面的输入框: PasswordEditText (底线, 右侧清除按钮) 加上文字变化回调和手机号读取
 */
public class LineEditText extends PasswordEditText {

    /**
     * createHint 生成的提示, 没有自己提示的输入框显示它
     */
    private static SpannableString sHint;

    /**
     * Only one listener is kept; a later setOnTextChange replaces the earlier one, and null stops
     * the callbacks.
     */
    private TextChangeListener textChangeListener;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s);
                }
            }
        });
    }

    /**
     * 生成指定字号(px)的提示文字
     */
    public static void createHint(String text, int textSize) {
        SpannableString hint = new SpannableString(text);
        hint.setSpan(new AbsoluteSizeSpan(textSize), 0, hint.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sHint = hint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sHint != null && TextUtils.isEmpty(getHint())) {
            setHint(sHint);
        }
    }

    /**
     * 输入的文字(去掉空格); 手机号输入框里不是11位手机号时为 ""
     */
    public String getPhoneText() {
        String text = getText().toString().replace(" ", "");
        // Masking with TYPE_MASK_CLASS compares only the input class; e.g. "138 0013 8000" becomes
        // "13800138000" and passes, while "12345" in a phone field yields "".
        if ((getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE && !text.matches("1\\d{10}")) {
            return "";
        }
        return text;
    }

    public void setOnTextChange(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public interface OnDropArrowClickListener extends PasswordEditText.OnDropArrowClickListener {
    }

    public interface TextChangeListener {
        void onTextChanged(Editable s);
    }
}
