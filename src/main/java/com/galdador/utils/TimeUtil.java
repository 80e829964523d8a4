/*
 * Formats Unix timestamps given in seconds, either as Chinese relative-age text or as
 * month-day-time text. It also returns the current local date-time as a string.
 */
package com.galdador.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * @param date
     *            传入秒
     */
    public static String converTime(long date) {
        long systime = System.currentTimeMillis() / 1000;
        // Elapsed seconds since the timestamp. For example, a value 7200 seconds old passes 7200 >
        // 3600 and gives 7200/3600 = 2 hours. A future timestamp is negative and falls to the last
        // branch.
        long second = systime - date;

        String time = "";
        if (second > 24 * 60 * 60) {
            // Integer division truncates, so 90000 seconds shows as 1 day.
            time = (second / (24 * 60 * 60)) + "天前";
        } else if (second > 60 * 60) {
            time = (second / (60 * 60)) + "小时前";
        } else if (second > 60) {
            time = (second / (60)) + "分钟前";
        } else {
            time = "刚刚";
        }
        return time;
    }

    public static String getStandardTime(long date) {
        SimpleDateFormat dateformat = new SimpleDateFormat("MM月dd日 HH:mm");
        // Multiplies by 1000 because Date takes milliseconds.
        Date realDate = new Date(date * 1000);
        return dateformat.format(realDate);
    }

    public static String getDateTimeNow() {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date datenow = new Date();
        return dateformat.format(datenow);
    }
}
