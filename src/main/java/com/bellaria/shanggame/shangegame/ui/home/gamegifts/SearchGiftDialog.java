/*
 * Full-screen search dialog that collects a keyword and opens SearchGiftActivity with it under the
 * "key_words" extra. The search button and the keyboard's search action follow the same path. An
 * empty keyword shows a toast and keeps the dialog open; otherwise the activity starts and the
 * dialog dismisses. When the dialog appears, focus moves to the input and the soft keyboard is
 * requested, and show() stretches the window to fill the screen.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;

public final class SearchGiftDialog extends Dialog {

    /**
     * Package-private, unlike the other views, so other classes in this package can reach it.
     */
    EditText searchInput;
    private ImageView backButton;
    private TextView searchButton;
    private TextView cancelButton;

    public SearchGiftDialog(@NonNull Context context) {
        super(context, R.style.search_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_search);
        backButton = findViewById(R.id.dialog_back);
        searchInput = findViewById(R.id.dialog_gift_search);
        searchButton = findViewById(R.id.tv_search);
        cancelButton = findViewById(R.id.gift_search_cancel);
        // Back and cancel both just dismiss, without starting a search.
        backButton.setOnClickListener(v -> {
            dismiss();

        });
        searchButton.setOnClickListener(view -> {
            String keywords = searchInput.getText().toString();
            // isEmpty checks only the length, so whitespace-only input still starts a search.
            if (TextUtils.isEmpty(keywords)) {
                com.blankj.utilcode.util.ToastUtils.showShort("请输入关键字");
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getContext(), SearchGiftActivity.class);
            intent.putExtra("key_words", keywords);
            getContext().startActivity(intent);
            dismiss();
        });

        cancelButton.setOnClickListener(view -> {
            dismiss();
        });

        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME search action or any key event reporting KEYCODE_UNKNOWN. Returning
            // true consumes the action, while false for other actions leaves the editor's default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
                String keywords = searchInput.getText().toString();
                if (TextUtils.isEmpty(keywords)) {
                    com.blankj.utilcode.util.ToastUtils.showShort("请输入关键字");
                    return true;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), SearchGiftActivity.class);
                intent.putExtra("key_words", keywords);
                getContext().startActivity(intent);
                dismiss();
                return true;
            }
            return false;
        });

        // Runs once the window is shown, so the input can take focus. showSoftInput is called with
        // no flags.
        setOnShowListener(dialog -> {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            InputMethodManager manager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(searchInput, 0);
        });
    }

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show(), once the window exists, and written back
        // with setAttributes so the new gravity and size take effect.
        WindowManager.LayoutParams action = getWindow().getAttributes();
        action.gravity = Gravity.BOTTOM;
        action.width = WindowManager.LayoutParams.MATCH_PARENT;
        action.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Clearing the decor view's padding lets the content reach the screen edges instead of
        // keeping the dialog's inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(action);
    }


}
