/*
 * Process-wide singleton over the "config_pref" preferences file. This file is separate from the
 * one SharedPref clears, so these values survive it. i() keeps the application context, not the
 * caller's, and setters write with apply, asynchronously.
 */
package com.norbevel.wonder.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbevel.wonder.base.config.Config;

/**
 * App settings that outlive a logout: the API environment, the last started versionCode and the
 * home header's ticket count.
 */
public class ConfigPref {
    private static final String NAME = "config_pref";
    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_VERSION = "version";
    private static final String KEY_QIUHUA_NUM = "qiuhua_num";

    private static ConfigPref sPref;
    private SharedPreferences mPref;

    private ConfigPref(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ConfigPref i(Context context) {
        if (sPref == null) {
            sPref = new ConfigPref(context);
        }
        return sPref;
    }

    public int getEnvironment() {
        // Release is the environment when none was ever stored.
        return mPref.getInt(KEY_ENVIRONMENT, Config.Environment.RELESE.value);
    }

    public void setEnvironment(int environment) {
        mPref.edit().putInt(KEY_ENVIRONMENT, environment).apply();
    }

    public int getVersion() {
        // 0 when no version was ever stored.
        return mPref.getInt(KEY_VERSION, 0);
    }

    public void setVersion(int version) {
        mPref.edit().putInt(KEY_VERSION, version).apply();
    }

    /**
     * 0 when no count was ever stored.
     */
    public int getQiuhuaNum() {
        return mPref.getInt(KEY_QIUHUA_NUM, 0);
    }

    public void setQiuhuaNum(int qiuhuaNum) {
        mPref.edit().putInt(KEY_QIUHUA_NUM, qiuhuaNum).apply();
    }
}
