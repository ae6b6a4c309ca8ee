package com.bellaria.shanggame.shangegame.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageCompressor {

    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos;
        int options = 80;

        baos = new ByteArrayOutputStream();

        // 将图片压缩到流中
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // Quality starts at 80 and drops by 10 per pass until the JPEG is at most 500 KB, integer
        // division, so up to 500*1024+1023 bytes passes. The loop stops once quality reaches 0.
        while (baos.toByteArray().length / 1024 > 500 && options > 0) { // 判断压缩后的图片是否大于500kb,大于继续压缩
            // 如果位图大于此值，则重置输出流及重新设置位图选项
            baos.reset();
            // 将选项减小10单位并再次压缩位图
            options = options - 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }

        byte[] result = baos.toByteArray();

        Bitmap bitmap = null;

        // Decoding is skipped for an empty buffer, so the result is null in that case.
        if (result.length != 0) {
            bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
        }

        return bitmap;
    }
}
