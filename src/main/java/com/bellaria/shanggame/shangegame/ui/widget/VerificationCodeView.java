/*
 * An EditText that accepts at most CODE_LENGTH digits and calls a listener with the text each time
 * it reaches exactly that length. The number keyboard, the length filter and a text watcher are
 * all set up in the constructor. The listener can be set or replaced at any time afterwards.
 */
package com.bellaria.shanggame.shangegame.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 短信验证码输入框: 只能输入数字, 输满位数后回调输入的验证码
 */
public class VerificationCodeView extends EditText {

    /**
     * 验证码位数
     */
    public static final int CODE_LENGTH = 6;

    /**
     * Null until setOnCodeFinishListener is called; a code completed before then is not reported
     * later.
     */
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Restricts the keyboard to numbers. The filter on the next line caps the length, so the
        // text can never grow past six characters.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter trims what is inserted: pasting "12345678" into an empty field leaves
        // "123456".
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit that leaves exactly six characters. Deleting the last digit
                // and typing it again reports the code a second time.
                if (s.length() == CODE_LENGTH && onCodeFinishListener != null) {
                    onCodeFinishListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.onCodeFinishListener = listener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
