/*
 * Helpers that test for empty values and turn missing strings into defaults: "" for text and an
 * empty Spanned for HTML.
 */
package com.norbevel.wonder.base.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.List;

public class EmptyUtil {
    public static String setText(int t) {
        return String.valueOf(t);
    }

    /**
     * Null and "" both become "".
     */
    public static String setText(String s) {
        return isEmpty(s) ? "" : s;
    }

    public static Spanned setHtml(String source, Html.ImageGetter imageGetter) {
        // A null or empty source is parsed as "".
        if (isEmpty(source)) source = new String();
        Spanned result;
        // Android N and later need the flags overload, and legacy mode matches the older parser.
        // No tag handler is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            result = Html.fromHtml(source, imageGetter, null);
        }
        return result;
    }


    public static void toString(Object object) {
        if (object != null) object.toString();
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Only -10086 counts as empty; 0 and other negative values do not.
     */
    public static boolean isEmpty(int i) {
        return -10086 == i;
    }

    /**
     * Any non-null object counts as non-empty, including an empty string passed as Object.
     */
    public static boolean isEmpty(Object obj) {
        return null == obj;
    }

    public static boolean isEmpty(List list) {
        return (list == null || list.isEmpty());
    }
}
