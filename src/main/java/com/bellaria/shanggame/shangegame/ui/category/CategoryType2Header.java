/*
 * A LinearLayout that inflates the category header layout into itself and keeps its sort icon,
 * title and banner views; only the sort icon's click listener is exposed.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.R;

public class CategoryType2Header extends LinearLayout {
    Context context;
    private ImageView ivSort;
    private TextView tvTitle;
    private ImageView banner;

    public CategoryType2Header(Context context) {
        this(context, null);
    }

    public CategoryType2Header(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // attachToRoot is true, so the inflated views become children of this layout and v is this
        // view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_header, this, true);
        ivSort = v.findViewById(R.id.ivSort);
        tvTitle = v.findViewById(R.id.tvTitle);
        banner = v.findViewById(R.id.banner);
    }

    public void setIvSortOnClickListener(OnClickListener onClickListener) {
        ivSort.setOnClickListener(onClickListener);
    }
}
