/*
 * Copies plain text to the system clipboard and reads text back from it. Empty input is never
 * written, and reads fall back to "".
 */
package com.norbevel.wonder.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {

    public static void setText(Context context, String text) {
        // Null or empty text leaves the current clip in place.
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets no label.
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
        }
    }

    public static String getText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String data = new String();
        // Only the first item of the clip is read.
        if (clipboard.hasPrimaryClip()) {
            // non-text clips (e.g. URIs) have no text
            CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
            if (text != null) {
                data = text.toString();
            }
        }
        return data;
    }
}
