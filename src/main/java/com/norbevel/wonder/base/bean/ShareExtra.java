/*
 * BaseExtra extended with share content fields; the three int constants identify web, image and
 * text sharing.
 */
package com.norbevel.wonder.base.bean;

public class ShareExtra extends BaseExtra {
    public static final int SHARE_WEB = 0;
    public static final int SHARE_IMG = 1;
    public static final int SHARE_TEXT = 2;

    public String title;
    public String icon;
    public String img;
    public String url;
    public String content;
    public long targetId;
    public int targetType;
}
