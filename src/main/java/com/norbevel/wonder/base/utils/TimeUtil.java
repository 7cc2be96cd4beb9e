/*
 * Formats epoch milliseconds as 24-hour "HH:mm" in the device's default time zone, building a new
 * formatter on each call.
 */
package com.norbevel.wonder.base.utils;

import java.text.SimpleDateFormat;

public class TimeUtil {

    public static String getHHmm(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(time);
    }
}
