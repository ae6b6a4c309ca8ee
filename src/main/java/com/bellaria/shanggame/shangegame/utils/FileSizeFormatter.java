/*
 * Turns a byte count into one decimal place and the largest fitting unit up to GB, by dividing by
 * 1024 until the value drops below 1024.
 */
package com.bellaria.shanggame.shangegame.utils;

import java.util.Locale;

/**
 * 文件大小格式化，保留一位小数，例如 "0.0B"、"12.5MB"
 */
public class FileSizeFormatter {

    public static String formatFileSize(long size) {
        double value = size;
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // 1536 gives 1.5 with unit KB, so "1.5KB". The loop stops at GB, so 2048 GB shows as
        // "2048.0GB". Negative counts are never divided and end in "B".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
