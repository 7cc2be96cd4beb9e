/*
 * Turns a title and URL pair into JSON through JsonUtil, using a throwaway instance built in
 * getJsonString.
 */
package com.norbevel.wonder.index.user.bean;

import com.norbevel.wonder.base.utils.JsonUtil;

public class WebBean {
    public String title;
    public String url;

    public static String getJsonString(String title, String url) {
        WebBean webBean = new WebBean();
        webBean.title = title;
        webBean.url = url;
        return JsonUtil.toString(webBean);
    }
}
