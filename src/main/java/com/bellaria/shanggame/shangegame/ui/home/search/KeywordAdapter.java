/*
 * Lists games whose names match the search text and colours the first place where `keyword`
 * appears in each name with the main colour. Callers set `keyword` before a reload, so every bound
 * row uses the current text.
 */
package com.bellaria.shanggame.shangegame.ui.home.search;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.KeywordGameBean;

import java.util.List;

/**
 * Games whose names match the typed keyword; the keyword is coloured inside each name.
 */
public class KeywordAdapter extends BaseQuickAdapter<KeywordGameBean.KeywordBean, BaseViewHolder> {

    /**
     * The trimmed text of the search box, set before each reload.
     */
    public String keyword;

    public KeywordAdapter(@Nullable List<KeywordGameBean.KeywordBean> data) {
        // Each row uses the `item_search_keyword` layout, and `data` may be null.
        super(R.layout.item_search_keyword, data);
    }

    @Override
    public void convert(BaseViewHolder helper, KeywordGameBean.KeywordBean item) {
        // A null name becomes empty, so the span is built on an empty string rather than on null.
        String name = item.game_name == null ? "" : item.game_name;
        SpannableString text = new SpannableString(name);
        if (!TextUtils.isEmpty(keyword)) {
            // The match is case-sensitive and only the first one counts; for example, the name
            // "Dragon Dragon" with keyword "Dragon" colours characters 0 to 6.
            int start = name.indexOf(keyword);
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_main)),
                        start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        helper.setText(R.id.keyword_game_name, text);
    }
}
