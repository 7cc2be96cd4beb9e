/*
 * Singleton over the "shared_pref" preferences file. Getters return "" or 0 when a key is absent,
 * so callers see an empty token or a uid of 0 rather than null. Setters write with apply: the
 * in-memory value changes at once and disk is written in the background.
 */
package com.norbevel.wonder.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Login state (token, uid, salt, session) kept in SharedPreferences. Base reads and writes it;
 * clearAllPreferences is the logout.
 */
public class SharedPref {
    private static final String NAME = "shared_pref";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SESSION = "session";
    private static final String KEY_SESSION_TIME = "session_time";
    private static final String KEY_UID = "uid";
    private static final String KEY_SALT = "salt";
    private static final String KEY_RED_ID = "red_id";

    private static SharedPref sPref;
    private SharedPreferences mPref;

    private SharedPref(Context context) {
        // The application context lets the singleton live without holding an activity.
        mPref = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized lazy creation. Later calls ignore their context argument.
     */
    public static synchronized SharedPref i(Context context) {
        if (sPref == null) {
            sPref = new SharedPref(context);
        }
        return sPref;
    }

    public String getToken() {
        // "" when no token is stored.
        return mPref.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        mPref.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getSession() {
        return mPref.getString(KEY_SESSION, "");
    }

    public void setSession(String session) {
        mPref.edit().putString(KEY_SESSION, session).apply();
    }

    public long getSessionTime() {
        // 0 when no time was ever stored.
        return mPref.getLong(KEY_SESSION_TIME, 0);
    }

    public void setSessionTime(long time) {
        mPref.edit().putLong(KEY_SESSION_TIME, time).apply();
    }

    public long getUid() {
        // 0 when no uid is stored.
        return mPref.getLong(KEY_UID, 0);
    }

    public void setUid(long uid) {
        mPref.edit().putLong(KEY_UID, uid).apply();
    }

    public String getSalt() {
        return mPref.getString(KEY_SALT, "");
    }

    public void setSalt(String salt) {
        mPref.edit().putString(KEY_SALT, salt).apply();
    }

    public void setRedId(int redId) {
        mPref.edit().putInt(KEY_RED_ID, redId).apply();
    }

    public void clearAllPreferences() {
        // Removes every key in this file; config_pref is not touched.
        mPref.edit().clear().apply();
    }
}
