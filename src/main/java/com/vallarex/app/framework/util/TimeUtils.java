/*
 * Formats millisecond timestamps relative to the current time as short Chinese labels.
 */
package com.vallarex.app.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 时间转换格式化
     */
    public static String formatTimeAgo(long publishTime) {
        String showTime = "";
        long nowTime = new Date().getTime();
        long agoTime = nowTime - publishTime;
        // Checks whole units from largest to smallest: more than 30 days gives 一个月前, and 90
        // minutes gives 1小时前. Under a minute, or a time in the future, gives 刚刚.
        if (agoTime / (24 * 60 * 60 * 1000) > 30) {
            showTime = "一个月前";
        } else if (agoTime / (24 * 60 * 60 * 1000) > 0) {
            showTime = (int) (agoTime / (24 * 60 * 60 * 1000)) + "天前";
        } else if (agoTime / (60 * 60 * 1000) > 0) {
            showTime = (int) (agoTime / (60 * 60 * 1000)) + "小时前";
        } else if (agoTime / (60 * 1000) > 0) {
            showTime = (int) (agoTime / (60 * 1000)) + "分钟前";
        } else {
            showTime = "刚刚";
        }
        return showTime;
    }

    public static String formatDaysLeft(long starttime ,long duration) {
        String daysLeft = " 1 天后";
        long nowTime = new Date().getTime();
        long expired = starttime+duration-nowTime;
        // Partial days round up by adding 1 to the floored day count, so 2.5 days left gives " 3
        // 天后". Less than one full day left, or an expired period, keeps " 1 天后".
        if(expired>0 && expired/(24 * 60 * 60 * 1000)>0){
            daysLeft = " " + (int) (expired / (24 * 60 * 60 * 1000)+1) + " 天后";
        }
        return daysLeft;
    }


}
