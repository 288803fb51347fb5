/*
 * Shortens a play count into a Chinese label.
 */
package com.vallarex.app.framework.util;

/**
 * 数字格式化
 */
public class NumberFormatUtils {

    /**
     * 播放数量格式化
     */
    public static String formatCount(int clickNumber) {
        String showNumber = "0";
        try {
            if (clickNumber >= 10000) {
                // Integer division truncates: 15800 gives "1万+", 2500 gives "2千+", and 999 stays
                // "999". Negative counts are printed unchanged.
                showNumber = clickNumber / 10000 + "万+";
            } else if (clickNumber >= 1000) {
                showNumber = clickNumber / 1000 + "千+";
            } else {
                showNumber = clickNumber + "";
            }
        } catch (Exception ex) {

        }
        return showNumber;
    }
}
