package com.norbevel.wonder.base.api;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the API server sets, one preference per host and cookie name.
 */
public class PersistentCookieStore {
    private static final String NAME = "cookie_pref";
    private final SharedPreferences mPref;

    public PersistentCookieStore(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void add(HttpUrl url, Cookie cookie) {
        mPref.edit().putString(url.host() + "|" + cookie.name(), cookie.toString()).apply();
    }
}
