/*
 * Shows toasts through one shared Toast, so a new message cancels the one on screen instead of
 * waiting behind it. The resource-id overloads look up the string and pass it on to show().
 */
package com.norbevel.wonder.base.utils;

import android.content.Context;
import android.widget.Toast;

public class CuteToast {
    /**
     * Last toast shown, kept so the next call can cancel it.
     */
    private static Toast sToast;

    /**
     * 显示长度
     */
    public static void show(Context context, CharSequence text, int duration) {
        // Cancelling first makes the old toast disappear at once.
        if (sToast != null) {
            sToast.cancel();
            sToast = Toast.makeText(context, text, duration);
        } else {
            sToast = Toast.makeText(context, text, duration);
        }
        sToast.show();
    }

    public static void show(Context context, int text, int duration) {
        show(context, context.getResources().getString(text), duration);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, int text) {
        showShort(context, context.getResources().getString(text));
    }

    public static void showLong(Context context, int text) {
        showLong(context, context.getResources().getString(text));
    }
}
