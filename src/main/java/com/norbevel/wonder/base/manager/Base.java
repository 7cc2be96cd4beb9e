/*
 * A process-wide singleton from i() that caches the login token, uid, salt and session id in
 * static fields. Each getter reloads its value from SharedPref when the cache is empty and a
 * Context is set. init must run first: before it, setters only change memory and the cookie store
 * does not exist. Cookies from responses go into a PersistentCookieStore, but getCookies rebuilds
 * a single session cookie from getSession. keepAlive refreshes the session through User once the
 * saved session time is older than two minutes. URL and app-id lookups read the environment code
 * from ConfigPref on each call and pass it to Config.
 */
package com.norbevel.wonder.base.manager;

import android.content.Context;
import android.text.TextUtils;

import com.norbevel.wonder.base.api.ApiCall;
import com.norbevel.wonder.base.api.PersistentCookieStore;
import com.norbevel.wonder.base.config.Config;
import com.norbevel.wonder.base.pref.ConfigPref;
import com.norbevel.wonder.base.pref.SharedPref;
import com.norbevel.wonder.base.utils.EmptyUtil;
import com.norbevel.wonder.base.utils.LogUtil;
import com.norbevel.wonder.index.user.User;
import com.norbevel.wonder.index.user.bean.SessionBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class Base {

    private static final String TAG = Base.class.getSimpleName();

    private Context context;
    private static Base base;

    /**
     * Static caches; an empty or unset value means "not loaded yet" and makes the matching getter
     * read SharedPref.
     */
    private static String mToken;
    private static long mUid;
    private static String mSalt;
    private static String mSession;

    private PersistentCookieStore cookieStore = null;

    public void init(Context context) {
        this.context = context;
        cookieStore = new PersistentCookieStore(this.context);
        // Warms the token cache from prefs right after the Context is stored.
        getToken();
    }

    public String getToken() {
        if (TextUtils.isEmpty(mToken) && context != null) {
            mToken = SharedPref.i(context).getToken();
        }
        return mToken;
    }

    public void setToken(String token) {
        // The comparison is by reference, so an equal string held in a different object is still
        // written to prefs. Only the very same reference skips the write.
        if (mToken != token) {
            mToken = token;
            if (this.context != null) {
                SharedPref.i(context).setToken(token);
            }
        }
    }


    public String getSession() {
        if (TextUtils.isEmpty(mSession) && context != null) {
            mSession = SharedPref.i(context).getSession();
        }
        return mSession;
    }

    public void setSession(String session) {
        if (mSession != session) {
            mSession = session;
            if (this.context != null) {
                SharedPref.i(context).setSession(session);
                // Stamps the moment the session changed; keepAlive measures the session's age from
                // this time.
                SharedPref.i(context).setSessionTime(System.currentTimeMillis());
            }
        }
    }

    public void setUid(long uid) {
        if (mUid != uid) {
            mUid = uid;
            if (this.context != null) {
                SharedPref.i(context).setUid(uid);
            }
        }
    }

    public long getUid() {
        if (EmptyUtil.isEmpty(mUid) && context != null) {
            mUid = SharedPref.i(context).getUid();
        }
        return mUid;
    }

    public void setSalt(String salt) {
        if (mSalt != salt) {
            mSalt = salt;
            if (this.context != null) {
                SharedPref.i(context).setSalt(salt);
            }
        }
    }

    public String getSalt() {
        if (TextUtils.isEmpty(mSalt) && context != null) {
            mSalt = SharedPref.i(context).getSalt();
        }
        return mSalt;
    }

    /**
     * Returns "" when there is no Context yet or when resId is 0.
     */
    public String getString(int resId) {
        if (context != null && resId != 0) {
            return this.context.getResources().getString(resId);
        }
        return "";
    }

    /**
     * Lazy, synchronized creation. The new instance has a null Context until init is called.
     */
    public static synchronized Base i() {
        if (base == null) {
            base = new Base();
        }
        return base;
    }

    public void setCookie(HttpUrl httpUrl, List<Cookie> cookies) {
        // Does nothing before init, or when the response carried no cookies.
        if (context != null && cookieStore != null && cookies != null && cookies.size() > 0) {
            for (Cookie cookie : cookies) {
                cookieStore.add(httpUrl, cookie);
            }
            getCookies(httpUrl);
        }
    }

    public List<Cookie> getCookies(HttpUrl httpUrl) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        // Builds "PHPSESSID=<session>" from Config.COOKIE_SESSION. Cookie.parse scopes the cookie
        // to httpUrl.
        cookies.add(Cookie.parse(httpUrl, (Config.COOKIE_SESSION + "=").concat(getSession())));
        return cookies;
    }

    public void keepAlive() {
        long now = System.currentTimeMillis();
        // Needs init to have run, because SharedPref is opened with the stored Context.
        long old = SharedPref.i(context).getSessionTime();
        // 120000 ms is two minutes. A session saved 90 s ago is kept; one saved 150 s ago is
        // refreshed. On success setSession stores the new id and resets the timestamp; a failure
        // is ignored.
        if (now - old > 120000) {
            LogUtil.e(TAG, "keepAlive");
            User.i().getSessionByUid(new ApiCall<SessionBean>() {
                @Override
                public void onSuccess(SessionBean sessionBean) {
                    Base.i().setSession(sessionBean.obj);
                }

                @Override
                public void onFailure(String errmsg) {

                }
            });
        }
    }

    /**
     * Clears the caches and then all of SharedPref, so later getters reload empty values.
     */
    public void clear() {
        mToken = null;
        mUid = 0;
        mSalt = null;
        mSession = null;
        SharedPref.i(context).clearAllPreferences();
    }

    public String getWxAppId() {
        // The environment is read on every call, so a change in ConfigPref takes effect without a
        // restart.
        int environment = ConfigPref.i(context).getEnvironment();
        String wxAppId = Config.getWxAppId(environment);
        LogUtil.e("wxAppId = " + wxAppId);
        return wxAppId;
    }

    public String getApiUrl() {
        int environment = ConfigPref.i(context).getEnvironment();
        return Config.getApiUrl(environment);
    }

    public String getWebUrl() {
        int environment = ConfigPref.i(context).getEnvironment();
        return Config.getWebUrl(environment);
    }

    public Context getContext() {
        return this.context;
    }
}
