/*
 * Draws a 0 to 10 score as five full, half or empty star images, at two points per star, and
 * formats a score as text. setStars and setStarScore draw and return the text, while setRating and
 * showStars only draw. callQQ opens a chat through a custom URI scheme when some app can handle
 * it.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellaria.shanggame.shangegame.R;

/**
 * 星级评分：分数 0~10，每颗星 2 分，LinearLayout 里的 ImageView 依次是第 1~5 颗星。
 */
public class StarRatingUtils {

    /**
     * 显示评分并返回提交用的分数文字
     */
    public static String setStars(LinearLayout starLayout, float score) {
        // Draws first, then returns the text, for example "8" for 8.0.
        showStars(starLayout, score);
        return formatScore(score);
    }

    /**
     * The same as setStars.
     */
    public static String setStarScore(LinearLayout starLayout, float score) {
        return setStars(starLayout, score);
    }

    /**
     * Takes a boxed Float so that a null score can be passed in and is ignored.
     */
    public static void setRating(LinearLayout starLayout, Float score) {
        showStars(starLayout, score);
    }

    //只显示评分：满星、半星、空星
    public static void showStars(LinearLayout starLayout, Float score) {
        // Null layouts or scores leave the stars as they were.
        if (starLayout == null || score == null) {
            return;
        }
        // A score of 7 gives 3.5: stars 1 to 3 are full, star 4 is half (3.5 <= 3.5) and star 5 is
        // empty.
        float stars = score / 2;
        int index = 0;
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            View child = starLayout.getChildAt(i);
            // Children that are not images are skipped without using up a star index, so only
            // ImageViews count as stars.
            if (!(child instanceof ImageView)) {
                continue;
            }
            int resId;
            if (index + 1 <= stars) {
                resId = R.drawable.star_full;
            } else if (index + 0.5f <= stars) {
                resId = R.drawable.star_half;
            } else {
                resId = R.drawable.star_empty;
            }
            ((ImageView) child).setImageResource(resId);
            // Advances only for stars, which keeps the thresholds in step with the star count.
            index++;
        }
    }

    private static String formatScore(float score) {
        // Whole numbers drop the ".0": 8.0 gives "8" and 7.5 gives "7.5".
        if (score == (int) score) {
            return String.valueOf((int) score);
        }
        return String.valueOf(score);
    }

    /**
     * 打开与客服 QQ 的会话；没有能处理的应用时不做任何事
     */
    public static void callQQ(Context context, String qq) {
        // The number is appended to the URI without any encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        // resolveActivity returns null when no app handles the scheme, so startActivity is never
        // called without a target.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
