/*
 * Stores comment history as string key/value pairs. Every call goes to the CommentHistoryPref
 * instance obtained from the held Context, and the class keeps no other state.
 */
package com.norbevel.wonder.index.ukiyoe.manager;

import android.content.Context;

import com.norbevel.wonder.index.ukiyoe.pref.CommentHistoryPref;

public class CommentHistoryManager {
    private final Context mContext;

    public CommentHistoryManager(Context context) {
        this.mContext = context;
    }

    public void putHistory(String key, String value) {
        // The pref is looked up again through i(mContext) on each call rather than kept in a
        // field.
        CommentHistoryPref.i(mContext).putString(key, value);
    }

    public String getHistory(String key, String defValue) {
        return CommentHistoryPref.i(mContext).getString(key, defValue);
    }

    public void clear() {
        CommentHistoryPref.i(mContext).clearAllPreferences();
    }
}
