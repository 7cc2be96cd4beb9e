/*
 * Small helpers: the installed version code, hiding the soft keyboard, and trimming a date-time
 * string to its date.
 */
package com.norbevel.wonder.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtil {
    /**
     * versionCode of the installed package, 0 when it can't be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 asks only for the basic package info, which includes versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window that view is attached to.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * "2017-05-03 12:30:00" becomes "2017-05-03"; text in another form is shown as it is.
     */
    public static String toSimpleDateString(String time) {
        try {
            // Both formats are created on each call, so no instance is shared between threads.
            // Parsing is lenient and ignores trailing text: "2017-05-03 12:30:00.0" still gives
            // "2017-05-03", and month 13 rolls into the next year.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(in.parse(time));
        } catch (ParseException | NullPointerException e) {
            // Null input or text that does not start with the expected pattern is handed to
            // EmptyUtil.setText.
            return EmptyUtil.setText(time);
        }
    }
}
