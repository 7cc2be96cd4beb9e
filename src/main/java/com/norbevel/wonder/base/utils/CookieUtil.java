/*
 * Rebuilds the WebView cookies for a URL's host, adding the session id and a platform JSON cookie.
 * syncCookies reads the host's cookies, clears all cookies, adds its own entries, writes them back
 * and then flushes. getHost gives the host key for every read and write and falls back to the
 * configured web URL.
 */
package com.norbevel.wonder.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSONObject;
import com.norbevel.wonder.base.manager.Base;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CookieUtil {
    /**
     * Returns the URL's host. When the URL can't be parsed or has no host, it uses the host of
     * Base.i().getWebUrl() instead.
     */
    private static String getHost(String raw) {
        LogUtil.e("---------------------->>>>url:" + raw);
        String host = null;
        try {
            URL url = new URL(raw);
            host = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        LogUtil.e("--------------------->>>host:" + host);
        if (TextUtils.isEmpty(host)){
            host = getHost(Base.i().getWebUrl());
        }
        return host;
    }

    public static void syncCookies(Context context, String url) {
        // Only http and https URLs are synced; any other URL leaves the cookies untouched.
        if (!(url.startsWith("http://") || url.startsWith("https://")))
            return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Read before the wipe below, since clearing all cookies would lose them.
        Map<String, String> urlCookies = getCookie(cookieManager, url);
        if (Build.VERSION.SDK_INT >= 21) {
            // Clears cookies for every host, so only this host's cookies survive the sync.
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        String host = getHost(url);
        if (isWebHost(host)) {
            // Replaces any PHPSESSID already present with the stored session.
            urlCookies.put("PHPSESSID", Base.i().getSession());
        }
        // A JSON object with ostype "3" and oslevel set to the Android release string, stored as
        // the PLANTFORM cookie.
        JSONObject plantform = new JSONObject();
        plantform.put("ostype", "3");
        plantform.put("oslevel", DeviceInfoUtil.getVersion());
        urlCookies.put("PLANTFORM", plantform.toString());
        setCookie(cookieManager, urlCookies, host);
        // Writes cookies to persistent storage. Versions before 21 need CookieSyncManager for this
        // instead.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * True for the web URL's host or any subdomain of it, ignoring case. With web host
     * example.com, m.example.com matches but myexample.com does not, because of the leading dot.
     * An unparsable web URL or an empty host gives false.
     */
    private static boolean isWebHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        try {
            String webHost = new URL(Base.i().getWebUrl()).getHost();
            if (TextUtils.isEmpty(webHost)) {
                return false;
            }
            return host.equalsIgnoreCase(webHost)
                    || host.toLowerCase().endsWith("." + webHost.toLowerCase());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * 获取cookie
     */
    public static String getCookie(String url) {
        // Cookies are looked up by host only, not by the full URL path.
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(getHost(url));
    }

    /**
     * 将cookie转成map
     */
    public static Map<String, String> getCookie(CookieManager cookieManager, String url) {
        // Turns "a=1; b=2" into {a:"1", b:"2"}. Pairs without '=' are dropped. A value keeps any
        // '=' it holds, e.g. "t=x=y" gives "x=y". Values are not trimmed.
        String cookieValue = cookieManager.getCookie(getHost(url));
        Map<String, String> cookieMap;
        if (TextUtils.isEmpty(cookieValue)) {
            cookieMap = new HashMap<>();
        } else {
            String[] params = cookieValue.split(";");
            cookieMap = new HashMap<>();
            for (String param : params) {
                String[] p = param.split("=", 2);
                if (p.length > 1) {
                    cookieMap.put(p[0].trim(), p[1]);
                }
            }
        }
        return cookieMap;
    }

    /**
     * 设置cookie
     */
    private static void setCookie(CookieManager cookieManager, Map<String, String> cookie, String url) {
        // Each pair is set on its own as "key=value" under the given host.
        for (Map.Entry<String, String> entry : cookie.entrySet()) {
            String cookieStr = entry.getKey() + "=" + entry.getValue();
            cookieManager.setCookie(url, cookieStr);
        }
    }
}
