/*
 * Time helpers behind a lazily created shared instance. They parse a "yyyy-MM-dd HH:mm:ss" string
 * to epoch millis and format a duration as clock text. They also wrap CountDownTimer so each tick
 * reports both the remaining millis and that text, and check whether a time lies inside an open
 * interval.
 */
package com.norbevel.wonder.base.utils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimerUtil {

    private static TimerUtil sTimerUtil;

    // 1秒
    private static long SECOND_MILLIS = 1 * 1000;
    private static long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static long DAY_MILLIS = 24 * HOUR_MILLIS;
    private static String FORMAT_DAY = "%1$02d天 %2$02d:%3$02d:%4$02d";
    private static String FORMAT = "%1$02d:%2$02d:%3$02d";
    private SimpleDateFormat mFormatDay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static synchronized TimerUtil getInstance() {
        if (sTimerUtil == null) {
            sTimerUtil = new TimerUtil();
        }
        return sTimerUtil;
    }

    /**
     * Returns 0 when the text does not match the pattern, so callers cannot tell a parse failure
     * from the epoch itself. Parsing uses the device's default time zone.
     */
    public long getTime(String time) {
        long time1 = 0;
        try {
            Date d1 = mFormatDay.parse(time);
            time1 = d1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time1;
    }


    /**
     * 格式化时间 eg: 00:12:08
     *
     * @param timeTo 时间
     */
    public String getTimeFormat(long timeTo) {
        int day;
        int hour;
        int min;
        int sen;
        String strResult;

        // Under one day the text is hours:minutes:seconds, e.g. 3,725,000 ms gives "01:02:05".
        // From one day on, a day count is prefixed, e.g. 90,061,000 ms gives "01天 01:01:01".
        // Leftover milliseconds are dropped.
        if (timeTo < DAY_MILLIS) {
            hour = (int) (timeTo / HOUR_MILLIS);
            min = (int) (timeTo % HOUR_MILLIS / MINUTE_MILLIS);
            sen = (int) (timeTo % MINUTE_MILLIS / SECOND_MILLIS);
            strResult = String.format(FORMAT, hour, min, sen);
        }else {
            day = (int) (timeTo / DAY_MILLIS);
            hour = (int) (timeTo % DAY_MILLIS / HOUR_MILLIS);
            min = (int) (timeTo % HOUR_MILLIS / MINUTE_MILLIS);
            sen = (int) (timeTo % MINUTE_MILLIS / SECOND_MILLIS);
            strResult = String.format(FORMAT_DAY, day, hour, min, sen);
        }

        return strResult;
    }

    /**
     * CountDownTimer倒计时
     */
    public CountDownTimer getCountDownTimer(long millisInFuture, final OnCountDownTimerListener listener) {

        // Ticks every 1000 ms. The timer is returned unstarted, so the caller must call start(). A
        // tick that reports zero or less is passed on as onFinish instead of onTick.
        return new CountDownTimer(millisInFuture, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > 0) {
                    listener.onTick(millisUntilFinished, getTimeFormat(millisUntilFinished));
                } else {
                    listener.onFinish();
                }
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };

    }

    public interface OnCountDownTimerListener {
        void onTick(long millis, String text);

        void onFinish();
    }


    /**
     * 时间是否在某两个时间之间
     */
    public boolean between(long srcTime, long begin, long end) {
        Calendar src = Calendar.getInstance();
        src.setTimeInMillis(srcTime);
        Calendar end_c = Calendar.getInstance();
        end_c.setTimeInMillis(end);
        Calendar begin_c = Calendar.getInstance();
        begin_c.setTimeInMillis(begin);
        // Both bounds are exclusive: a srcTime equal to begin or to end gives false.
        return src.before(end_c) && src.after(begin_c);
    }


}
