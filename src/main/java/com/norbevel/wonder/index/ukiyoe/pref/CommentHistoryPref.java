/*
 * Keeps comment drafts in a private SharedPreferences file, shared app-wide through i(). The
 * single instance is built from the application context, so it holds no activity. Writes use
 * apply() and return before the disk write.
 */
package com.norbevel.wonder.index.ukiyoe.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Unsent comment drafts, one string per thread key (rootId_pid_paintId).
 */
public class CommentHistoryPref {
    private static final String NAME = "comment_history_pref";

    private static CommentHistoryPref sPref;
    private SharedPreferences mPref;

    private CommentHistoryPref(Context context) {
        // The application context lives as long as the process, unlike the caller's context.
        mPref = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CommentHistoryPref i(Context context) {
        if (sPref == null) {
            sPref = new CommentHistoryPref(context);
        }
        return sPref;
    }

    public void putString(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPref.getString(key, defValue);
    }

    public void clearAllPreferences() {
        mPref.edit().clear().apply();
    }
}
